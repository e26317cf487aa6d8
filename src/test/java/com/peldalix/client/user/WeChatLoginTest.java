/*
 * Follows WXEntryActivity from the answer WeChat gives to a SendAuth request. With consent, the
 * code goes to wxauth/login. Depending on the answer, the app logs in and opens MainActivity,
 * stores the unionid and opens WxBindActivity, or opens CreateUserActivity; refused consent only
 * shows a toast. WxBindActivity sends the phone with the unionid and openid to wxauth/bind and,
 * depending on the answer, logs in or offers registration. The first test reaches the bind screen
 * through ARouter, so it points ARouter at this test's Application first.
 */
package com.peldalix.client.user;

import android.content.Intent;
import android.widget.EditText;

import com.peldalix.client.R;
import com.peldalix.client.kit.SharedPrefsUtil;
import com.peldalix.client.ui.maintab.MainActivity;
import com.peldalix.client.ui.user.CreateUserActivity;
import com.peldalix.client.ui.user.LoginActivity;
import com.peldalix.client.ui.user.WxBindActivity;
import com.peldalix.client.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;

import server.BackendStandIn;
import testing.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in with WeChat; an account not yet bound binds a phone number. */
@RunWith(RobolectricTestRunner.class)
public class WeChatLoginTest {

    @Test
    public void weChatCodeOfAnUnboundAccountLeadsToBindingThePhoneAndThenToMain() throws Exception {
        BackendStandIn backend = Screens.backend();
        backend.answer("/api-app.shop.example/app/wxauth/login",
                "{\"code\":\"S_000001\",\"msg\":\"ok\",\"obj\":{\"auth\":{\"openid\":\"op-1\",\"unionid\":\"un-1\"}}}");
        backend.answer("/api-app.shop.example/qunamei/wxauth/bind",
                "{\"code\":\"S_000001\",\"msg\":\"ok\",\"obj\":{\"type\":0,\"member\":{\"id\":42,\"storeid\":7,\"mobile\":\"13800000000\"}}}");

        // This must run before the answer is delivered, because the bind screen is started through
        // the router.
        routerOnThisApplication();
        // WeChat answers the app's SendAuth request with an authorization code
        WXEntryActivity entry = Screens.open(WXEntryActivity.class);
        SendAuth.Resp resp = new SendAuth.Resp();
        // errCode 0 is BaseResp.ErrCode.ERR_OK, which the later tests pass by name.
        resp.errCode = 0;
        resp.code = "wx-code-1";
        entry.onResp(resp);
        Screens.settle();

        assertEquals("wx-code-1", Screens.form(backend.last("/app/wxauth/login")).get("code"));
        // The answer carries only auth ids and no member, so the unionid is stored and bind is
        // opened instead of logging in.
        assertEquals("un-1", SharedPrefsUtil.getString("unionid", ""));
        assertTrue(entry.isFinishing());
        // The bind intent is read from the Application, not from entry, because the router's
        // context starts it.
        Intent bind = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WxBindActivity.class.getName(), bind.getComponent().getClassName());

        WxBindActivity screen = Screens.open(WxBindActivity.class, bind);
        ((EditText) screen.findViewById(R.id.cet_user)).setText("13800000000");
        // An 11-digit phone enables the confirm button; the 7-digit case below leaves it disabled.
        assertTrue(screen.findViewById(R.id.comfire).isEnabled());
        screen.findViewById(R.id.comfire).performClick();
        Screens.settle();

        Map<String, String> sent = Screens.form(backend.last("/qunamei/wxauth/bind"));
        assertEquals("13800000000", sent.get("mobile"));
        // unionid and openid come from the auth object of the earlier login answer, not from any
        // field on the bind screen.
        assertEquals("un-1", sent.get("unionid"));
        assertEquals("op-1", sent.get("openid"));
        // Bind type 0 with a member logs in: its mobile is saved and MainActivity is started.
        assertTrue(SharedPrefsUtil.getString("saveLoginUserData", "").contains("13800000000"));
        Intent main = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }

    /** ARouter is set up once a JVM and keeps the Application of the test that started it first; this test's app is another. */
    private static void routerOnThisApplication() throws Exception {
        // The static mContext field is replaced, so set is given a null target.
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
    }

    /**
     * Opens the entry screen, delivers a SendAuth answer with the given errCode and code
     * wx-code-2, and settles so the login request and its answer have run.
     */
    private static WXEntryActivity weChatAnswers(int errCode) {
        WXEntryActivity entry = Screens.open(WXEntryActivity.class);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = "wx-code-2";
        entry.onResp(resp);
        Screens.settle();
        return entry;
    }

    @Test
    public void aBoundAccountIsLoggedInAtOnce() throws Exception {
        BackendStandIn backend = Screens.backend();
        backend.answer("/api-app.shop.example/app/wxauth/login",
                "{\"code\":\"S_000001\",\"msg\":\"ok\",\"obj\":{\"type\":1,\"member\":{\"id\":43,\"storeid\":7,\"mobile\":\"13800000001\"}}}");
        WXEntryActivity entry = weChatAnswers(BaseResp.ErrCode.ERR_OK);

        assertTrue(SharedPrefsUtil.getString("saveLoginUserData", "").contains("13800000001"));
        assertEquals(MainActivity.class.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
        assertTrue(entry.isFinishing());
    }

    @Test
    public void aWeChatUserWithoutAccountIsSentToRegister() throws Exception {
        BackendStandIn backend = Screens.backend();
        // Type 2 with no member sends the user to register and stores no login.
        backend.answer("/api-app.shop.example/app/wxauth/login", "{\"code\":\"S_000001\",\"msg\":\"ok\",\"obj\":{\"type\":2}}");
        WXEntryActivity entry = weChatAnswers(BaseResp.ErrCode.ERR_OK);

        assertEquals(CreateUserActivity.class.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", SharedPrefsUtil.getString("saveLoginUserData", ""));
    }

    @Test
    public void aRefusedConsentLogsNobodyIn() throws Exception {
        BackendStandIn backend = Screens.backend();
        weChatAnswers(BaseResp.ErrCode.ERR_AUTH_DENIED);

        assertTrue(ShadowToast.showedToast("登录失败,微信未注册"));
        // With consent refused, no login request is made at all.
        assertNull(backend.last("/app/wxauth/login"));
    }

    @Test
    public void bindingAcceptsOnlyAPhoneNumberAndOffersRegisteringAnUnknownOne() throws Exception {
        BackendStandIn backend = Screens.backend();
        // Here bind answers type 1 without a member, which shows to_create_user rather than
        // logging in.
        backend.answer("/api-app.shop.example/qunamei/wxauth/bind", "{\"code\":\"S_000001\",\"msg\":\"ok\",\"obj\":{\"type\":1}}");
        WxBindActivity screen = Screens.open(WxBindActivity.class);
        EditText phone = screen.findViewById(R.id.cet_user);
        // Seven digits keep confirm disabled.
        phone.setText("1380000");
        assertFalse(screen.findViewById(R.id.comfire).isEnabled());
        phone.setText("13800000002");
        screen.findViewById(R.id.comfire).performClick();
        Screens.settle();

        assertTrue(screen.findViewById(R.id.to_create_user).isShown());
        assertEquals("", SharedPrefsUtil.getString("saveLoginUserData", ""));
        screen.findViewById(R.id.to_create_user).performClick();
        assertEquals(CreateUserActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutWeChatTheLoginButtonSaysItIsMissing() throws Exception {
        Screens.backend();
        LoginActivity login = Screens.open(LoginActivity.class);
        // Robolectric's device has no WeChat installed, so the button reports it as missing.
        login.findViewById(R.id.btn_wxlogin).performClick();

        assertTrue(ShadowToast.showedToast("您还未安装微信客户端"));
    }
}
