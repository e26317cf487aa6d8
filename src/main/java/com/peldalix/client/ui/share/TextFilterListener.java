/*
 * Callback for text changes, taking the same four arguments as TextWatcher.onTextChanged.
 */
package com.peldalix.client.ui.share;

public interface TextFilterListener {
    void onTextChanged(CharSequence s, int start, int before, int count);
}
