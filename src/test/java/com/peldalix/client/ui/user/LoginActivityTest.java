/*
 * Drives the login screen by typing into its fields and clicking its buttons, then checks the form
 * posted to the login endpoint, the toast shown and the next screen started. After a success the
 * user is saved in preferences and on the App instance, and the screen finishes. After a failure
 * nothing is saved and the screen stays open. The code login path first sends an SMS request and
 * then logs in with the typed code.
 */
package com.peldalix.client.ui.user;

import android.content.Intent;
import android.widget.TextView;

import com.peldalix.client.App;
import com.peldalix.client.R;
import com.peldalix.client.kit.SharedPrefsUtil;
import com.peldalix.client.ui.maintab.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import okhttp3.mockwebserver.RecordedRequest;
import server.BackendStandIn;
import testing.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logging in with phone and password, or phone and SMS code. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private static final String LOGIN = "/api-app.shop.example/qunamei/login";

    /**
     * Sets the text directly on the view, without focus or key events.
     */
    private static void type(LoginActivity login, int id, String text) {
        ((TextView) login.findViewById(id)).setText(text);
    }

    private static void click(LoginActivity login, int id) {
        login.findViewById(id).performClick();
        Screens.settle();
    }

    @Test
    public void aPasswordLoginPostsTheFormAndOpensTheMainScreenWithTheSavedUser() throws Exception {
        BackendStandIn backend = Screens.backend();
        backend.answer(LOGIN, "{\"code\":\"S_000001\",\"msg\":\"登录成功\",\"obj\":{\"id\":42,\"storeid\":7,\"mobile\":\"13800000000\","
                + "\"realname\":\"小美\",\"isadmin\":0,\"code\":\"\",\"fgViprules\":0,\"fgVipgoods\":0}}");
        LoginActivity login = Screens.open(LoginActivity.class);

        type(login, R.id.cet_user, "13800000000");
        type(login, R.id.cet_pwd, "secret1");
        click(login, R.id.btn_login);

        Map<String, String> sent = Screens.form(backend.last("/qunamei/login"));
        assertEquals("13800000000", sent.get("iduser"));
        // status 1 marks a password login, in contrast to status 2 with verifyCode in the code
        // login.
        assertEquals("1", sent.get("status"));
        assertEquals("secret1", sent.get("pwd"));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The whole user object is kept as JSON under saveLoginUserData, the mobile under userID,
        // and store id 7 on the App's login bean.
        assertTrue(SharedPrefsUtil.getString("saveLoginUserData", "").contains("\"id\":42"));
        assertEquals("13800000000", SharedPrefsUtil.getString("userID", ""));
        assertEquals(Integer.valueOf(7), App.getInstance().loginBean.getStoreid());
        // The login screen finishes after it starts the main screen.
        assertTrue(login.isFinishing());
    }

    @Test
    public void aFailedLoginShowsTheServersMessageAndStaysOnLogin() throws Exception {
        BackendStandIn backend = Screens.backend();
        // This error code leads only to a toast with the server's message, with no next screen and
        // no saved user.
        backend.answer(LOGIN, "{\"code\":\"MSG0001_03\",\"msg\":\"密码错误，请重新输入\"}");
        LoginActivity login = Screens.open(LoginActivity.class);

        type(login, R.id.cet_user, "13800000000");
        type(login, R.id.cet_pwd, "wrong");
        click(login, R.id.btn_login);

        assertTrue(ShadowToast.showedToast("密码错误，请重新输入"));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", SharedPrefsUtil.getString("saveLoginUserData", ""));
        assertFalse(login.isFinishing());
    }

    @Test
    public void anUnknownAccountLeadsToResetPassword() throws Exception {
        BackendStandIn backend = Screens.backend();
        // Unlike the wrong-password code, this error code also opens ForgetPwdActivity after the
        // toast.
        backend.answer(LOGIN, "{\"code\":\"MSG0002_01\",\"msg\":\"账号不存在\"}");
        LoginActivity login = Screens.open(LoginActivity.class);

        type(login, R.id.cet_user, "13800000000");
        type(login, R.id.cet_pwd, "secret1");
        click(login, R.id.btn_login);

        assertTrue(ShadowToast.showedToast("账号不存在"));
        assertEquals(ForgetPwdActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEmptyPhoneIsRefusedWithoutARequest() throws Exception {
        BackendStandIn backend = Screens.backend();
        LoginActivity login = Screens.open(LoginActivity.class);

        // The click is made with both fields empty, and the absence of a recorded login request
        // proves the check happens before anything is sent.
        click(login, R.id.btn_login);
        assertTrue(ShadowToast.showedToast("请输入手机号"));
        assertNull(backend.last("/qunamei/login"));
    }

    @Test
    public void theCodeLoginSendsCodeType4AndLogsInWithTheCode() throws Exception {
        BackendStandIn backend = Screens.backend();
        backend.answer("/api-app.shop.example/qunamei/sms", "{\"code\":\"S_000001\",\"msg\":\"验证码已发送\"}");
        backend.answer(LOGIN, "{\"code\":\"S_000001\",\"msg\":\"登录成功\",\"obj\":{\"id\":42,\"storeid\":7,\"mobile\":\"13800000000\",\"isadmin\":0}}");
        LoginActivity login = Screens.open(LoginActivity.class);

        // Code login mode must be chosen before the phone is typed and the code is requested.
        click(login, R.id.code_login);
        type(login, R.id.cet_user, "13800000000");
        click(login, R.id.btn_time);

        Map<String, String> sms = Screens.form(backend.last("/qunamei/sms"));
        assertEquals("13800000000", sms.get("mobile"));
        // id_opertype 4 is the value the SMS request carries for this login.
        assertEquals("4", sms.get("id_opertype"));
        assertTrue(ShadowToast.showedToast("验证码已发送"));

        // In code mode the code is typed into edt_phone, as the field stands.
        type(login, R.id.edt_phone, "123456");
        click(login, R.id.btn_login);
        Map<String, String> sent = Screens.form(backend.last("/qunamei/login"));
        assertEquals("2", sent.get("status"));
        assertEquals("123456", sent.get("verifyCode"));
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
