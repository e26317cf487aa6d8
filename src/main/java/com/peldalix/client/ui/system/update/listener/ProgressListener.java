/*
 * Callback that receives update progress as a single float value.
 */
package com.peldalix.client.ui.system.update.listener;

public interface ProgressListener {

    void onProgress(float progress);
}
