/*
 * Stand-in for PictureSelector 2.x's DoubleUtils (not served): tells a second tap that comes too
 * soon after the last accepted one.
 */
package com.luck.picture.lib.tools;

public final class DoubleUtils {

    private static final long MIN_INTERVAL_MS = 800;
    private static long lastClickTime;

    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < MIN_INTERVAL_MS) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
