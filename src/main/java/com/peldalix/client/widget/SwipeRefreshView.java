/*
 * Adds load-more paging to a pull-to-refresh layout that wraps a ListView. The list is found
 * during layout and given a scroll listener. When a scroll state change finds the last adapter
 * item visible, no load running and load-more not disabled, the view marks itself loading, shows a
 * footer and calls the LoadMoreListener. The caller must call setLoading(false) when the page
 * arrives, which hides the footer again. The same listener pauses Glide requests while the list
 * flings, resumes them when idle, and forwards onScroll to an optional ScrollListener.
 */
package com.peldalix.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;

import com.bumptech.glide.Glide;
import com.peldalix.client.R;
import com.peldalix.client.kit.CommonUtils;

public class SwipeRefreshView extends android.support.v4.widget.SwipeRefreshLayout {
    private final View footerView;
    private ListView listView;
    private boolean loading;//是否正在加载状态
    private LoadMoreListener loadListener;//加载更多事件监听器
    /**
     * This flag is public; while it is true, canLoadMore returns false whatever the list position.
     */
    public boolean loadMoreDisabled = false;//是否强制禁止加载更多操作
    private final int touchSlop;
    /**
     * Becomes 1 after the footer is first added; later loads only toggle its visibility instead of
     * adding it again.
     */
    int footerAdded = 0;
    private float downY;
    private float downX;
    public ScrollListener scrollListener;

    public SwipeRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footerView = View.inflate(context, R.layout.view_loadmore_footer, null);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        System.out.println("====" + touchSlop);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Children are not attached yet in the constructor, so the list is looked up here. Only a
        // ListView as the last child (after the progress circle the base class adds first) is
        // picked up, and only once.
        if (listView == null && getChildCount() > 0 && getChildAt(getChildCount() - 1) instanceof ListView) {
            listView = (ListView) getChildAt(getChildCount() - 1);
            attachScrollListener();
        }
    }

    /**
     * 判断当前是否可以执行加载更多
     */
    private boolean canLoadMore() {
        boolean canload = false;
        if (!loadMoreDisabled) {
            //到达底部的判断条件
            boolean onListBottom = listView != null && listView.getAdapter() != null &&
                    listView.getLastVisiblePosition() == (listView.getAdapter().getCount() - 1);
            if (onListBottom) {
                System.out.println("是最后一个条目");
            }
            //当前不在加载状态的判断
            boolean notLoading = !loading;
            if (notLoading) {
                System.out.println("不是正在加载状态");
            }
            //综合判断
            canload = onListBottom && notLoading;
        }
        return canload;
    }

    //加载更多的具体操作
    private void loadMore() {
        System.out.println("加载数据...");
        if (loadListener != null) {
            // Loading is set before calling the listener so that further scroll state callbacks
            // during the load are refused by canLoadMore.
            setLoading(true);
            loadListener.onLoadMore();
        }
    }

    //设置是否处于加载状态
    public void setLoading(boolean loading) {
        this.loading = loading;
        // Until the list has been found, only the flag changes and no footer is touched.
        if (!CommonUtils.isEmpty(listView)) {
            listView.getChildCount();
            if (this.loading) {
                if (footerAdded == 0) {
                    footerAdded = 1;
                    // Passing false for selectable keeps the footer row from being selected or
                    // clicked as a list item.
                    listView.addFooterView(footerView, null, false);
                } else {
                    footerView.setVisibility(VISIBLE);
                }
            } else {
                footerView.setVisibility(GONE);
                downX = 0;
                downY = 0;
            }
        }
    }

    private void attachScrollListener() {
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The bottom check runs on every scroll state change, including when a scroll
                // starts, not only when it stops.
                if (canLoadMore()) {
                    loadMore();
                }
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                        try {
                            // Exceptions from Glide are caught and printed, so a scroll callback
                            // never propagates them.
                            if (SwipeRefreshView.this.getContext() != null) {
                                Glide.with(SwipeRefreshView.this.getContext()).pauseRequests();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // 当前正在滑动
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        try {
                            if (SwipeRefreshView.this.getContext() != null) {
                                Glide.with(SwipeRefreshView.this.getContext()).resumeRequests();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // 停止滚动状态
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (scrollListener != null) {
                    scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
            }
        });
    }

    public void setOnLoadListener(LoadMoreListener listener) {
        this.loadListener = listener;
    }

    public interface LoadMoreListener {
        public void onLoadMore();
    }

    public interface ScrollListener {
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount);
    }
}
