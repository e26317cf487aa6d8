/*
 * Robolectric tests of what HXService does after a network change. Setup signs a customer in, sets
 * a successful login answer that carries a new token, builds MainActivity and resets the live-room
 * counter. Each test gets the service intent from Screens.networkChange, runs HXService over it,
 * then checks the recorded backend requests, saved preferences and started activities. Each test
 * sets its backend answers before calling run, so they are already in place when the service's
 * requests go out during the settle.
 */
package com.peldalix.client.services;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.peldalix.client.kit.SharedPrefsUtil;
import com.peldalix.client.receiver.NetWorkReceiver;
import com.peldalix.client.ui.maintab.MainActivity;
import com.peldalix.client.ui.plvideo.PLVideoTextureActivity;
import com.peldalix.client.ui.user.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

import server.BackendStandIn;
import testing.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Network changes: a connection starts HXService, which logs in again with the saved token and then to IM. */
@RunWith(RobolectricTestRunner.class)
public class NetworkReloginTest {

    private static final String LOGIN = "/api-app.shop.example/qunamei/login";
    private static final String SIG = "/live.shop.example/api/live/getSig";

    private final Application app = RuntimeEnvironment.getApplication();
    private BackendStandIn backend;
    private ActivityController<MainActivity> main;

    @Before
    public void signedInOnTheMainScreen() throws Exception {
        backend = Screens.backend();
        Screens.signInCustomer();
        // The answer carries loginToken "tk2", which differs from the "tk" the service is expected
        // to send, so a test can tell the sent token apart from the one saved afterwards.
        backend.answer(LOGIN, "{\"code\":\"S_000001\",\"msg\":\"登录成功\",\"obj\":{\"id\":42,\"storeid\":7,\"mobile\":\"13800000000\",\"isadmin\":0,\"loginToken\":\"tk2\"}}");
        main = Robolectric.buildActivity(MainActivity.class).setup();
        Screens.settle();
        // The counter is static and is reset after the main screen is set up, so only live-room
        // opens from this test's service run are counted.
        PLVideoTextureActivity.counter.set(0);
    }

    /** Whether the app opened a screen of this type since the last look. */
    private boolean opened(Class<?> type) {
        boolean found = false;
        // Every queued start is taken off the queue, matching or not, so a later call sees only
        // starts made after this one.
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            found |= type.getName().equals(started.getComponent().getClassName());
        }
        return found;
    }

    private void run(Intent service) {
        // A new service instance is built on each call and started with flags 0 and start id 1;
        // the settle lets its requests and their callbacks finish before anything is asserted.
        Robolectric.buildService(HXService.class, service).create().startCommand(0, 1);
        Screens.settle();
    }

    @Test
    public void aConnectionLogsInAgainWithTheSavedTokenAndThenToIm() throws Exception {
        // A non-empty usersig is the success case; the IM-failure test answers with an empty one.
        backend.answer(SIG, "{\"code\":\"1\",\"data\":{\"usersig\":\"sig-42\"}}");

        Intent service = Screens.networkChange();
        // The intent carries the signed-in mobile as username, and the receiver marks the network
        // as available.
        assertEquals("13800000000", service.getStringExtra("username"));
        assertTrue(NetWorkReceiver.networkAvailable);
        run(service);

        Map<String, String> login = Screens.form(backend.last(LOGIN));
        assertEquals("13800000000", login.get("iduser"));
        // The re-login form sends status 3 with the previously saved token "tk" and no password.
        assertEquals("3", login.get("status"));
        assertEquals("tk", login.get("loginToken"));
        assertFalse(login.containsKey("pwd"));
        // After a successful re-login, the saved user data is replaced by the login answer, which
        // now holds tk2.
        assertTrue(SharedPrefsUtil.getString("saveLoginUserData", "").contains("\"loginToken\":\"tk2\""));
        Map<String, String> sig = Screens.form(backend.last(SIG));
        // The signature request is sent only after the login succeeds. It carries type 0 and the
        // mobile, and the returned usersig is stored in preferences.
        assertEquals("0", sig.get("type"));
        assertEquals("13800000000", sig.get("mobile"));
        assertEquals("sig-42", SharedPrefsUtil.getString("tencent_islogin_sig", ""));
        // signed in to IM: the live room may open and the main screen stays
        assertEquals(1, PLVideoTextureActivity.counter.get());
        assertFalse(main.get().isFinishing());
        assertFalse(opened(LoginActivity.class));
    }

    @Test
    public void noConnectionMarksTheNetworkDownAndStartsNothing() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means no connection: networkChange returns no service intent, and
        // the static flag is cleared.
        shadowOf(cm).setActiveNetworkInfo(null);

        assertNull(Screens.networkChange());
        assertFalse(NetWorkReceiver.networkAvailable);
    }

    @Test
    public void aTokenTheServerNoLongerTakesOpensTheLogin() throws Exception {
        // With an expired-login code, the service opens the login screen and never asks for the IM
        // signature, so backend.last(SIG) stays null.
        backend.answer(LOGIN, "{\"code\":\"E_000002\",\"msg\":\"登录已失效\"}");

        run(Screens.networkChange());

        assertTrue(opened(LoginActivity.class));
        assertNull(backend.last(SIG));
    }

    @Test
    public void aFailedImLoginSignsTheUserOut() throws Exception {
        // the backend gives no signature: IM refuses the login, and the app treats that as a lost session
        backend.answer(SIG, "{\"code\":\"1\",\"data\":{\"usersig\":\"\"}}");

        run(Screens.networkChange());

        assertEquals(0, PLVideoTextureActivity.counter.get());
        // The empty default shows that the saved user data was removed on sign-out.
        assertEquals("", SharedPrefsUtil.getString("saveLoginUserData", ""));
        // the main screen is sent its "out" intent (singleTask), closes and opens the login
        Intent out = shadowOf(app).getNextStartedActivity();
        // Starts queued before the one for MainActivity are consumed here, so opened() afterwards
        // sees only what the main screen starts after receiving the intent.
        while (!MainActivity.class.getName().equals(out.getComponent().getClassName())) {
            out = shadowOf(app).getNextStartedActivity();
        }
        assertTrue(out.getBooleanExtra("out", false));
        // The out intent is delivered to the existing activity through newIntent, as a singleTask
        // launch would, instead of building a second MainActivity.
        main.newIntent(out);
        assertTrue(main.get().isFinishing());
        assertTrue(opened(LoginActivity.class));
    }
}
