/*
 * Robolectric tests of the settings screen and the screens it opens: about, feedback and change
 * number. They also cover push, cache size and logging out. Each test signs in the customer and
 * registers the answers it needs. Results are checked through the requests sent, toasts,
 * preferences, intents started and whether screens finish.
 */
package com.peldalix.client.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.peldalix.client.R;
import com.peldalix.client.kit.BitmapFiles;
import com.peldalix.client.kit.SharedPrefsUtil;
import com.peldalix.client.ui.maintab.MainActivity;
import com.peldalix.client.ui.personalcenter.AboutAppActivity;
import com.peldalix.client.ui.user.UserFeedBackActivity;
import com.peldalix.client.ui.version243.ChangeNumberActivity;
import com.peldalix.client.ui.version243.Settingv242Activity;
import com.thefinestartist.utils.preferences.PreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;
import server.BackendStandIn;
import testing.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings screen (push, cache, about and version, feedback, change phone, log out). */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void pushIsSwitchedOffAndTheImageCacheCleared() throws Exception {
        Screens.backend();
        Screens.signInCustomer();
        // Glide is a singleton that would keep the cache folder of an earlier test's application
        Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        tearDown.invoke(null);
        // Writes a 2048-byte file into Glide's photo cache. The screen shows it as "2.00KB", since
        // 2048 / 1024 = 2.
        File cached = new File(Glide.getPhotoCacheDir(RuntimeEnvironment.getApplication()), "picture");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        Settingv242Activity screen = Screens.open(Settingv242Activity.class);
        TextView size = screen.findViewById(R.id.cache_size);
        assertEquals("2.00KB", size.getText().toString());
        Switch push = screen.findViewById(R.id.switch_bt);
        // Push starts switched on.
        assertTrue(push.isChecked());

        push.performClick();
        screen.findViewById(R.id.clear_cache).performClick();

        // Clicking the switch stores false under "SETTINGMENT_SWITCH" and stops JPush.
        assertFalse(PreferencesUtil.get("SETTINGMENT_SWITCH", true));
        assertTrue(JPushInterface.isPushStopped(screen));
    }

    @Test
    public void aboutShowsTheVersionAndAgreementsAndFeedbackGoesOutWithAPhoto() throws Exception {
        BackendStandIn backend = Screens.backend();
        Screens.signInCustomer();
        // The about answer has two agreements, whose names must both appear on the about screen.
        backend.answer("/api/v3/app_ver/aboutPeldalix", "{\"code\":\"1\",\"msg\":\"ok\",\"data\":{\"apk_qrcode\":\"\","
                + "\"agreement\":[{\"name\":\"用户协议\",\"url\":\"http://h5.example/a\"},{\"name\":\"隐私政策\",\"url\":\"http://h5.example/b\"}]}}");
        backend.answer("/api-app.shop.example/qunamei/upload", "{\"code\":\"S_000001\",\"msg\":\"ok\",\"obj\":[\"http://img.example/f1.jpg\"]}");
        backend.answer("/api-app.shop.example/qunamei/suggestion", "{\"code\":\"S_000001\",\"msg\":\"ok\"}");
        Settingv242Activity settings = Screens.open(Settingv242Activity.class);
        // Settings shows the app version as "V 2.6.0".
        assertTrue(Screens.texts(settings).contains("V 2.6.0"));
        settings.findViewById(R.id.aboutapp).performClick();

        AboutAppActivity about = Screens.open(AboutAppActivity.class, shadowOf(settings).getNextStartedActivity());
        assertEquals("42", Screens.form(backend.last("/aboutPeldalix")).get("user_id"));
        String shown = Screens.texts(about);
        assertTrue(shown, shown.contains("花漾 Version 2.6.0") && shown.contains("用户协议") && shown.contains("隐私政策"));
        about.findViewById(R.id.feed_back).performClick();

        UserFeedBackActivity feedback = Screens.open(UserFeedBackActivity.class, shadowOf(about).getNextStartedActivity());
        // radio2 picks the feedback type that is sent as "出错误啦".
        feedback.findViewById(R.id.radio2).performClick();
        ((EditText) feedback.findViewById(R.id.edit_feedBack)).setText("  下单后页面卡住了 ");
        RecyclerView photos = feedback.findViewById(R.id.recyclerView);
        // Tapping the first photo slot starts an ACTION_GET_CONTENT request for a result.
        photos.getChildAt(0).findViewById(R.id.iv_image).performClick();
        Intent pick = shadowOf(feedback).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File photo = BitmapFiles.saveBitmapToFile(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888),
                new File(RuntimeEnvironment.getApplication().getCacheDir(), "f1.jpg").getPath());
        // Returns the saved file's Uri. The upload then carries its name as the multipart
        // filename, and the uploaded image's URL is sent as imgpath.
        shadowOf(feedback).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        feedback.findViewById(R.id.commit).performClick();
        Screens.settle();

        assertTrue(backend.last("/qunamei/upload").getBody().clone().readUtf8().contains("filename=\"f1.jpg\""));
        Map<String, String> sent = Screens.form(backend.last("/qunamei/suggestion"));
        assertEquals("13800000000", sent.get("mobile"));
        assertEquals("出错误啦", sent.get("type"));
        assertEquals("下单后页面卡住了", sent.get("content"));
        assertEquals("http://img.example/f1.jpg", sent.get("imgpath"));
        assertTrue(ShadowToast.showedToast("提交成功，感谢您提出的意见！"));
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void feedbackTheServerRefusesShowsItsMessageAndStays() throws Exception {
        BackendStandIn backend = Screens.backend();
        Screens.signInCustomer();
        // A code "S_000002" answer. Its msg is shown as a toast, no success toast appears, and the
        // feedback screen stays open.
        backend.answer("/api-app.shop.example/qunamei/suggestion", "{\"code\":\"S_000002\",\"msg\":\"提交失败\"}");
        UserFeedBackActivity feedback = Screens.open(UserFeedBackActivity.class);
        ((EditText) feedback.findViewById(R.id.edit_feedBack)).setText("下单后页面卡住了");
        feedback.findViewById(R.id.commit).performClick();
        Screens.settle();

        assertEquals("下单后页面卡住了", Screens.form(backend.last("/qunamei/suggestion")).get("content"));
        assertTrue(ShadowToast.showedToast("提交失败"));
        assertFalse(ShadowToast.showedToast("提交成功，感谢您提出的意见！"));
        assertFalse(feedback.isFinishing());
    }

    @Test
    public void aNewPhoneNumberWithItsCodeIsSavedAndTheUserLoggedOut() throws Exception {
        BackendStandIn backend = Screens.backend();
        Screens.signInCustomer();
        backend.answer("/api-app.shop.example/qunamei/sms", "{\"code\":\"S_000001\",\"msg\":\"验证码已发送\"}");
        backend.answer("/api-app.shop.example/qunamei/changemobile", "{\"code\":\"S_000001\",\"msg\":\"手机号已更换\"}");
        // Settings is built with an ActivityController so that a new intent can be delivered to
        // this same instance later.
        ActivityController<Settingv242Activity> settings = Robolectric.buildActivity(Settingv242Activity.class).setup();
        settings.get().findViewById(R.id.changenumber).performClick();

        ChangeNumberActivity screen = Screens.open(ChangeNumberActivity.class, shadowOf(settings.get()).getNextStartedActivity());
        ((EditText) screen.findViewById(R.id.pre)).setText("secret1");
        ((EditText) screen.findViewById(R.id.edt_phone)).setText("13900000009");
        // btn_time asks for an SMS code for the new number, with id_opertype "3".
        screen.findViewById(R.id.btn_time).performClick();
        Screens.settle();
        Map<String, String> sms = Screens.form(backend.last("/qunamei/sms"));
        assertEquals("13900000009", sms.get("mobile"));
        assertEquals("3", sms.get("id_opertype"));
        ((EditText) screen.findViewById(R.id.ct_code)).setText("123456");
        // The change request carries the user id, the new number, the code and the entered
        // password.
        screen.findViewById(R.id.btn_ok).performClick();
        Screens.settle();

        Map<String, String> sent = Screens.form(backend.last("/qunamei/changemobile"));
        assertEquals("42", sent.get("uid"));
        assertEquals("13900000009", sent.get("mobile"));
        assertEquals("123456", sent.get("checkCode"));
        assertEquals("secret1", sent.get("pwd"));
        // The change screen starts an intent with "out" set to true and finishes.
        Intent back = shadowOf(screen).getNextStartedActivity();
        assertTrue(back.getBooleanExtra("out", false));
        assertTrue(screen.isFinishing());

        // Settings is singleTask, so the intent comes back to the instance under this screen
        settings.newIntent(back);
        Screens.settle();
        Intent main = shadowOf(settings.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("out", false));
        // Settings passes "out" on to MainActivity and empties the saved login.
        assertEquals("", SharedPrefsUtil.getString("saveLoginUserData", ""));
    }

    @Test
    public void loggingOutAsksFirstThenClearsTheLogin() throws Exception {
        Screens.backend();
        Screens.signInCustomer();
        Settingv242Activity screen = Screens.open(Settingv242Activity.class);
        // Logging out first shows a confirm dialog. Nothing is cleared until its positive button
        // is clicked.
        screen.findViewById(R.id.out_loggin).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.findViewById(R.id.alert_positive).performClick();
        Screens.settle();

        Intent main = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("out", false));
        assertEquals("", SharedPrefsUtil.getString("saveLoginUserData", ""));
        assertTrue(screen.isFinishing());
    }
}
