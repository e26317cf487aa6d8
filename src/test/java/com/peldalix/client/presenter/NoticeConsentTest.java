package com.peldalix.client.presenter;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldalix.client.App;
import com.peldalix.client.R;
import com.peldalix.client.kit.SharedPrefsUtil;
import com.peldalix.client.ui.maintab.MainActivity;
import com.peldalix.client.ui.user.LoginActivity;
import com.peldalix.client.widget.StrokeColorText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import server.BackendStandIn;
import testing.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Consent notices: NoticePresenter asks at the start (type 2) and at login (type 1); agreeing is saved on the server. */
@RunWith(RobolectricTestRunner.class)
public class NoticeConsentTest {

    /**
     * Tests look up the most recent request to each path with backend.last, which gives null when
     * none was sent.
     */
    private static final String GET = "/api/v4/notice/get_notice";
    private static final String SAVE = "/api/v4/notice/save_user_notice";

    private BackendStandIn backend;

    @Before
    public void backend() throws Exception {
        // These answers hold for every test unless one registers the path again, as the
        // version-ten test does for GET.
        backend = Screens.backend();
        // The server offers version 2 with one agreement link, so a stored version of 2 counts as
        // already agreed.
        backend.answer(GET, "{\"code\":\"1\",\"msg\":\"ok\",\"data\":{\"ver\":\"2\",\"title\":\"隐私政策更新\","
                + "\"content1\":\"请阅读《隐私政策》后继续\",\"content2\":\"同意后开始使用\","
                + "\"agreement\":[{\"name\":\"《隐私政策》\",\"url\":\"https://agreement.example/privacy\"}]}}");
        backend.answer(SAVE, "{\"code\":\"1\",\"msg\":\"ok\"}");
    }

    /** The texts the notice dialog shows. */
    private static String texts(View view) {
        // Each leaf text ends with a newline so separate labels don't run together when matched
        // with contains.
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        if (view instanceof StrokeColorText) {
            return ((StrokeColorText) view).getText() + "\n";
        }
        StringBuilder out = new StringBuilder();
        // A view that is neither a text nor a group adds nothing, because the loop condition fails
        // at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    private static void click(int id) {
        // Only the most recent dialog is searched, so this must follow a step that showed one.
        View button = ShadowDialog.getLatestDialog().findViewById(id);
        button.performClick();
        // Settling lets the click's requests and screen changes finish before the caller asserts.
        Screens.settle();
    }

    @Test
    public void aNewerNoticeAtTheStartIsAskedAndAgreeingSavesIt() throws Exception {
        Screens.signInCustomer();
        Screens.open(MainActivity.class);

        Map<String, String> asked = Screens.form(backend.last(GET));
        assertEquals("42", asked.get("user_id"));
        assertEquals("2", asked.get("type"));
        // The stored version is empty here while the answer carries 2, which is why the dialog
        // appears.
        assertEquals("1", asked.get("ver"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String shown = texts(dialog.getWindow().getDecorView());
        assertTrue(shown, shown.contains("隐私政策更新") && shown.contains("请阅读《隐私政策》后继续") && shown.contains("不同意并退出"));
        click(R.id.btnAgree);

        assertFalse(dialog.isShowing());
        Map<String, String> saved = Screens.form(backend.last(SAVE));
        assertEquals("42", saved.get("user_id"));
        assertEquals("2", saved.get("ver")); // the version just agreed to, not the one stored before
        // The agreed version is kept locally, so the next start can compare against it.
        assertEquals("2", SharedPrefsUtil.getString("get_notice_ver", ""));
    }

    @Test
    public void versionTenIsNewerThanAnAgreedNine() throws Exception {
        // Compared as strings, "10" sorts before "9". The dialog showing therefore proves the
        // versions are compared as numbers.
        backend.answer(GET, "{\"code\":\"1\",\"msg\":\"ok\",\"data\":{\"ver\":\"10\",\"title\":\"隐私政策更新\",\"content1\":\"请阅读\",\"agreement\":[]}}");
        SharedPrefsUtil.putValue("get_notice_ver", "9");
        Screens.signInCustomer();
        Screens.open(MainActivity.class);

        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Showing the dialog alone sends nothing; a save needs agreement.
        assertNull(backend.last(SAVE));
    }

    @Test
    public void theLoginStatementIsAlwaysAskedAndAgreeingBeforeSignInOnlyMarksIt() throws Exception {
        App.currentUser = null;
        SharedPrefsUtil.putValue("get_notice_ver", "2");
        Screens.open(LoginActivity.class);

        assertEquals("1", Screens.form(backend.last(GET)).get("type"));
        String shown = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(shown, shown.contains("声明") && shown.contains("不同意"));
        click(R.id.btnAgree);

        assertNull(backend.last(SAVE));
        // With no signed-in user, agreeing only sets this local flag and sends no save.
        assertTrue(SharedPrefsUtil.getBoolean("get_notice_ver_old", false));
        // Clearing the recorded requests makes a null below prove the second open did not fetch
        // again.
        backend.reset();
        Screens.open(LoginActivity.class);
        assertNull(backend.last(GET));
    }

    @Test
    public void anAgreedVersionNotYetSavedIsSentWithoutAsking() throws Exception {
        // The stored version matches the server's, so no dialog appears, yet a save is still sent
        // and its version recorded.
        SharedPrefsUtil.putValue("get_notice_ver", "2");
        Screens.signInCustomer();
        Screens.open(MainActivity.class);

        assertNull(ShadowDialog.getLatestDialog());
        Map<String, String> saved = Screens.form(backend.last(SAVE));
        assertEquals("42", saved.get("user_id"));
        assertEquals("2", saved.get("ver"));
        assertEquals("2", SharedPrefsUtil.getString("save_user_notice_ver", ""));
    }

    @Test
    public void notAgreeingAtTheStartClosesTheApp() throws Exception {
        Screens.signInCustomer();
        MainActivity main = Screens.open(MainActivity.class);

        click(R.id.btndisAgree);

        assertTrue(main.isFinishing());
        // Declining sends no save and finishes the main screen.
        assertNull(backend.last(SAVE));
    }
}
