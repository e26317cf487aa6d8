/*
 * Moves the signed-in customer to another beautician's store in SwitchStoreActivity. Typing a
 * phone alone triggers the invitor lookup, whose answer either fills in the beautician's name and
 * store or shows a no-result view. Confirming sends transferstore with the invitorid from that
 * answer. Success clears the login and restarts at MainActivity with out set; a refusal shows the
 * server's msg and keeps everything.
 */
package com.peldalix.client.user;

import android.content.Intent;
import android.widget.EditText;

import com.peldalix.client.R;
import com.peldalix.client.kit.SharedPrefsUtil;
import com.peldalix.client.ui.maintab.MainActivity;
import com.peldalix.client.ui.personalcenter.SwitchStoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import server.BackendStandIn;
import testing.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Switch to the store of another beautician. */
@RunWith(RobolectricTestRunner.class)
public class SwitchStoreTest {

    /**
     * FOUND names invitorid 5, which the confirm request must send back as invitorId.
     */
    static final String FOUND = "{\"code\":\"S_000001\",\"msg\":\"ok\",\"obj\":{\"invitorid\":5,\"realname\":\"王美容师\",\"storename\":\"福田店\"}}";

    @Test
    public void theBeauticiansStoreIsFoundConfirmedAndTheAppStartsOverLoggedOut() throws Exception {
        BackendStandIn backend = Screens.backend();
        Screens.signInCustomer();
        backend.answer("/api-app.shop.example/qunamei/invitor", FOUND);
        backend.answer("/api-app.shop.example/qunamei/transferstore", "{\"code\":\"S_000001\",\"msg\":\"切换成功\"}");
        SwitchStoreActivity screen = Screens.open(SwitchStoreActivity.class);

        ((EditText) screen.findViewById(R.id.cet_phone)).setText("13700000002");
        // No button is clicked: setting the text is what sends the lookup, and settle runs it
        // before its request is checked.
        Screens.settle();
        assertEquals("13700000002", Screens.form(backend.last("/qunamei/invitor")).get("iduser"));
        String shown = Screens.texts(screen);
        assertTrue(shown, shown.contains("王美容师") && shown.contains("福田店"));

        screen.findViewById(R.id.comfire).performClick();
        Screens.settle();

        Map<String, String> sent = Screens.form(backend.last("/qunamei/transferstore"));
        assertEquals("5", sent.get("invitorId"));
        // uid 42 belongs to the customer that Screens.signInCustomer stored.
        assertEquals("42", sent.get("uid"));
        assertTrue(ShadowToast.showedToast("切换成功"));
        // The stored login data is emptied on success, and MainActivity is started with out true.
        assertEquals("", SharedPrefsUtil.getString("saveLoginUserData", ""));
        Intent main = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("out", false));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aRefusedSwitchShowsTheServersMessageAndKeepsTheLogin() throws Exception {
        BackendStandIn backend = Screens.backend();
        Screens.signInCustomer();
        backend.answer("/api-app.shop.example/qunamei/invitor", FOUND);
        backend.answer("/api-app.shop.example/qunamei/transferstore", "{\"code\":\"E_000003\",\"msg\":\"本月已切换过门店\"}");
        SwitchStoreActivity screen = Screens.open(SwitchStoreActivity.class);
        ((EditText) screen.findViewById(R.id.cet_phone)).setText("13700000002");
        Screens.settle();
        screen.findViewById(R.id.comfire).performClick();
        Screens.settle();

        assertTrue(ShadowToast.showedToast("本月已切换过门店"));
        // The login data still holds the customer's phone, so a refused switch writes nothing.
        assertTrue(SharedPrefsUtil.getString("saveLoginUserData", "").contains("13800000000"));
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aPhoneWithNoBeauticianSaysSo() throws Exception {
        BackendStandIn backend = Screens.backend();
        Screens.signInCustomer();
        backend.answer("/api-app.shop.example/qunamei/invitor", "{\"code\":\"E_000001\",\"msg\":\"用户不存在\"}");
        SwitchStoreActivity screen = Screens.open(SwitchStoreActivity.class);
        ((EditText) screen.findViewById(R.id.cet_phone)).setText("13700000003");
        Screens.settle();

        // isShown also needs every parent to be visible, so the no-result view must really be on
        // screen. The beautician block must be hidden itself or sit inside a hidden parent.
        assertTrue(screen.findViewById(R.id.results_infor).isShown());
        assertFalse(screen.findViewById(R.id.beautician_layout).isShown());
    }
}
