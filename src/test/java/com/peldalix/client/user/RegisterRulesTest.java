/*
 * Drives CreateUserActivity's registration forms under Robolectric and checks what each form
 * refuses, and when. Each test gets a BackendStandIn from Screens.backend() and registers JSON
 * answers per endpoint with answer. It then opens the screen and picks the customer form (index 0)
 * or the beautician form (index 1) through RegisterTest.page. Input goes in through
 * RegisterTest.type and clicks, and Screens.settle runs pending work. Results are read from
 * toasts, view state, started intents and backend.last, which the tests take as null when a path
 * saw no request.
 */
package com.peldalix.client.user;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.peldalix.client.R;
import com.peldalix.client.kit.SharedPrefsUtil;
import com.peldalix.client.ui.WebActivity;
import com.peldalix.client.ui.user.CreateUserActivity;
import com.peldalix.client.widget.CountDownButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.BackendStandIn;
import testing.Screens;

import static com.peldalix.client.user.RegisterTest.page;
import static com.peldalix.client.user.RegisterTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The checks of the register form: code, password, terms, the get-code countdown, the server's refusals. */
@RunWith(RobolectricTestRunner.class)
public class RegisterRulesTest {

    /**
     * Fills phone, code and password on the customer form, clicks register and returns the newest
     * toast text. Each call overwrites all three fields, so text left from an earlier call never
     * leaks into the next check.
     */
    private static String submit(View page, String phone, String code, String pwd) {
        type(page, R.id.cet_phone, phone);
        type(page, R.id.cet_code, code);
        type(page, R.id.cet_pwd, pwd);
        page.findViewById(R.id.btn_create_user).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void aShortCodeOrShortPasswordIsRefusedBeforeAnythingIsSent() throws Exception {
        BackendStandIn backend = Screens.backend();
        View page = page(Screens.open(CreateUserActivity.class), 0);

        // The first call fails only on the four-digit code. The second has a six-digit code but a
        // five-character password, so each rule is tested on its own.
        assertEquals("请输入6位验证码", submit(page, "13900000001", "1234", "secret1"));
        assertEquals("请输入不少于6位的密码", submit(page, "13900000001", "123456", "12345"));
        // Settling lets any queued request run before backend.last is checked for none.
        Screens.settle();
        assertNull(backend.last("/qunamei/userregist"));
    }

    @Test
    public void registerIsEnabledOnlyOnceTheFormIsFilled() throws Exception {
        Screens.backend();
        View page = page(Screens.open(CreateUserActivity.class), 0);
        Button register = page.findViewById(R.id.btn_create_user);
        type(page, R.id.cet_phone, "13900000001");
        type(page, R.id.cet_pwd, "secret1");
        // Settling twice with the code still empty shows register stays disabled even after
        // pending UI work has run, not just at once.
        Screens.settle();
        Screens.settle();
        assertFalse(register.isEnabled());

        type(page, R.id.cet_code, "123456");
        // The button is enabled by work that runs after the text change. The loop settles up to
        // five times and stops as soon as the button is enabled, so the assertion below fails if
        // five rounds are not enough.
        for (int i = 0; i < 5 && !register.isEnabled(); i++) {
            Screens.settle();
        }
        assertTrue(register.isEnabled());
    }

    @Test
    public void theGetCodeButtonCountsDownSixtySecondsAndComesBack() throws Exception {
        BackendStandIn backend = Screens.backend();
        backend.answer("/api-app.shop.example/qunamei/sms", "{\"code\":\"S_000001\",\"msg\":\"验证码已发送\"}");
        View page = page(Screens.open(CreateUserActivity.class), 0);
        CountDownButton code = page.findViewById(R.id.btn_code);
        type(page, R.id.cet_phone, "13900000001");
        // With a phone typed, the click starts the countdown at once, before any settle: the
        // button reads 60s and is disabled.
        code.performClick();

        assertEquals("60s", code.getText().toString());
        assertFalse(code.isEnabled());
        // Idling the main looper 20 seconds takes the label from 60s to 40s. Another 41 seconds,
        // 61 in all, passes the full 60, so the button shows its label again and is enabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals("40s", code.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(41));
        assertEquals("获取验证码", code.getText().toString());
        assertTrue(code.isEnabled());
    }

    @Test
    public void aRefusedCodeShowsTheServersMessageAndFreesTheButton() throws Exception {
        BackendStandIn backend = Screens.backend();
        backend.answer("/api-app.shop.example/qunamei/sms", "{\"code\":\"E_000002\",\"msg\":\"该手机号已注册\"}");
        View page = page(Screens.open(CreateUserActivity.class), 0);
        CountDownButton code = page.findViewById(R.id.btn_code);
        type(page, R.id.cet_phone, "13900000001");
        // The sms answer carries an E_ code, so after settling the server's msg must be toasted
        // and the countdown the click started must be undone.
        code.performClick();
        Screens.settle();

        assertTrue(ShadowToast.showedToast("该手机号已注册"));
        assertEquals("获取验证码", code.getText().toString());
        assertFalse(code.isCountingDown());
    }

    @Test
    public void aRefusedRegistrationShowsTheServersMessageAndLogsNobodyIn() throws Exception {
        BackendStandIn backend = Screens.backend();
        backend.answer("/api-app.shop.example/qunamei/userregist", "{\"code\":\"E_000004\",\"msg\":\"验证码错误\"}");
        CreateUserActivity screen = Screens.open(CreateUserActivity.class);
        // The toast that submit returns is ignored; only the toast from the refused answer matters
        // after settling.
        submit(page(screen, 0), "13900000001", "123456", "secret1");
        Screens.settle();

        assertTrue(ShadowToast.showedToast("验证码错误"));
        // No login request, empty saveLoginUserData and an unfinished screen together show that
        // the refusal stopped the flow right after registering.
        assertNull(backend.last("/qunamei/login"));
        assertEquals("", SharedPrefsUtil.getString("saveLoginUserData", ""));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aBeauticianMustNameHerInvitorAndItsCode() throws Exception {
        BackendStandIn backend = Screens.backend();
        // The beautician form names its phone field phoneEditText, not cet_phone. The invitor's
        // phone is checked first and its code second, each with its own toast, and no beautyregist
        // request goes out.
        View page = page(Screens.open(CreateUserActivity.class), 1);
        type(page, R.id.phoneEditText, "13900000001");
        type(page, R.id.cet_code, "123456");
        type(page, R.id.cet_pwd, "secret1");
        page.findViewById(R.id.btn_create_user).performClick();
        assertTrue(ShadowToast.showedToast("请输入邀请人手机号"));

        type(page, R.id.cet_invitation, "13700000002");
        page.findViewById(R.id.btn_create_user).performClick();
        assertTrue(ShadowToast.showedToast("请输入邀请人验证码"));
        Screens.settle();
        assertNull(backend.last("/qunamei/beautyregist"));
    }

    @Test
    public void theTermsOpenTheUserAgreement() throws Exception {
        Screens.backend();
        CreateUserActivity screen = Screens.open(CreateUserActivity.class);
        page(screen, 0).findViewById(R.id.tv_useagreement).performClick();

        // The agreement link starts WebActivity; only the ending of the url extra is checked.
        Intent web = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("navid=1"));
    }
}
