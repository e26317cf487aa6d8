/*
 * Each call reads AppInit.context when it runs, so none works before that field is set; getString4
 * only forwards to getString.
 */
package com.peldalix.client.kit;

import android.support.v4.content.ContextCompat;

import cn.droidlover.xdroidmvp.AppInit;

/**
 * Reads the app's resources through the application context (AppInit.context, set by App), for
 * code that has no context of its own.
 */
public class ResourceUtil {

    public static String getString(int resId) {
        return AppInit.context.getString(resId);
    }

    public static String getString4(int resId) {
        return getString(resId);
    }

    public static int getColor(int resId) {
        // ContextCompat resolves the colour the same way on old and new API levels and returns it
        // as a packed ARGB int.
        return ContextCompat.getColor(AppInit.context, resId);
    }

    /**
     * The dimension in pixels, unrounded.
     */
    public static float getDimension2(int resId) {
        return AppInit.context.getResources().getDimension(resId);
    }
}
