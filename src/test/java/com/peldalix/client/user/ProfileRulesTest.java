/*
 * Opens the profile screen with a chosen emailFlag, types one bad value, taps save, and then looks
 * at the refusal shown and at whether a save request went out. A bad e-mail is refused with a
 * dialog only when the flag is 1, while a bad ID card is refused with a toast.
 */
package com.peldalix.client.user;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.peldalix.client.R;
import com.peldalix.client.ui.user.EditUserInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.BackendStandIn;
import testing.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The checks the profile screen makes before saving: the e-mail (when mails are wanted) and the ID card. */
@RunWith(RobolectricTestRunner.class)
public class ProfileRulesTest {

    private BackendStandIn backend;

    /**
     * Reuses ProfileTest.PROFILE with emailFlag 0 replaced by the given flag; the answers are
     * registered before the screen opens because it loads the profile as it opens.
     */
    private EditUserInfoActivity profile(String emailFlag) throws Exception {
        backend = Screens.backend();
        Screens.signInCustomer();
        backend.answer("/api-app.shop.example/qunamei/myfans", ProfileTest.PROFILE.replace("\"emailFlag\":0", "\"emailFlag\":" + emailFlag));
        backend.answer("/api-app.shop.example/qunamei/updatemyfans", "{\"code\":\"S_000001\",\"msg\":\"保存成功\"}");
        return Screens.open(EditUserInfoActivity.class);
    }

    private static void save(EditUserInfoActivity screen) {
        // tv_right is the save action on this screen.
        screen.findViewById(R.id.tv_right).performClick();
        Screens.settle();
    }

    @Test
    public void aWrongEmailIsRefusedWhileMailsAreWanted() throws Exception {
        EditUserInfoActivity screen = profile("1");
        ((EditText) screen.findViewById(R.id.edt_email)).setText("xiaoli@");
        save(screen);

        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertEquals("请输入正确的邮箱", ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        // No recorded save request means the e-mail check stopped the save.
        assertNull(backend.last("/qunamei/updatemyfans"));
    }

    @Test
    public void aWrongEmailIsSavedAsTypedWhenMailsAreNotWanted() throws Exception {
        EditUserInfoActivity screen = profile("0");
        ((EditText) screen.findViewById(R.id.edt_email)).setText("xiaoli@");
        save(screen);

        // With emailFlag 0 the e-mail is not checked and goes out exactly as typed.
        assertEquals("xiaoli@", Screens.form(backend.last("/qunamei/updatemyfans")).get("email"));
    }

    @Test
    public void aWrongIdCardIsRefused() throws Exception {
        EditUserInfoActivity screen = profile("0");
        ((EditText) screen.findViewById(R.id.edt_id_card)).setText("12345");
        save(screen);

        assertTrue(ShadowToast.showedToast("请输入正确的身份证"));
        assertNull(backend.last("/qunamei/updatemyfans"));
    }
}
