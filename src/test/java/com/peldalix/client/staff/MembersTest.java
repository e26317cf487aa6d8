package com.peldalix.client.staff;

import com.peldalix.client.R;
import com.peldalix.client.ui.salesmanage.MyvVipActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import server.BackendStandIn;
import testing.PersonalCenter;
import testing.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MembersTest {

    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = Screens.backend();
        // a beautician: the 我的 tab shows the members header
        Screens.signIn("{\"id\":42,\"storeid\":7,\"mobile\":\"13900000000\",\"realname\":\"王老师\",\"isadmin\":0,\"code\":\"MR01\",\"fgViprules\":0,\"fgVipgoods\":0,\"loginToken\":\"tk\"}");
    }

    @Test
    public void membersAreListedAndCountedByRole() throws Exception {
        backend.answer("/api-app.shop.example/qunamei/buytotal", "{\"code\":\"S_000001\",\"obj\":["
                + "{\"code\":\"MR01\",\"realname\":\"王老师\",\"mobile\":\"13900000000\"},"
                + "{\"code\":\"\",\"realname\":\"小丽\",\"mobile\":\"13700000000\"},"
                + "{\"realname\":\"小芳\",\"mobile\":\"13600000000\"}]}");
        MyvVipActivity members = Screens.open(MyvVipActivity.class, PersonalCenter.open().tap(R.id.viplist, MyvVipActivity.class));
        Map<String, String> asked = Screens.form(backend.last("/qunamei/buytotal"));
        assertEquals("42", asked.get("uid"));
        assertNull(asked.get("idcategory"));
        String texts = Screens.texts(members);
        assertTrue(texts, texts.contains("王老师\n13900000000\n美容师"));
        assertTrue(texts, texts.contains("小丽\n13700000000\n顾客"));
        assertEquals("1／人", ((android.widget.TextView) members.findViewById(R.id.Beautician)).getText().toString());
        assertEquals("2／人", ((android.widget.TextView) members.findViewById(R.id.customer)).getText().toString());
        assertEquals("3／人", ((android.widget.TextView) members.findViewById(R.id.count_all)).getText().toString());
    }
}
