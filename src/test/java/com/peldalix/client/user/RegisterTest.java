/*
 * Runs both registration paths of CreateUserActivity end to end against preset backend answers,
 * and holds the page and type helpers that RegisterRulesTest imports. A customer asks for a code
 * and registers. The screen then logs in with the same password, stores the login, opens
 * EditUserInfoActivity and finishes. A beautician first looks up her invitor; the id from that
 * answer goes into her beautyregist request, along with the invitor's phone and code. Requests are
 * read back as form fields through Screens.form.
 */
package com.peldalix.client.user;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.peldalix.client.R;
import com.peldalix.client.kit.SharedPrefsUtil;
import com.peldalix.client.ui.user.CreateUserActivity;
import com.peldalix.client.ui.user.EditUserInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import server.BackendStandIn;
import testing.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register a customer or a beautician in CreateUserActivity. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /**
     * OK is a bare success answer. REGISTERED adds a uid, and LOGGED_IN adds the member whose
     * mobile later shows up in the stored login data.
     */
    static final String OK = "{\"code\":\"S_000001\",\"msg\":\"ok\"}";
    static final String REGISTERED = "{\"code\":\"S_000001\",\"msg\":\"注册成功\",\"obj\":{\"uid\":77}}";
    static final String LOGGED_IN = "{\"code\":\"S_000001\",\"msg\":\"ok\",\"obj\":{\"id\":77,\"storeid\":7,\"mobile\":\"13900000001\"}}";

    /**
     * Index 0 is the customer form and index 1 the beautician form, in the order the fragment
     * manager lists its fragments. getView is null if the fragment has no view yet.
     */
    static View page(CreateUserActivity screen, int index) {
        Fragment fragment = screen.getSupportFragmentManager().getFragments().get(index);
        return fragment.getView();
    }

    /**
     * Sets the text of the view with that id; it throws if the id is not on the page or is not an
     * EditText.
     */
    static void type(View page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    @Test
    public void aCustomerGetsACodeRegistersAndIsLoggedIn() throws Exception {
        BackendStandIn backend = Screens.backend();
        backend.answer("/api-app.shop.example/qunamei/sms", OK);
        backend.answer("/api-app.shop.example/qunamei/userregist", REGISTERED);
        backend.answer("/api-app.shop.example/qunamei/login", LOGGED_IN);
        CreateUserActivity screen = Screens.open(CreateUserActivity.class);
        View page = page(screen, 0);

        type(page, R.id.cet_phone, "13900000001");
        page.findViewById(R.id.btn_code).performClick();
        Screens.settle();
        assertEquals("13900000001", Screens.form(backend.last("/qunamei/sms")).get("mobile"));

        type(page, R.id.cet_code, "123456");
        type(page, R.id.cet_pwd, "secret1");
        page.findViewById(R.id.btn_create_user).performClick();
        Screens.settle();

        Map<String, String> sent = Screens.form(backend.last("/qunamei/userregist"));
        assertEquals("13900000001", sent.get("mobile"));
        assertEquals("secret1", sent.get("pwd"));
        assertEquals("123456", sent.get("valicode"));
        // regsource is not typed anywhere, so it is checked as the literal the screen sends for
        // the customer form.
        assertEquals("2", sent.get("regsource"));
        // The login request after registering reuses the password from the form, and the mobile
        // from its answer ends up in saveLoginUserData.
        assertEquals("secret1", Screens.form(backend.last("/qunamei/login")).get("pwd"));
        assertTrue(SharedPrefsUtil.getString("saveLoginUserData", "").contains("13900000001"));
        assertEquals(EditUserInfoActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aBeauticianNamesHerInvitorWhoGetsACodeAndRegisters() throws Exception {
        BackendStandIn backend = Screens.backend();
        backend.answer("/api-app.shop.example/qunamei/sms", OK);
        backend.answer("/api-app.shop.example/qunamei/invitorboss",
                "{\"code\":\"S_000001\",\"msg\":\"ok\",\"obj\":{\"invitorid\":5,\"realname\":\"王店长\",\"storename\":\"南山店\"}}");
        backend.answer("/api-app.shop.example/qunamei/beautyregist", REGISTERED);
        backend.answer("/api-app.shop.example/qunamei/login", LOGGED_IN);
        CreateUserActivity screen = Screens.open(CreateUserActivity.class);
        View page = page(screen, 1);

        type(page, R.id.phoneEditText, "13900000001");
        type(page, R.id.cet_invitation, "13700000002");
        // One click on btn_timea sends both the invitorboss lookup, with the invitor's phone as
        // iduser, and an sms request carrying invitormobile. The realname from the lookup answer
        // is then shown on screen.
        page.findViewById(R.id.btn_timea).performClick();
        Screens.settle();
        assertEquals("13700000002", Screens.form(backend.last("/qunamei/invitorboss")).get("iduser"));
        assertTrue(Screens.texts(screen).contains("王店长"));
        assertEquals("13700000002", Screens.form(backend.last("/qunamei/sms")).get("invitormobile"));

        // tv_getcode is clicked and settled before the beautician's own code, password and invitor
        // code are typed.
        page.findViewById(R.id.tv_getcode).performClick();
        Screens.settle();
        type(page, R.id.cet_code, "123456");
        type(page, R.id.cet_pwd, "secret1");
        type(page, R.id.cet_invitation_code, "654321");
        page.findViewById(R.id.btn_create_user).performClick();
        Screens.settle();

        Map<String, String> sent = Screens.form(backend.last("/qunamei/beautyregist"));
        assertEquals("13900000001", sent.get("mobile"));
        // invitorid 5 comes from the invitorboss answer, not from the form, so the screen must
        // keep that answer until registering.
        assertEquals("5", sent.get("invitorid"));
        assertEquals("13700000002", sent.get("invitormobile"));
        assertEquals("654321", sent.get("invValicode"));
        assertEquals(EditUserInfoActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
