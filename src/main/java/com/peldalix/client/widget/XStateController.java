/*
 * Lays one loading view over the children from the layout and shows or hides it. The loading flag
 * is the single state: showLoading and showContent set it and apply it to the current loading
 * view, and setLoadingView applies it to each new view. So showLoading may come before or after
 * the view is set, and hideLoading and restore are plain aliases of showContent.
 */
package com.peldalix.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds a screen's content (its children from the layout) and a loading view laid over it.
 * The screens give the loading view with setLoadingView / loadingView, show it with
 * showLoading before a request, and hide it again with showContent / hideLoading /
 * restore when the answer (or failure) is in.
 */
public class XStateController extends FrameLayout {

    private View loadingView;
    /**
     * Kept apart from the view so that a state set while no loading view exists still applies to
     * the one set later.
     */
    private boolean loading;

    public XStateController(Context context) {
        super(context);
    }

    public XStateController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XStateController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Replaces the loading view; the new one keeps the current state (shown or hidden). */
    public void setLoadingView(View view) {
        if (loadingView != null) {
            removeView(loadingView);
        }
        loadingView = view;
        view.setVisibility(loading ? VISIBLE : GONE);
        // Added last, so it sits above the layout's children and covers them.
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void loadingView(View view) {
        setLoadingView(view);
    }

    public void showLoading() {
        loading = true;
        if (loadingView != null) {
            loadingView.setVisibility(VISIBLE);
        }
    }

    /** Installs the given loading view and shows it. */
    public void showLoading(View view) {
        setLoadingView(view);
        showLoading();
    }

    public void showContent() {
        loading = false;
        if (loadingView != null) {
            loadingView.setVisibility(GONE);
        }
    }

    public void hideLoading() {
        showContent();
    }

    public void restore() {
        showContent();
    }
}
