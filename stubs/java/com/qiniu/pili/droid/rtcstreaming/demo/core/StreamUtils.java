/*
 * Stand-in for the Qiniu RTC demo's StreamUtils (not served): it asks for a live room and its chat id.
 * The room's details are posted to the app's live API (http://live.shop.example/api/v4/live_mobile/create_room,
 * through ServerConfig) and the answer's body is handed back as it came; null when no answer comes.
 * The callers block on it, off the main thread.
 */
package com.qiniu.pili.droid.rtcstreaming.demo.core;

import com.peldalix.client.config.ServerConfig;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class StreamUtils {

    private static final String CREATE_ROOM = "http://live.shop.example/api/v4/live_mobile/create_room";

    public static String mUserId;

    public static String requestChatidb(String mobile, String roomName, String address, String position, int copyroomId) {
        return post(room(mobile, roomName, address, position, copyroomId));
    }

    public static String requestChatidc(String mobile, String roomName, String address, String position, int copyroomId, int type, int assessUid) {
        return post(room(mobile, roomName, address, position, copyroomId)
                .add("type", String.valueOf(type))
                .add("assess_uid", String.valueOf(assessUid)));
    }

    private static FormBody.Builder room(String mobile, String roomName, String address, String position, int copyroomId) {
        FormBody.Builder form = new FormBody.Builder();
        String[] fields = {"mobile", mobile, "room_name", roomName, "address", address, "head_title", position};
        for (int i = 0; i < fields.length; i += 2) {
            if (fields[i + 1] != null) {
                form.add(fields[i], fields[i + 1]);
            }
        }
        return form.add("copyroom_id", String.valueOf(copyroomId));
    }

    private static String post(FormBody.Builder form) {
        Request request = new Request.Builder().url(ServerConfig.url(CREATE_ROOM)).post(form.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.isSuccessful() ? response.body().string() : null;
        } catch (IOException e) {
            return null;
        }
    }
}
