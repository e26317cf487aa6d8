package com.peldalix.client.services;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.lzy.okgo.model.HttpParams;
import com.peldalix.client.ui.WelcomeActivity;
import com.peldalix.client.ui.maintab.MainActivity;
import com.peldalix.client.ui.system.update.AVersionService;
import com.peldalix.client.ui.system.update.HttpMethod;
import com.peldalix.client.ui.system.update.VersionCheckRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import server.BackendStandIn;
import testing.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Version check and update: CheckVersionServices asks the version url, a newer version posts the update notice. */
@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest {

    private static final String VERSION = "/api-app.example/app/version";

    private final Application app = RuntimeEnvironment.getApplication();
    private BackendStandIn backend;

    @Before
    public void backend() throws Exception {
        backend = Screens.backend();
    }

    /**
     * The number is sent as a string in idVersionno. The content text is fixed and is expected as
     * both the notice text and WelcomeActivity.updateContent.
     */
    private static String version(int number, String path) {
        return "{\"code\":\"S_000001\",\"msg\":\"操作成功\",\"obj\":{\"idVersionno\":\"" + number
                + "\",\"fgsysuse\":\"1\",\"stcontent\":\"修复已知问题\",\"stpath\":\"" + path + "\"}}";
    }

    private void run(Intent intent) {
        // A new service is built on each call and started with id 1; the settle lets the request
        // and its callback finish.
        Robolectric.buildService(CheckVersionServices.class, intent).create().startCommand(0, 1);
        Screens.settle();
    }

    private Intent check() {
        // as MainActivity and AboutAppActivity make it
        VersionCheckRequest request = new VersionCheckRequest().setRequestUrl(WelcomeActivity.versionUrl)
                .setRequestParams(new HttpParams("idapptype", "1")).setRequestMethod(HttpMethod.POST);
        // The request travels to the service under the VERSION_PARAMS_KEY extra.
        return new Intent(app, CheckVersionServices.class).putExtra("VERSION_PARAMS_KEY", request);
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void aNewerVersionPostsTheUpdateNoticeWithItsDownloadLink() throws Exception {
        backend.answer(VERSION, version(111074, "https://download.example/app/peldalix-111074.apk"));
        Screens.signInCustomer();
        Screens.open(MainActivity.class);
        Intent started = null;
        // Opening MainActivity can queue several service starts. This loop drains the queue, skips
        // intents without a component, and keeps the last one aimed at CheckVersionServices.
        for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
            if (next.getComponent() != null && CheckVersionServices.class.getName().equals(next.getComponent().getClassName())) {
                started = next;
            }
        }

        run(started);

        Map<String, String> form = Screens.form(backend.last(VERSION));
        assertEquals("POST", backend.last(VERSION).getMethod());
        assertEquals("1", form.get("idapptype"));
        Notification notice = shadowOf(notifications()).getAllNotifications().get(0);
        assertEquals("发现新版本", notice.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("修复已知问题", notice.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The notification's PendingIntent holds an intent back to CheckVersionServices that
        // carries the download URL, so a tap restarts the same service for the download.
        Intent tap = shadowOf(notice.contentIntent).getSavedIntent();
        assertEquals("https://download.example/app/peldalix-111074.apk", tap.getStringExtra(AVersionService.DOWNLOAD_URL_KEY));
        assertEquals(CheckVersionServices.class.getName(), tap.getComponent().getClassName());
        assertEquals("修复已知问题", WelcomeActivity.updateContent);
    }

    @Test
    public void theSameOrAnOlderVersionPostsNothing() {
        backend.answer(VERSION, version(111073, "https://download.example/app/peldalix-111073.apk"));
        // Both runs send a request (counted below), but neither version counts as newer, so no
        // notification is posted.
        run(check());
        backend.answer(VERSION, version(111072, "https://download.example/app/peldalix-111072.apk"));
        run(check());

        assertEquals(2, backend.requests().stream().filter(r -> r.getPath().equals(VERSION)).count());
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
    }

    @Test
    public void tappingTheNoticeDownloadsTheApkAndOpensTheInstallerThroughTheFileProvider() throws Exception {
        // The download is written under external storage, so storage is reported as mounted first.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        backend.answer("/dl/peldalix-111074.apk", "apk-bytes");
        backend.answer(VERSION, version(111074, backend.url() + "dl/peldalix-111074.apk"));
        run(check());
        Notification notice = shadowOf(notifications()).getAllNotifications().get(0);

        run(shadowOf(notice.contentIntent).getSavedIntent());

        File apk = new File(Environment.getExternalStorageDirectory(), "SampleApp/SampleAppVersionPath/peldalix-111074.apk");
        assertEquals("apk-bytes", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        Intent install = shadowOf(app).getNextStartedActivity();
        assertNotNull(install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The installer gets a content URI from the app's file provider under version_apk, not a
        // file path, and the read-grant flag lets it open that URI.
        assertEquals("content://com.peldalix.client.fileprovider/version_apk/peldalix-111074.apk", install.getData().toString());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The update notification is gone once the download has finished and the installer has
        // been started.
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
    }
}
