/*
 * Stand-in for the Qiniu RTC demo's StreamUtils (not served): it asks the demo's room server for a
 * live room and chat id. That server can't be had, so every request answers null, which the
 * callers show as a network failure.
 */
package com.qiniu.pili.droid.rtcstreaming.demo.core;

public class StreamUtils {

    public static String mUserId;

    public static String requestChatidb(String mobile, String roomName, String address, String position, int copyroomId) {
        return null;
    }

    public static String requestChatidc(String mobile, String roomName, String address, String position, int copyroomId, int type, int assessUid) {
        return null;
    }
}
