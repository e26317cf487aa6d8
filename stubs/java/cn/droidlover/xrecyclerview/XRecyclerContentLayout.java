/*
 * Stand-in for XRecyclerView's XRecyclerContentLayout (the library is not served): a frame holding
 * an XRecyclerView (the content) and a loading view, showing one or the other. The loading view is
 * a progress spinner until setLoadingView replaces it.
 */
package cn.droidlover.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class XRecyclerContentLayout extends FrameLayout {

    private XRecyclerView recyclerView;
    private View loadingView;

    public XRecyclerContentLayout(Context context) {
        this(context, null);
    }

    public XRecyclerContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new XRecyclerView(context);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ProgressBar progress = new ProgressBar(context);
        progress.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setLoadingView(progress);
    }

    public XRecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setLoadingView(View view) {
        if (loadingView != null) {
            removeView(loadingView);
        }
        loadingView = view;
        loadingView.setVisibility(GONE);
        addView(loadingView);
    }

    public void showLoading() {
        recyclerView.setVisibility(GONE);
        loadingView.setVisibility(VISIBLE);
    }

    public void hideLoading() {
        loadingView.setVisibility(GONE);
    }

    public void showContent() {
        loadingView.setVisibility(GONE);
        recyclerView.setVisibility(VISIBLE);
    }
}
