/*
 * Robolectric tests of where the welcome screen goes next. Each test sets up saved state (a
 * signed-in customer, a saved "lastVersion", or neither), sets the backend's notice answer or a
 * link intent, and opens WelcomeActivity. It then reads the class of the activity that was
 * started. No started activity means the screen stayed put, as it does under a maintenance notice.
 * The link test checks what gets stored in LitePal and in a static field for the main screen.
 */
package com.peldalix.client.ui;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldalix.client.R;
import com.peldalix.client.kit.SharedPrefsUtil;
import com.peldalix.client.kit.VersionUtil;
import com.peldalix.client.model.dbmodel.SwithGoodsBean;
import com.peldalix.client.ui.maintab.MainActivity;
import com.peldalix.client.ui.user.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import server.BackendStandIn;
import testing.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start, from the launcher or a link, to the screen the saved state calls for. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    /**
     * Robolectric's getNextStartedActivity takes the intent out of the queue. So each call returns
     * a different started screen, or null once none is left.
     */
    private static String nextScreen(WelcomeActivity welcome) {
        Intent next = shadowOf(welcome).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * Joins the text of every TextView under view, depth first, with one newline after each. Views
     * that are neither TextView nor ViewGroup add nothing.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder out = new StringBuilder();
        // The instanceof test in the loop condition ends the loop at once for a view that has no
        // children.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /**
     * With no saved login and no "lastVersion", the first run goes to the guide. Before that it
     * takes the device token from the backend and asks for the version.
     */
    @Test
    public void aFirstRunGoesToTheGuideAfterFetchingTokenNoticesAndVersion() throws Exception {
        BackendStandIn backend = Screens.backend();
        WelcomeActivity welcome = Screens.open(WelcomeActivity.class);

        assertEquals(GuideActivity.class.getName(), nextScreen(welcome));
        assertTrue(welcome.isFinishing());
        assertEquals("device-token-0001", com.peldalix.client.App.deviceId);
        assertTrue(backend.last("/qunamei/version") != null);
    }

    @Test
    public void aSavedLoginGoesToTheMainScreen() throws Exception {
        Screens.backend();
        Screens.signInCustomer();
        WelcomeActivity welcome = Screens.open(WelcomeActivity.class);

        assertEquals(MainActivity.class.getName(), nextScreen(welcome));
        assertEquals(Integer.valueOf(42), com.peldalix.client.App.getInstance().loginBean.getId());
    }

    @Test
    public void noSavedLoginAfterTheFirstRunGoesToLogin() throws Exception {
        Screens.backend();
        // A "lastVersion" equal to the current version code marks the first run as done. With no
        // saved login, the app then goes to login.
        SharedPrefsUtil.putValue("lastVersion", String.valueOf(VersionUtil.getVersionCode(RuntimeEnvironment.getApplication())));
        WelcomeActivity welcome = Screens.open(WelcomeActivity.class);

        assertEquals(LoginActivity.class.getName(), nextScreen(welcome));
    }

    @Test
    public void anAdNoticeShowsTheAdWithItsCountdownAndSkipLeadsOn() throws Exception {
        BackendStandIn backend = Screens.backend();
        // a 1x1 BMP: all its bytes are below 0x80, so the stand-in can serve it as text
        String bmp = new String(new byte[] {'B', 'M', 58, 0, 0, 0, 0, 0, 0, 0, 54, 0, 0, 0, 40, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 24, 0,
                0, 0, 0, 0, 4, 0, 0, 0, 19, 11, 0, 0, 19, 11, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}, java.nio.charset.StandardCharsets.US_ASCII);
        backend.answer("/ad/start.bmp", bmp);
        // A notice with idItemtype "00" whose stRespath points at the image on the backend. The
        // welcome screen shows the ad panel and a skip button with a countdown.
        backend.answer("/notice-app.example/qunamei/notice", "{\"code\":\"S_000001\",\"msg\":\"操作成功\",\"type\":\"0\",\"obj\":[{\"fgSysuse\":0,"
                + "\"dtEnd\":\"2021-04-21 15:17:34\",\"idDispaytype\":\"page\",\"idItemtype\":\"00\",\"stRespath\":\"" + backend.url() + "ad/start.bmp\"}]}");
        Screens.signInCustomer();
        WelcomeActivity welcome = Screens.open(WelcomeActivity.class);

        assertEquals(View.VISIBLE, welcome.findViewById(R.id.rl_adv).getVisibility());
        TextView skip = welcome.findViewById(R.id.btn_jump_out_adv);
        // Accepts 3, 2 or 1, because the countdown may already have ticked by the time the check
        // runs.
        assertTrue(skip.getText().toString(), skip.getText().toString().matches("跳过\\([123]\\)"));
        skip.performClick();

        assertEquals(MainActivity.class.getName(), nextScreen(welcome));
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void noNoticeToShowLeadsOnToTheMainScreen() throws Exception {
        BackendStandIn backend = Screens.backend();
        // An empty obj list means there is no notice, so the signed-in user goes straight on to
        // the main screen.
        backend.answer("/notice-app.example/qunamei/notice", "{\"code\":\"S_000001\",\"msg\":\"操作成功\",\"type\":\"0\",\"obj\":[]}");
        Screens.signInCustomer();
        WelcomeActivity welcome = Screens.open(WelcomeActivity.class);

        assertEquals(MainActivity.class.getName(), nextScreen(welcome));
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void aMaintenanceNoticeKeepsTheUserOnTheWelcomeScreen() throws Exception {
        BackendStandIn backend = Screens.backend();
        // An "ntmt" notice. It keeps the user on the welcome screen, shows the maintenance panel
        // and a dialog with stContent, and stops the version request from being sent.
        backend.answer("/notice-app.example/qunamei/notice", "{\"code\":\"S_000001\",\"msg\":\"操作成功\",\"obj\":[{\"fgSysuse\":0,"
                + "\"idDispaytype\":\"page\",\"idItemtype\":\"ntmt\",\"stContent\":\"系统升级中，请稍后再试\",\"stRespath\":\"\"}]}");
        Screens.signInCustomer();
        WelcomeActivity welcome = Screens.open(WelcomeActivity.class);

        assertNull(nextScreen(welcome));
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.rl_system_maintenance).getVisibility());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String shown = texts(dialog.getWindow().getDecorView());
        assertTrue(shown, shown.contains("系统升级中，请稍后再试"));
        assertTrue(backend.last("/qunamei/version") == null);
    }

    @Test
    public void aDeepLinkKeepsTheGoodsAndTheOrderForTheMainScreen() throws Exception {
        Screens.backend();
        // The link gives goods_id, store_id and orderid. One SwithGoodsBean row is saved with the
        // goods and store ids and no live_id, and the orderid goes into the static
        // WelcomeActivity.orderId.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("peldalix://open?goods_id=55&type=1&store_id=7&mobile=13800000000&orderid=9001"));
        link.setClass(RuntimeEnvironment.getApplication(), WelcomeActivity.class);
        Screens.open(WelcomeActivity.class, link);

        List<SwithGoodsBean> kept = LitePal.findAll(SwithGoodsBean.class);
        assertEquals(1, kept.size());
        assertEquals("55", kept.get(0).goods_id);
        assertEquals("7", kept.get(0).store_id);
        assertNull(kept.get(0).live_id);
        assertEquals("9001", WelcomeActivity.orderId);
        // The field is static, so it is cleared here to keep the value from reaching later tests
        // in the same run.
        WelcomeActivity.orderId = null;
    }
}
