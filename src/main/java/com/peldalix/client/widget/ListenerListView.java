/*
 * Listens to its own scroll events to work out a pixel scroll offset, which it reports to a
 * ScrollListener, while still serving a second, ordinary OnScrollListener. The constructor
 * installs one internal listener on the base class. setOnScrollListener is overridden to store the
 * outer listener instead of replacing that internal one. itemHeights remembers row heights, so
 * rows that have scrolled off the top still count.
 */
package com.peldalix.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A list that tells its ScrollListener how far it has been scrolled in pixels from the top, so a
 * screen can fade its toolbar in over a header.
 */
public class ListenerListView extends ListView {

    public interface ScrollListener {
        /**
         * @param scrollY              pixels scrolled from the top of the first item
         * @param firstVisibleItemView the first visible row (the header at the top)
         */
        void onScroll(ListView view, int firstVisibleItem, int scrollY, int visibleItemCount,
                      int totalItemCount, View firstVisibleItemView);
    }

    private ScrollListener scrollListener;
    /** A listener set from outside (e.g. SwipeRefreshView's load-more); it is called beside the scroll tracking, not instead of it. */
    private OnScrollListener outerListener;
    /** Heights of the rows seen so far, by position. */
    private final SparseIntArray itemHeights = new SparseIntArray();

    public ListenerListView(Context context) {
        this(context, null);
    }

    public ListenerListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public ListenerListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // super is needed here, because the overridden setOnScrollListener would only store this
        // listener as outerListener.
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (outerListener != null) {
                    outerListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The outer listener is called first, even when no ScrollListener is set or the
                // list has no rows.
                if (outerListener != null) {
                    outerListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
                View first = getChildAt(0);
                if (scrollListener == null || first == null) {
                    return;
                }
                for (int i = 0; i < getChildCount(); i++) {
                    // Heights are stored before the sum is taken, so the visible rows use their
                    // current heights.
                    itemHeights.put(firstVisibleItem + i, getChildAt(i).getHeight());
                }
                // first.getTop() is zero or negative once the first row is partly off-screen.
                int scrollY = -first.getTop();
                for (int i = 0; i < firstVisibleItem; i++) {
                    // Rows that were never seen read as 0 from the SparseIntArray. Example: rows
                    // of 100 px, firstVisibleItem 2 and a first top of -30 give 30 + 100 + 100 =
                    // 230.
                    scrollY += itemHeights.get(i);
                }
                scrollListener.onScroll(ListenerListView.this, firstVisibleItem, scrollY,
                        visibleItemCount, totalItemCount, first);
            }
        });
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        // This only stores the listener; the internal listener installed in the constructor stays
        // in place and forwards to it.
        outerListener = listener;
    }

    public void setOnScrollChangedListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }
}
