/*
 * Extends the support SwipeRefreshLayout so that a gesture turning mainly horizontal is left to
 * the children instead of being intercepted for pull-to-refresh.
 */
package com.peldalix.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class SwipeRefreshLayout extends android.support.v4.widget.SwipeRefreshLayout {

    private float downY;
    private float downX;
    private int touchSlop;
    private boolean dragging;

    public SwipeRefreshLayout(Context context) {
        super(context);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                downX = ev.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a gesture is judged horizontal, every later move of it is refused until the
                // next down event resets the flag.
                if (dragging) {
                    return false;
                }
                float moveY = ev.getY();
                float offsetX = Math.abs(ev.getX() - downX);
                float offsetY = Math.abs(moveY - downY);
                // A move counts as horizontal only when its x distance exceeds both the touch slop
                // and the y distance; with slop 16, dx 30 and dy 10 stops interception, but dx 12
                // does not.
                if (offsetX > touchSlop && offsetX > offsetY) {
                    dragging = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
