/*
 * Picks and creates the folder used for version files. It uses external storage when mounted and
 * the data directory otherwise.
 */
package com.peldalix.client.ui.system.update;

import android.os.Environment;

import java.io.File;

public class VersionPathUtils {

    /**
     * 获取版本的文件夹
     */
    public static String getVersionDirectory() {
        String directory = null;
        if (isExternalStorageMounted()) {
            // The returned path ends in a slash, so callers can append a file name directly.
            directory = Environment.getExternalStorageDirectory() + "/SampleApp/SampleAppVersionPath/";
        } else {
            directory = Environment.getDataDirectory().getPath() + "/SampleApp/SampleAppVersionPath/";
        }
        File file = new File(directory);
        // mkdirs also creates any missing parent folders.
        if (!file.exists()) {
            file.mkdirs();
        }
        return directory;
    }

    /**
     * 获取SD卡是否存在
     */
    public static boolean isExternalStorageMounted() {
        // Only the MEDIA_MOUNTED state counts as available; other states lead to the data
        // directory.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }
}
