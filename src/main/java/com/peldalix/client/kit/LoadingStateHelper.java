/*
 * Making the helper is what starts loading, so a screen creates it when work begins and calls
 * hideLoading when done; nothing here shows the loading view a second time.
 */
package com.peldalix.client.kit;

import android.content.Context;
import android.view.View;

import com.peldalix.client.R;
import com.peldalix.client.widget.XStateController;

/**
 * Shows the app's loading view (view_loading) in a state controller from the moment it is made
 * until hideLoading brings the content back.
 */
public class LoadingStateHelper {

    private final XStateController stateController;

    public LoadingStateHelper(XStateController stateController, Context context) {
        this.stateController = stateController;
        stateController.setLoadingView(View.inflate(context, R.layout.view_loading, null));
        stateController.showLoading();
    }

    public void hideLoading() {
        stateController.showContent();
    }
}
