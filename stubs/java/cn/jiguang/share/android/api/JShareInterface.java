/*
 * Stand-in for JShare's JShareInterface (not served). Sharing through JShare is a service that
 * can't run here; the app only sets it up, so both calls do nothing.
 */
package cn.jiguang.share.android.api;

import android.content.Context;

public class JShareInterface {

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }
}
