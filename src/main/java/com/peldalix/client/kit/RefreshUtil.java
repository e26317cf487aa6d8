/*
 * setOnRefreshListener only forwards to setRefreshListener, so the spinner colours and listener
 * are set up in one place and a change there covers both names.
 */
package com.peldalix.client.kit;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Gives a SwipeRefreshLayout the app's four spinner colours and its refresh listener.
 */
public class RefreshUtil {

    public static void setRefreshListener(SwipeRefreshLayout refreshLayout, SwipeRefreshLayout.OnRefreshListener listener) {
        // While refreshing, the spinner cycles through these four framework colours in this order.
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        refreshLayout.setOnRefreshListener(listener);
    }

    public static void setOnRefreshListener(SwipeRefreshLayout refreshLayout, SwipeRefreshLayout.OnRefreshListener listener) {
        setRefreshListener(refreshLayout, listener);
    }
}
