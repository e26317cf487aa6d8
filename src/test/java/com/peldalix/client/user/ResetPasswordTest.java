/*
 * Resets a password in ForgetPwdActivity with an sms request for the typed phone, then a resetpwd
 * request with phone, new password and code. After that the screen starts LoginActivity and
 * finishes. A refused reset shows the server's msg and the screen stays. Opened from a signed-in
 * customer's settings, the screen takes the account's phone and locks the field.
 */
package com.peldalix.client.user;

import android.widget.EditText;

import com.peldalix.client.R;
import com.peldalix.client.ui.user.ForgetPwdActivity;
import com.peldalix.client.ui.user.LoginActivity;
import com.peldalix.client.ui.version243.Settingv242Activity;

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

/** Reset the password from the login screen's "forgot password". */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {

    @Test
    public void aCodeAndANewPasswordResetItAndLeadBackToLogin() throws Exception {
        BackendStandIn backend = Screens.backend();
        backend.answer("/api-app.shop.example/qunamei/sms", "{\"code\":\"S_000001\",\"msg\":\"验证码已发送\"}");
        backend.answer("/api-app.shop.example/qunamei/resetpwd", "{\"code\":\"S_000001\",\"msg\":\"密码已重置\"}");
        ForgetPwdActivity screen = Screens.open(ForgetPwdActivity.class);

        ((EditText) screen.findViewById(R.id.edt_phone)).setText("13900000001");
        // The code request for a reset carries id_opertype 2; ChangeNumberActivity sends 3 to the
        // same sms endpoint.
        screen.findViewById(R.id.btn_time).performClick();
        Screens.settle();
        Map<String, String> sms = Screens.form(backend.last("/qunamei/sms"));
        assertEquals("13900000001", sms.get("mobile"));
        assertEquals("2", sms.get("id_opertype"));

        ((EditText) screen.findViewById(R.id.cet_code)).setText("123456");
        ((EditText) screen.findViewById(R.id.cet_pwd)).setText("newpass1");
        screen.findViewById(R.id.btn_ok).performClick();
        Screens.settle();

        Map<String, String> sent = Screens.form(backend.last("/qunamei/resetpwd"));
        // The phone goes out as iduser here, while the sms request names it mobile.
        assertEquals("13900000001", sent.get("iduser"));
        assertEquals("newpass1", sent.get("pwd"));
        assertEquals("123456", sent.get("valicode"));
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aRefusedResetShowsTheServersMessageAndStays() throws Exception {
        BackendStandIn backend = Screens.backend();
        // No sms answer is set and btn_time is never clicked, yet the server's message is shown.
        // The reset request is therefore sent without a code having been requested on this screen.
        backend.answer("/api-app.shop.example/qunamei/resetpwd", "{\"code\":\"E_000004\",\"msg\":\"验证码已过期\"}");
        ForgetPwdActivity screen = Screens.open(ForgetPwdActivity.class);
        ((EditText) screen.findViewById(R.id.edt_phone)).setText("13900000001");
        ((EditText) screen.findViewById(R.id.cet_code)).setText("123456");
        ((EditText) screen.findViewById(R.id.cet_pwd)).setText("newpass1");
        screen.findViewById(R.id.btn_ok).performClick();
        Screens.settle();

        assertTrue(ShadowToast.showedToast("验证码已过期"));
        // A null next activity and an unfinished screen show the refusal kept the user on the
        // form.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void fromSettingsThePhoneIsTheAccountsAndCannotBeChanged() throws Exception {
        Screens.backend();
        Screens.signInCustomer();
        Settingv242Activity settings = Screens.open(Settingv242Activity.class);
        settings.findViewById(R.id.password).performClick();
        // ForgetPwdActivity is opened with the very intent settings started, so its extras reach
        // the screen. 13800000000 is the phone Screens.signInCustomer stored.
        ForgetPwdActivity screen = Screens.open(ForgetPwdActivity.class, shadowOf(settings).getNextStartedActivity());

        EditText phone = screen.findViewById(R.id.edt_phone);
        assertEquals("13800000000", phone.getText().toString());
        assertFalse(phone.isEnabled());
    }
}
