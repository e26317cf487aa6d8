/*
 * Lazy-loading fragment base whose stopRefreshing ends a pull-to-refresh spinner only when the
 * subclass returns a non-null swipe layout.
 */
package com.peldalix.client.ui.base;

import android.support.v4.widget.SwipeRefreshLayout;

import cn.droidlover.xdroidmvp.mvp.XLazyFragment;

public abstract class BaseFragment<T> extends XLazyFragment {


    public void stopRefreshing() {
        if (getSwipeRefreshLayout() != null) {
            getSwipeRefreshLayout().setRefreshing(false);
        }
    }

    public abstract SwipeRefreshLayout getSwipeRefreshLayout();
}
