/*
 * Gathers device memory figures and this app's PackageInfo. getVersionName here and
 * VersionUtil.getVersionCode both go through getPackageInfo, so the package lookup and its one
 * exception path live in a single place.
 */
package com.peldalix.client.kit;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class DeviceInfo {

    /**
     * Bytes in a mebibyte; dividing by this float keeps fractions, so 536,870,912 bytes gives
     * 512.0.
     */
    private static final float MB = 1024f * 1024f;

    /**
     * Memory in MB: [0] the device's total memory, [1] the memory this app's Java heap uses, [2]
     * the memory still available to the system.
     */
    public static float[] getMemoryStats(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        Runtime runtime = Runtime.getRuntime();
        // The heap figure is what the runtime has claimed minus its free part: 48 MB claimed with
        // 16 MB free gives 32.0.
        return new float[]{
                memoryInfo.totalMem / MB,
                (runtime.totalMemory() - runtime.freeMemory()) / MB,
                memoryInfo.availMem / MB};
    }

    public static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed.
            throw new IllegalStateException(e);
        }
    }

    public static String getVersionName(Context context) {
        return getPackageInfo(context).versionName;
    }
}
