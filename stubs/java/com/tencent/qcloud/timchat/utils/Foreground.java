/*
 * Stand-in for the TIMChat demo's Foreground (not served): the demo tracks whether the app is in
 * front to decide how chat notifications show. Nothing here reads that, so init() tracks nothing.
 */
package com.tencent.qcloud.timchat.utils;

import android.app.Application;

public class Foreground {

    public static void init(Application application) {
    }
}
