/*
 * Stand-in for thefinestartist's LogUtil (the utils library is not served): debug logging of any
 * object under one tag.
 */
package com.thefinestartist.utils.log;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "LogUtil";

    public static void d(Object object) {
        Log.d(TAG, String.valueOf(object));
    }
}
