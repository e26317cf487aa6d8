/*
 * Shim for the obfuscated name com.alibaba.android.arouter.e.a_2, which is ARouter's launcher
 * (nothing served carries this name): hands on to ARouter from arouter-api.
 */
package com.alibaba.android.arouter.e;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;

public class a_2 {

    /** openLog() */
    public static void d() {
        ARouter.openLog();
    }

    /** openDebug() */
    public static void b() {
        ARouter.openDebug();
    }

    /** init(Application) */
    public static void a(Application application) {
        ARouter.init(application);
    }
}
