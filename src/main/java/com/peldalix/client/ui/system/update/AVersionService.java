/*
 * Update service: sends the VersionCheckRequest of extra "VERSION_PARAMS_KEY" and hands the answer to
 * checkVersion; a newer version is offered in a notification whose tap downloads the APK
 * ("DOWNLOAD_URL_KEY") and opens the installer on it.
 */
package com.peldalix.client.ui.system.update;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;

import com.peldalix.client.R;
import com.peldalix.client.ui.system.update.listener.ApkDownloadListener;
import com.peldalix.client.ui.system.update.listener.DownloadStartListener;
import com.peldalix.client.ui.system.update.listener.ProgressListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Does two jobs, picked by the Intent: with DOWNLOAD_URL_KEY it downloads and installs, otherwise
 * it runs a version check. IntentService handles one Intent at a time on a worker thread, which is
 * why the network calls here run synchronously.
 */
public abstract class AVersionService extends IntentService {

    /** VersionFileProvider's authority, as the manifest declares it. */
    public static final String FILE_PROVIDER_AUTHORITY = "com.peldalix.client.fileprovider";
    /**
     * The extra that switches onHandleIntent from checking to downloading; showUpdateDialog puts
     * it on the notification's Intent.
     */
    public static final String DOWNLOAD_URL_KEY = "DOWNLOAD_URL_KEY";
    private static final String CHANNEL_ID = "version_update";
    /**
     * One id serves the update offer, the download progress and its removal, so each notice
     * replaces the one before.
     */
    private static final int NOTIFICATION_ID = 1;

    public AVersionService() {
        super("AVersionService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String downloadUrl = intent.getStringExtra(DOWNLOAD_URL_KEY);
        // This branch is taken when the notification from showUpdateDialog is tapped.
        if (downloadUrl != null) {
            downloadAndInstall(downloadUrl);
            return;
        }
        VersionCheckRequest request = (VersionCheckRequest) intent.getSerializableExtra("VERSION_PARAMS_KEY");
        Request.Builder builder = new Request.Builder();
        // For GET the parameters go into the query string; any other method sends them as a form
        // body with POST. The method is GET unless the request was given another.
        if (request.getRequestMethod() == HttpMethod.GET) {
            HttpUrl.Builder url = HttpUrl.get(request.getRequestUrl()).newBuilder();
            for (Map.Entry<String, String> param : request.getRequestParams().urlParamsMap.entrySet()) {
                url.addQueryParameter(param.getKey(), param.getValue());
            }
            builder.url(url.build());
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : request.getRequestParams().urlParamsMap.entrySet()) {
                form.add(param.getKey(), param.getValue());
            }
            builder.url(request.getRequestUrl()).post(form.build());
        }
        try {
            Response response = new OkHttpClient().newCall(builder.build()).execute();
            // The raw response body text is handed to the subclass on this worker thread.
            checkVersion(this, response.body().string());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Given the service itself, so an implementation can reach showUpdateDialog.
     */
    public abstract void checkVersion(AVersionService service, String content);

    public void showUpdateDialog(String downloadUrl, String title, String content) {
        // The PendingIntent targets getClass(), the running subclass, so a tap comes back to
        // onHandleIntent with the url set; FLAG_UPDATE_CURRENT puts the newest url into an earlier
        // pending intent with request code 0.
        PendingIntent download = PendingIntent.getService(this, 0,
                new Intent(this, getClass()).putExtra(DOWNLOAD_URL_KEY, downloadUrl),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        notificationManager().notify(NOTIFICATION_ID, new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(content)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(content))
                .setContentIntent(download)
                .setAutoCancel(true)
                .build());
    }

    private NotificationManager notificationManager() {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // From VERSION_CODES.O a notification needs a channel; creating one that already exists
        // keeps the user's settings for it, so this may run before every notify.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.msg_version_update_titile), NotificationManager.IMPORTANCE_DEFAULT));
        }
        return manager;
    }

    private void downloadAndInstall(String downloadUrl) {
        final NotificationManager manager = notificationManager();
        final NotificationCompat.Builder progress = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getString(R.string.msg_version_downloading))
                .setOnlyAlertOnce(true);
        // The APK is named after the last path segment of the url, e.g. a url ending in
        // /files/app.apk gives app.apk in the version directory.
        File apk = new File(VersionPathUtils.getVersionDirectory(), Uri.parse(downloadUrl).getLastPathSegment());
        download(downloadUrl, apk, new DownloadStartListener() {
            @Override
            public void onDownloadStart() {
                // Shows the bar at 0 of 100 before the first bytes arrive.
                manager.notify(NOTIFICATION_ID, progress.setProgress(100, 0, false).build());
            }
        }, new ProgressListener() {
            @Override
            public void onProgress(float value) {
                // The 0 to 1 fraction becomes whole percent, e.g. 0.237 shows 23.
                manager.notify(NOTIFICATION_ID, progress.setProgress(100, (int) (value * 100), false).build());
            }
        }, new ApkDownloadListener() {
            @Override
            public void onApkDownloaded(File apkFile) {
                // The progress notice is removed before the installer opens.
                manager.cancel(NOTIFICATION_ID);
                install(apkFile);
            }
        });
    }

    /** Writes the body of the url into the file; the progress is told at each whole percent. */
    private void download(String url, File apk, DownloadStartListener start, ProgressListener progress, ApkDownloadListener done) {
        try {
            Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
            // A non-success status ends here: nothing is written and no listener is called.
            if (!response.isSuccessful()) {
                response.close();
                return;
            }
            ResponseBody body = response.body();
            // contentLength is -1 when the server gives no length; then the guard below never
            // reports progress.
            long total = body.contentLength();
            start.onDownloadStart();
            InputStream in = body.byteStream();
            OutputStream out = new FileOutputStream(apk);
            byte[] buffer = new byte[8192];
            long written = 0;
            int percent = 0;
            for (int read; (read = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, read);
                written += read;
                // Progress is reported only when the whole percent changes; with total 2,000,000,
                // 8192 bytes give 0% and no call, while 20,000 bytes give 1% and onProgress(0.01).
                // The multiplication is done in long, so large files do not overflow.
                if (total > 0 && (int) (written * 100 / total) != percent) {
                    percent = (int) (written * 100 / total);
                    progress.onProgress(written / (float) total);
                }
            }
            out.close();
            body.close();
            // Called only after the whole body is written and the file closed.
            done.onApkDownloaded(apk);
        } catch (IOException e) {
            // Any read or write error stops the download without calling done, so nothing is
            // installed.
            e.printStackTrace();
        }
    }

    private void install(File apk) {
        Intent install = new Intent(Intent.ACTION_VIEW);
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(this, FILE_PROVIDER_AUTHORITY, apk)
                : Uri.fromFile(apk);
        install.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is needed to start an activity from a service, and the read grant lets the
        // installer open the content Uri.
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(install);
    }
}
