/*
 * A vertical layout whose first child (the header) scrolls away before the scrollable view inside
 * the last child moves; each scroll is reported as onScroll(current offset, largest offset).
 */
package com.example.clander.custom;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public class ScrollableLayout extends LinearLayout {

    public interface OnScrollListener {
        void onScroll(int topY, int translationY);
    }

    /** Holds the inner view that scrolls on its own once the header is gone. */
    public static class ScrollableHelper {
        private View scrollableView;

        public void setScrollableView(View view) {
            scrollableView = view;
        }

        /** True when the inner view shows its top (or there is none). */
        public boolean isTop() {
            return scrollableView == null || !ViewCompat.canScrollVertically(scrollableView, -1);
        }
    }

    private final ScrollableHelper helper = new ScrollableHelper();
    private OnScrollListener onScrollListener;
    private final int touchSlop;
    private float downY;
    private float lastY;
    /**
     * Header height from the last measure, and the largest allowed scrollY; it is 0 until two
     * children have been measured, so the layout does not scroll before then.
     */
    private int maxY;

    public ScrollableLayout(Context context) {
        this(context, null);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public ScrollableHelper getHelper() {
        return helper;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        onScrollListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The last child gets the whole height, so it fills the screen once the header is scrolled off.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With fewer than two children the first measure pass stands and maxY is left unchanged.
        if (getChildCount() < 2) {
            return;
        }
        View header = getChildAt(0);
        maxY = header.getMeasuredHeight();
        // The second pass measures the children against the visible height plus the header height,
        // then reports only the visible height. The content below the header can then be scrolled
        // up by exactly maxY.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) + maxY, MeasureSpec.EXACTLY));
        setMeasuredDimension(getMeasuredWidth(), MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                lastY = downY;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // Takes over a vertical drag past the touch slop when the drag would move the
                // header: upward (dy < 0) while the header is not fully scrolled off, or downward
                // while it is partly off and the inner view is at its top. Otherwise the child
                // keeps the gesture.
                if (Math.abs(dy) > touchSlop
                        && ((dy < 0 && getScrollY() < maxY) || (dy > 0 && getScrollY() > 0 && helper.isTop()))) {
                    // Resets lastY to the intercept point so the first scrollBy does not jump by
                    // the slop distance already travelled.
                    lastY = ev.getY();
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Claiming the down event makes the following move events come to this method.
                return true;
            case MotionEvent.ACTION_MOVE:
                // A finger moving up by 10 px gives lastY - y = 10, which scrolls the content up
                // by 10.
                scrollBy(0, (int) (lastY - event.getY()));
                lastY = event.getY();
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void scrollTo(int x, int y) {
        // View.scrollBy goes through scrollTo, so this clamp bounds every scroll. With maxY 300, a
        // target of 320 becomes 300 and a target of -5 becomes 0. The listener gets the clamped
        // value and maxY.
        y = Math.max(0, Math.min(y, maxY));
        super.scrollTo(x, y);
        if (onScrollListener != null) {
            onScrollListener.onScroll(y, maxY);
        }
    }
}
