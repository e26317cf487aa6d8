/*
 * Callback that receives the APK file produced by an update download.
 */
package com.peldalix.client.ui.system.update.listener;

import java.io.File;

public interface ApkDownloadListener {
    void onApkDownloaded(File apkFile);
}
