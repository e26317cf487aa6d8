/*
 * Takes a signed-in customer through the online consultation screen: the contact details from the
 * consultation endpoint, the advisor and assistant chats, and the phone hotline. Each test answers
 * the endpoints it needs on the shared backend and opens AdvisoryOnlineActivity, twice through the
 * personal center's menu entry. It then clicks views and checks the next started Intent. Taps are
 * separated by Screens.settle so that debounced clicks go through.
 */
package com.peldalix.client.consult;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldalix.client.R;
import com.peldalix.client.ui.maintab.AdvisoryOnlineActivity;
import com.peldalix.client.widget.permissionhelper.PermissionsActivity;
import com.tencent.qcloud.timchat.ui.ChatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.BackendStandIn;
import testing.PersonalCenter;
import testing.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConsultTest {

    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = Screens.backend();
        Screens.signInCustomer();
    }

    /** Lets ButterKnife's click debouncing re-enable clicks before the next test. */
    @After
    public void tearDown() {
        Screens.settle();
    }

    /**
     * Robolectric removes the Intent it returns, so each call yields the next start, or null when
     * nothing else has started.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void consultShowsTheHotlineAndOpensTheAdvisorsChat() throws Exception {
        backend.answer("/api/service/consultation", "{\"code\":\"1\",\"data\":{\"mobile\":\"400-820-8820\",\"email\":\"service@peldalix.example\"}}");
        backend.answer("/api-app.shop.example/qunamei/myfans", "{\"code\":\"S_000001\",\"obj\":{\"name\":\"小美\",\"tcName\":\"13900000001B\"}}");
        // Reached through the menu so the screen opens with the Intent that the personal center
        // built.
        AdvisoryOnlineActivity consult = Screens.open(AdvisoryOnlineActivity.class, PersonalCenter.open().tapMenu("在线咨询", AdvisoryOnlineActivity.class));
        assertEquals("400-820-8820", ((TextView) consult.findViewById(R.id.kefu)).getText().toString());
        assertEquals("service@peldalix.example", ((TextView) consult.findViewById(R.id.mail)).getText().toString());

        consult.findViewById(R.id.mrs).performClick();
        Intent chat = next(consult);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // identify carries the tcName from the myfans answer.
        assertEquals("13900000001B", chat.getStringExtra("identify"));
    }

    /**
     * Walks the whole view tree depth first and clicks every TextView whose text matches exactly,
     * not just the first one. Dialog buttons are pressed this way, by their label.
     */
    public static void clickText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                clickText(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    @Test
    public void hotlineAsksThenCallsOnceThePhonePermissionIsGiven() throws Exception {
        AdvisoryOnlineActivity consult = Screens.open(AdvisoryOnlineActivity.class);
        consult.findViewById(R.id.kf_call).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消");
        // Cancelling dismisses the dialog with nothing started.
        assertNull(next(consult));

        consult.findViewById(R.id.kf_call).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "呼叫");
        // Without CALL_PHONE, confirming opens the permission screen instead of dialling.
        assertEquals(PermissionsActivity.class.getName(), next(consult).getComponent().getClassName());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Lets the debounced click through again after the earlier taps.
        Screens.settle();
        consult.findViewById(R.id.kf_call).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "呼叫");
        Intent call = next(consult);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel", call.getData().getScheme());
    }

    @Test
    public void assistantChatIsAlwaysThereButNoAdvisorMeansNotYetOpen() throws Exception {
        // With tcName empty, the advisor button only shows a toast and starts nothing.
        backend.answer("/api-app.shop.example/qunamei/myfans", "{\"code\":\"S_000001\",\"obj\":{\"name\":\"小美\",\"tcName\":\"\"}}");
        AdvisoryOnlineActivity consult = Screens.open(AdvisoryOnlineActivity.class, PersonalCenter.open().tapMenu("在线咨询", AdvisoryOnlineActivity.class));
        consult.findViewById(R.id.mrs).performClick();
        assertTrue(ShadowToast.showedToast("暂未开放"));
        assertNull(next(consult));
        Screens.settle();
        consult.findViewById(R.id.xiaomi).performClick();
        Intent chat = next(consult);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // This identify does not come from the myfans answer, so the assistant chat opens whatever
        // that answer holds.
        assertEquals("13900000000B", chat.getStringExtra("identify"));
        Screens.settle();
        // Udesk's chat is a service that can't be reached here: the tap opens nothing
        consult.findViewById(R.id.kf_ol).performClick();
        assertNull(next(consult));
    }
}
