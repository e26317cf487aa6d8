/*
 * Info/debug log lines of the IM chat, written to Logcat.
 */
package com.peldalix.client.tencentchat;

import android.util.Log;

/**
 * Offers only the info and debug levels; both hand tag and message to android.util.Log unchanged.
 */
public class Logger {

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }
}
