package com.peldalix.client.user;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.peldalix.client.R;
import com.peldalix.client.kit.SharedPrefsUtil;
import com.peldalix.client.ui.maintab.MainActivity;
import com.peldalix.client.ui.user.WxBindActivity;
import com.peldalix.client.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import server.BackendStandIn;
import testing.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 3: log in with WeChat; an account not yet bound binds a phone number. */
@RunWith(RobolectricTestRunner.class)
public class WeChatLoginTest {

    @Test
    public void weChatCodeOfAnUnboundAccountLeadsToBindingThePhoneAndThenToMain() throws Exception {
        BackendStandIn backend = Screens.backend();
        backend.answer("/api-app.shop.example/app/wxauth/login",
                "{\"code\":\"S_000001\",\"msg\":\"ok\",\"obj\":{\"auth\":{\"openid\":\"op-1\",\"unionid\":\"un-1\"}}}");
        backend.answer("/api-app.shop.example/qunamei/wxauth/bind",
                "{\"code\":\"S_000001\",\"msg\":\"ok\",\"obj\":{\"type\":0,\"member\":{\"id\":42,\"storeid\":7,\"mobile\":\"13800000000\"}}}");

        // WeChat answers the app's SendAuth request with an authorization code
        WXEntryActivity entry = Screens.open(WXEntryActivity.class);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = "wx-code-1";
        entry.onResp(resp);
        Screens.settle();

        assertEquals("wx-code-1", Screens.form(backend.last("/app/wxauth/login")).get("code"));
        assertEquals("un-1", SharedPrefsUtil.getString("unionid", ""));
        assertTrue(entry.isFinishing());
        Intent bind = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WxBindActivity.class.getName(), bind.getComponent().getClassName());

        WxBindActivity screen = Screens.open(WxBindActivity.class, bind);
        ((EditText) screen.findViewById(R.id.cet_user)).setText("13800000000");
        assertTrue(screen.findViewById(R.id.comfire).isEnabled());
        screen.findViewById(R.id.comfire).performClick();
        Screens.settle();

        Map<String, String> sent = Screens.form(backend.last("/qunamei/wxauth/bind"));
        assertEquals("13800000000", sent.get("mobile"));
        assertEquals("un-1", sent.get("unionid"));
        assertEquals("op-1", sent.get("openid"));
        assertTrue(SharedPrefsUtil.getString("saveLoginUserData", "").contains("13800000000"));
        Intent main = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }
}
