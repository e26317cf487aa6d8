/*
 * Stand-in for the TIMChat demo's MyApplication (not served): only its static context holder,
 * which the app fills in App.onCreate.
 */
package com.tencent.qcloud.timchat;

import android.content.Context;

public class MyApplication {

    private static Context context;

    public static void setContext(Context context) {
        MyApplication.context = context;
    }

    public static Context getContext() {
        return context;
    }
}
