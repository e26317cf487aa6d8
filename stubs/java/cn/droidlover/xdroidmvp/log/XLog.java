/*
 * Stand-in for XDroidMvp's XLog (the library is not served): debug logging on android.util.Log.
 * Callers pass a message and sometimes values after it; the values are appended to the message.
 */
package cn.droidlover.xdroidmvp.log;

import android.text.TextUtils;
import android.util.Log;

public class XLog {

    private static final String TAG = "XLog";

    public static void d(String msg, Object... args) {
        Log.d(TAG, args.length == 0 ? msg : msg + " " + TextUtils.join(" ", args));
    }
}
