/*
 * Callback with no arguments, signalling that an update check has finished without passing its
 * outcome.
 */
package com.peldalix.client.ui.system.update.listener;

public interface UpdateCheckListener {

    void onUpdateChecked();
}
