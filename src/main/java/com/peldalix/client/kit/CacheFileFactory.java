/*
 * Each call gives a new JPEG path, named by the nanosecond clock, in one shared folder. Callers
 * create the file by writing to it.
 */
package com.peldalix.client.kit;

import android.os.Environment;

import java.io.File;

/**
 * Hands out new files in the app's cache folder on external storage (peldalix/cache), which
 * other apps such as WeChat can read when the file is shared. The folder is created when
 * missing; the file itself is not.
 */
public class CacheFileFactory {

    private final File directory = new File(Environment.getExternalStorageDirectory(), "peldalix/cache");

    public File newCacheFile() {
        // mkdirs runs on every call, so the folder comes back if it was removed after an earlier
        // call.
        directory.mkdirs();
        return new File(directory, "cache_" + System.nanoTime() + ".jpg");
    }

    public File createFile() {
        return newCacheFile();
    }
}
