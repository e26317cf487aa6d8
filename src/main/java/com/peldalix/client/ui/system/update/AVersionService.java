/*
 * Missing class of the app's update module, written from its subclass CheckVersionServices: a
 * service that sends the VersionCheckRequest of the Intent extra "VERSION_PARAMS_KEY" and hands the
 * response body to checkVersion(this, body). showUpdateDialog, called there for a newer version,
 * posts a notification (a service has no window for a dialog); tapping it opens the download url.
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

import com.peldalix.client.R;

import java.io.IOException;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public abstract class AVersionService extends IntentService {

    private static final String CHANNEL_ID = "version_update";

    public AVersionService() {
        super("AVersionService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        VersionCheckRequest request = (VersionCheckRequest) intent.getSerializableExtra("VERSION_PARAMS_KEY");
        Request.Builder builder = new Request.Builder();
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
            checkVersion(this, response.body().string());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public abstract void checkVersion(AVersionService service, String content);

    public void showUpdateDialog(String downloadUrl, String title, String content) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_DEFAULT));
        }
        PendingIntent open = PendingIntent.getActivity(this, 0,
                new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)), PendingIntent.FLAG_IMMUTABLE);
        manager.notify(1, new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(open)
                .setAutoCancel(true)
                .build());
    }
}
