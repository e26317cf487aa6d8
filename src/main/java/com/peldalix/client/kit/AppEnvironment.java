/*
 * Keeps a static application reference and an external-storage cache path, and measures the screen
 * by reading the default display of a context's window manager into a new DisplayMetrics object.
 */
package com.peldalix.client.kit;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.File;

public class AppEnvironment {
    private static Application application   = null;

    /*
     SD卡根目录/wlcache/
    */
    private static String cacheDirectory = Environment.getExternalStorageDirectory() + File
            .separator + "wlcache";


    /**
     * Fills a fresh DisplayMetrics on each call, so the values match the display at the moment of
     * the call.
     */
    public static DisplayMetrics getDisplayMetrics(Context context) {
        WindowManager windowManager = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);

        return displayMetrics;
    }

}
