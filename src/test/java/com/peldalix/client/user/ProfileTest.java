/*
 * Robolectric tests of the profile, avatar and store screens, each reached from a settings row.
 * The test clicks the row and opens the target screen with the intent that settings started, so
 * any extras set by settings are kept. Requests are checked through the form fields of the last
 * call to each path. Results are checked through the widgets and whether the screen finishes.
 */
package com.peldalix.client.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.TextView;

import com.peldalix.client.R;
import com.peldalix.client.kit.BitmapFiles;
import com.peldalix.client.db.RegionSelectActivity;
import com.peldalix.client.ui.maintab.MainActivity;
import com.peldalix.client.ui.TakePhotoActivity;
import com.peldalix.client.ui.user.EditUserInfoActivity;
import com.peldalix.client.ui.user.StoreInfoActivity;
import com.peldalix.client.ui.version243.Settingv242Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Map;

import server.BackendStandIn;
import testing.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Edit the profile and the avatar, see the store (all reached from Settings). */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * Profile answer. sex 2 is shown as "女" and sent back as "2". The other fields are empty
     * strings.
     */
    static final String PROFILE = "{\"code\":\"S_000001\",\"msg\":\"ok\",\"obj\":{\"name\":\"小美\",\"sex\":2,\"birthday\":\"1990-05-01\","
            + "\"mobile\":\"13800000000\",\"qq\":\"\",\"idcard\":\"\",\"address\":\"\",\"email\":\"\",\"emailFlag\":0}}";

    /**
     * Opens settings, clicks the given row and returns the intent that settings started.
     */
    static Intent openedFromSettings(int rowId) {
        Settingv242Activity settings = Screens.open(Settingv242Activity.class);
        settings.findViewById(rowId).performClick();
        return shadowOf(settings).getNextStartedActivity();
    }

    @Test
    public void theProfileIsShownEditedWithARegionAndSaved() throws Exception {
        BackendStandIn backend = Screens.backend();
        Screens.signInCustomer();
        backend.answer("/api-app.shop.example/qunamei/myfans", PROFILE);
        backend.answer("/api-app.shop.example/qunamei/updatemyfans", "{\"code\":\"S_000001\",\"msg\":\"保存成功\"}");
        EditUserInfoActivity screen = Screens.open(EditUserInfoActivity.class, openedFromSettings(R.id.personalsetting));
        assertEquals("42", Screens.form(backend.last("/qunamei/myfans")).get("uid"));
        assertEquals("小美", ((EditText) screen.findViewById(R.id.edt_name)).getText().toString());
        assertEquals("女", ((TextView) screen.findViewById(R.id.tv_sex)).getText().toString());

        ((EditText) screen.findViewById(R.id.edt_name)).setText("小丽");
        screen.findViewById(R.id.edt_adress).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(RegionSelectActivity.class.getName(), pick.getComponent().getClassName());
        // Returns result code 200 with the three region parts. The address field then shows them
        // joined by single spaces.
        shadowOf(screen).receiveResult(pick, 200, new Intent().putExtra("region_province", "广东省")
                .putExtra("region_city", "深圳市").putExtra("region_area", "南山区"));
        ((EditText) screen.findViewById(R.id.edt_email)).setText("xiaoli@example.com");
        screen.findViewById(R.id.tv_right).performClick();
        // Saving goes through a request, so this settles up to five times until the screen
        // finishes. The bound keeps the test from looping forever.
        for (int i = 0; i < 5 && !screen.isFinishing(); i++) {
            Screens.settle();
        }

        Map<String, String> sent = Screens.form(backend.last("/qunamei/updatemyfans"));
        assertEquals("42", sent.get("uid"));
        assertEquals("小丽", sent.get("name"));
        assertEquals("2", sent.get("sex"));
        assertEquals("1990-05-01", sent.get("birthday"));
        assertEquals("xiaoli@example.com", sent.get("email"));
        assertEquals("广东省 深圳市 南山区", ((TextView) screen.findViewById(R.id.edt_adress)).getText().toString());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aProfileOpenedAfterRegisteringGoesToTheMyTabOnceSaved() throws Exception {
        BackendStandIn backend = Screens.backend();
        Screens.signInCustomer();
        backend.answer("/api-app.shop.example/qunamei/myfans", PROFILE);
        backend.answer("/api-app.shop.example/qunamei/updatemyfans", "{\"code\":\"S_000001\",\"msg\":\"保存成功\"}");
        MainActivity main = Screens.open(MainActivity.class);
        // Empties the queue of activities that MainActivity started on launch, so the next read
        // returns the profile intent.
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
        // When the profile is opened this way instead of from settings, saving should end with the
        // main pager on item 4.
        EditUserInfoActivity.launchWithType(main, 42);
        EditUserInfoActivity screen = Screens.open(EditUserInfoActivity.class, shadowOf(main).getNextStartedActivity());
        screen.findViewById(R.id.tv_right).performClick();
        // Settles up to 15 times, stopping as soon as the pager reaches item 4.
        for (int i = 0; i < 15 && main.getViewPager().getCurrentItem() != 4; i++) {
            Screens.settle();
        }
        assertEquals(4, main.getViewPager().getCurrentItem());
    }

    @Test
    public void aNewAvatarIsUploadedAndSetOnTheAccount() throws Exception {
        BackendStandIn backend = Screens.backend();
        Screens.signInCustomer();
        backend.answer("/api-app.shop.example/qunamei/upload", "{\"code\":\"S_000001\",\"msg\":\"ok\",\"obj\":[\"http://img.example/a.jpg\"]}");
        backend.answer("/api-app.shop.example/qunamei/updatefansimg", "{\"code\":\"S_000001\",\"msg\":\"ok\"}");
        Settingv242Activity settings = Screens.open(Settingv242Activity.class);
        // The avatar row starts the photo screen. The result carries type 0 and the path of a
        // 40x40 bitmap saved to the cache directory.
        settings.findViewById(R.id.pic_bg).performClick();
        Intent take = shadowOf(settings).getNextStartedActivity();
        assertEquals(TakePhotoActivity.class.getName(), take.getComponent().getClassName());

        File photo = BitmapFiles.saveBitmapToFile(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888),
                new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg").getPath());
        shadowOf(settings).receiveResult(take, Activity.RESULT_OK, new Intent().putExtra("type", 0).putExtra("imagepth", photo.getPath()));
        Screens.settle();

        // The recorded body is cloned before it is read as UTF-8, so the multipart "image" part
        // can be checked without using up the recorded buffer.
        assertTrue(backend.last("/qunamei/upload").getBody().clone().readUtf8().contains("name=\"image\""));
        Map<String, String> sent = Screens.form(backend.last("/qunamei/updatefansimg"));
        assertEquals("42", sent.get("uid"));
        assertEquals("http://img.example/a.jpg", sent.get("img"));
        // After the avatar is set on the account, settings is flagged to refresh.
        assertTrue(Settingv242Activity.Companion.needRefresh());
    }

    @Test
    public void theStoreOfTheAccountIsShown() throws Exception {
        BackendStandIn backend = Screens.backend();
        Screens.signInCustomer();
        backend.answer("/api-app.shop.example/qunamei/storeinfo", "{\"code\":\"S_000001\",\"msg\":\"ok\",\"obj\":{\"storename\":\"南山店\","
                + "\"address\":\"深圳市南山区科技园\",\"tel\":\"0755-12345678\",\"businesstime\":\"09:00-21:00\"}}");
        StoreInfoActivity screen = Screens.open(StoreInfoActivity.class, openedFromSettings(R.id.account));

        // idstore "7" is the store of the signed-in customer's account.
        assertEquals("7", Screens.form(backend.last("/qunamei/storeinfo")).get("idstore"));
        String shown = Screens.texts(screen);
        assertTrue(shown, shown.contains("南山店") && shown.contains("深圳市南山区科技园") && shown.contains("0755-12345678") && shown.contains("09:00-21:00"));
        screen.findViewById(R.id.btn_back).performClick();
        assertTrue(screen.isFinishing());
    }
}
