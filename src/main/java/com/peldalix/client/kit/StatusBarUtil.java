/*
 * All public methods end in setColor. The tag under kit_status_bar_offset is the only record that
 * a view went through titleBar, so clearing it sends the view through titleBar again.
 */
package com.peldalix.client.kit;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.peldalix.client.R;

/**
 * Lays the content under the status bar, colours the status bar, and pushes needOffsetView down
 * by the status-bar height. A view is pushed down only once, however often it is passed.
 */
public class StatusBarUtil {

    public static void setColor(Activity activity, int color, View needOffsetView) {
        ImmersionBar bar = ImmersionBar.with(activity);
        if (needOffsetView.getTag(R.id.kit_status_bar_offset) == null) {
            needOffsetView.setTag(R.id.kit_status_bar_offset, Boolean.TRUE);
            bar.titleBar(needOffsetView);
        }
        // The window colour is set after init, so it is the last colour applied to the window.
        bar.init();
        activity.getWindow().setStatusBarColor(color);
    }

    public static void setStatusBarColor(Activity activity, int color, View needOffsetView) {
        setColor(activity, color, needOffsetView);
    }

    public static void setStatusBar(Activity activity, int color, View needOffsetView) {
        setColor(activity, color, needOffsetView);
    }

    /**
     * A black status bar with the given alpha (0 is fully transparent).
     */
    public static void setTranslucent(Activity activity, int statusBarAlpha, View needOffsetView) {
        // Alpha runs 0 to 255: 128 gives Color.argb(128, 0, 0, 0), a half-transparent black.
        setColor(activity, Color.argb(statusBarAlpha, 0, 0, 0), needOffsetView);
    }
}
