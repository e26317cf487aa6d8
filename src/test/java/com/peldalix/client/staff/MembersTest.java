/*
 * Drives the members screen of a signed-in beautician under Robolectric against a backend that
 * answers canned JSON per path. It checks both what the screen shows and the form fields of the
 * requests it recorded. Each test registers the /qunamei/buytotal reply before the screen opens or
 * a tab is tapped. Registering again before a tap gives the next load a different list. Role
 * counts are read from the three header TextViews.
 */
package com.peldalix.client.staff;

import android.widget.TextView;

import com.peldalix.client.R;
import com.peldalix.client.consult.ConsultTest;
import com.peldalix.client.ui.salesmanage.MyvVipActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import okhttp3.mockwebserver.RecordedRequest;

import server.BackendStandIn;
import testing.PersonalCenter;
import testing.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MembersTest {

    /**
     * Set again in setUp before every test; every answer and every lookup of a recorded request in
     * the tests goes through it.
     */
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        // Taken before the sign-in and before any screen opens, so everything the tests open
        // afterwards runs against this backend.
        backend = Screens.backend();
        // a beautician: the 我的 tab shows the members header
        Screens.signIn("{\"id\":42,\"storeid\":7,\"mobile\":\"13900000000\",\"realname\":\"王老师\",\"isadmin\":0,\"code\":\"MR01\",\"fgViprules\":0,\"fgVipgoods\":0,\"loginToken\":\"tk\"}");
    }

    @Test
    public void membersAreListedAndCountedByRole() throws Exception {
        // Three members: one with a staff code, one with an empty code and one with no code at
        // all. The asserts below show that only a non-empty code counts as 美容师, and that the other
        // two count as 顾客. That gives 1 + 2 = 3 in all.
        backend.answer("/api-app.shop.example/qunamei/buytotal", "{\"code\":\"S_000001\",\"obj\":["
                + "{\"code\":\"MR01\",\"realname\":\"王老师\",\"mobile\":\"13900000000\"},"
                + "{\"code\":\"\",\"realname\":\"小丽\",\"mobile\":\"13700000000\"},"
                + "{\"realname\":\"小芳\",\"mobile\":\"13600000000\"}]}");
        // Reached by tapping viplist on the personal centre, the way a user gets there, instead of
        // starting the activity on its own.
        MyvVipActivity members = Screens.open(MyvVipActivity.class, PersonalCenter.open().tap(R.id.viplist, MyvVipActivity.class));
        // The first load is asked with the signed-in id 42 and carries no idcategory, so no
        // category filter is applied.
        Map<String, String> asked = Screens.form(backend.last("/qunamei/buytotal"));
        assertEquals("42", asked.get("uid"));
        assertNull(asked.get("idcategory"));
        String texts = Screens.texts(members);
        // A row's texts follow one another as name, mobile and role, so each contains check pins
        // one whole row.
        assertTrue(texts, texts.contains("王老师\n13900000000\n美容师"));
        assertTrue(texts, texts.contains("小丽\n13700000000\n顾客"));
        // Header counts are the number followed by ／人, with a full-width slash.
        assertEquals("1／人", ((android.widget.TextView) members.findViewById(R.id.Beautician)).getText().toString());
        assertEquals("2／人", ((android.widget.TextView) members.findViewById(R.id.customer)).getText().toString());
        assertEquals("3／人", ((android.widget.TextView) members.findViewById(R.id.count_all)).getText().toString());
    }

    @Test
    public void theAllTabLoadsTheMembersAgainAndTheKeyTabFiltersByAChoice() throws Exception {
        // The first load has only 小丽, so her absence after the tap shows the list was replaced
        // rather than appended to.
        backend.answer("/api-app.shop.example/qunamei/buytotal", "{\"code\":\"S_000001\",\"obj\":[{\"code\":\"\",\"realname\":\"小丽\",\"mobile\":\"13700000000\"}]}");
        MyvVipActivity members = Screens.open(MyvVipActivity.class);
        // Registered after the screen opened, so only the load caused by the all tab gets this
        // second list.
        backend.answer("/api-app.shop.example/qunamei/buytotal", "{\"code\":\"S_000001\",\"obj\":["
                + "{\"code\":\"MR02\",\"realname\":\"李老师\",\"mobile\":\"13500000000\"},{\"code\":\"\",\"realname\":\"小芳\",\"mobile\":\"13600000000\"}]}");
        members.findViewById(R.id.tv_select_all).performClick();
        Screens.settle();
        // One request made when the screen opened plus one made by the tap gives 2.
        assertEquals(2, count(backend, "/qunamei/buytotal"));
        assertNull(Screens.form(backend.last("/qunamei/buytotal")).get("idcategory"));
        String texts = Screens.texts(members);
        assertTrue(texts, texts.contains("李老师\n13500000000\n美容师") && texts.contains("小芳") && !texts.contains("小丽"));
        assertEquals("1／人", ((TextView) members.findViewById(R.id.Beautician)).getText().toString());
        // count_all follows the new list only: 1 beautician plus 1 customer is 2, not the 3 people
        // seen across both loads.
        assertEquals("2／人", ((TextView) members.findViewById(R.id.count_all)).getText().toString());

        // the key tab offers the choices the screen asked for when it opened, and loads the members of the one picked
        assertEquals("42", Screens.form(backend.last("/qunamei/screenbuy")).get("uid"));
        // The choices come from the screenbuy request sent with uid 42 when the screen opened. The
        // key tab shows them in a dialog. Picking 睡衣 loads the list again with idcategory 2,
        // making the third buytotal request.
        members.findViewById(R.id.tv_select_key).performClick();
        // The option is found by its text anywhere in the latest dialog's decor view.
        ConsultTest.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "睡衣");
        Screens.settle();
        assertEquals(3, count(backend, "/qunamei/buytotal"));
        assertEquals("2", Screens.form(backend.last("/qunamei/buytotal")).get("idcategory"));
    }

    /**
     * Counts every recorded request whose path ends with the given tail, so callers pass the end
     * of the path without the host part. Returns 0 when nothing matches.
     */
    private static int count(BackendStandIn backend, String path) {
        int n = 0;
        for (RecordedRequest request : backend.requests()) {
            if (request.getPath().endsWith(path)) n++;
        }
        return n;
    }
}
