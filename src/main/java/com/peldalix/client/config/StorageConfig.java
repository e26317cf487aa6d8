/*
 * Static storage settings: the external storage root path, read once when the class loads, a
 * player cache folder beneath it, and mutable play mode and enable flags.
 */
package com.peldalix.client.config;

import android.os.Environment;

public class StorageConfig {
    public static int playMode = 0;
    public static final String externalRootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
    public static final String playerCacheDir = externalRootPath + "/PLDroidPlayer";
    public static boolean enabled = true;
}
