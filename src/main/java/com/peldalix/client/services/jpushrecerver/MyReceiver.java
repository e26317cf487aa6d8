/*
 * Handles push broadcasts: every broadcast bumps a static counter, posts a NoticeRichBean on the
 * default EventBus and logs the full extras before the action string picks a branch. Most branches
 * only log, while an opened notification launches NoticeActivity carrying the push extras.
 * bundleToString formats the extras for that log, reading known keys with their real types and
 * expanding the JSON extra key by key.
 */
package com.peldalix.client.services.jpushrecerver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.peldalix.client.model.busbean.NoticeRichBean;
import com.peldalix.client.ui.salesmanage.NoticeActivity;

import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
    /**
     * Counts every broadcast since the process started, whatever its action and even if handling
     * later fails.
     */
    public static int receivedCount = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            receivedCount++;
            // Posted before the action is checked, so subscribers hear about registration and
            // connection broadcasts too.
            EventBus.getDefault().post(new NoticeRichBean());
            // A broadcast without extras gives null here, which makes bundleToString throw; the
            // outer catch logs it after the count and event have already happened.
            Bundle bundle = intent.getExtras();
            Logger.d("JIGUANG-Example", "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + bundleToString(bundle));

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Logger.d("JIGUANG-Example", "[MyReceiver] 接收Registration Id : " + regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Logger.d("JIGUANG-Example", "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                handleMessage(context, bundle);
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Logger.d("JIGUANG-Example", "[MyReceiver] 接收到推送下来的通知");
                // A missing ID reads as 0.
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Logger.d("JIGUANG-Example", "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Logger.d("JIGUANG-Example", "[MyReceiver] 用户点击打开了通知");
                //打开自定义的Activity
                String extraStr = bundle.getString("cn.jpush.android.EXTRA");
                // An empty extra becomes an empty object; malformed JSON throws, so the outer
                // catch runs and NoticeActivity is not opened.
                JSONObject extras = TextUtils.isEmpty(extraStr) ? new JSONObject() : new JSONObject(extraStr);
                String type = extras.optString("type");
                switch (type){
                    case "":
                        break;

                }
                Intent i = new Intent(context, NoticeActivity.class);
                i.putExtras(bundle);
                // NEW_TASK is required when starting an activity from a receiver's context;
                // CLEAR_TOP brings an existing NoticeActivity forward by finishing the activities
                // above it.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Logger.d("JIGUANG-Example", "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Defaults to false when the extra is absent.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Logger.w("JIGUANG-Example", "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Logger.d("JIGUANG-Example", "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e){
            Logger.e("JIGUANG-Example", "[MyReceiver] onReceive error: " + e);
        }
    }

    // 打印所有的 intent extra 数据
    private static String bundleToString(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            // Typed reads are needed here because getString returns null for int and boolean
            // values.
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty extra adds nothing to the output.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Logger.i("JIGUANG-Example", "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        // Each JSON entry gets its own line; an extra of {"type":"a"} yields
                        // "key:cn.jpush.android.EXTRA, value: [type - a]".
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // Unparseable extra JSON is logged and left out, while the other keys still
                    // print.
                    Logger.e("JIGUANG-Example", "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    private void handleMessage(Context context, Bundle bundle) {
    }
}
