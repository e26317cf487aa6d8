/*
 * Stand-in for XDroidMvp's GlideCacheUtil (the library is not served): the size of Glide's disk
 * cache and clearing Glide's memory and disk caches.
 */
package cn.droidlover.xdroidmvp.kit;

import android.content.Context;

import com.bumptech.glide.Glide;

import java.io.File;
import java.text.DecimalFormat;

public class GlideCacheUtil {

    private static final GlideCacheUtil instance = new GlideCacheUtil();

    public static GlideCacheUtil getInstance() {
        return instance;
    }

    /** The size of Glide's disk cache folder, e.g. "1.25MB". */
    public String getCacheSize(Context context) {
        double size = folderSize(Glide.getPhotoCacheDir(context));
        String[] units = {"B", "KB", "MB", "GB"};
        int unit = 0;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return new DecimalFormat("0.00").format(size) + units[unit];
    }

    /**
     * Clears the memory cache (main thread) and the disk cache. Glide clears its disk cache only off
     * the main thread; the call waits for it, so a size read right after shows the cleared cache.
     */
    public void clearImageAllCache(final Context context) {
        Glide.get(context).clearMemory();
        Thread clearDisk = new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(context).clearDiskCache();
            }
        });
        clearDisk.start();
        try {
            clearDisk.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }
}
