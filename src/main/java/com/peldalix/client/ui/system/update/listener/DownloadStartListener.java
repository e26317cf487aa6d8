/*
 * Callback with no arguments, used to signal that an update download has begun.
 */
package com.peldalix.client.ui.system.update.listener;

public interface DownloadStartListener {

    void onDownloadStart();
}
