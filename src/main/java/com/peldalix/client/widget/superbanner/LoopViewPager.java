/*
 * A ViewPager that turns its own pages on a timer and passes every touch event to an optional
 * listener before the pager handles it. The timer is a single Runnable that reposts itself on the
 * view's own message queue. setLooperPic is the only switch: it stores the wanted state in looping
 * and cancels or schedules the post. Attaching to a window replays that state, and detaching
 * cancels the pending post without clearing the flag. release is the teardown call.
 */
package com.peldalix.client.widget.superbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Banner pager that turns to the next picture every 3 s while looping is on (setLooperPic(true)),
 * going from the last page back to the first. Every touch event is first reported to the
 * OnDispatchTouchEventListener, which callers use to pause looping while a finger is down.
 */
public class LoopViewPager extends ViewPager {

    /**
     * Delay in milliseconds before the first turn and between turns, since nextPage reposts itself
     * with the same value.
     */
    private static final long LOOP_INTERVAL = 3000;

    /**
     * Kept apart from the posted callback so onAttachedToWindow can restore the wanted state after
     * a detach has cancelled the post.
     */
    private boolean looping;
    private OnDispatchTouchEventListener dispatchTouchEventListener;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            // The index wraps by modulo: with 4 pages, page 3 goes to (3 + 1) % 4 = 0. With no
            // adapter or a single page nothing turns, but the runnable still reposts, so turning
            // starts by itself once pages appear.
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                setCurrentItem((getCurrentItem() + 1) % adapter.getCount());
            }
            postDelayed(this, LOOP_INTERVAL);
        }
    };

    public interface OnDispatchTouchEventListener {
        void onDispatchTouchEvent(MotionEvent event);
    }

    public LoopViewPager(Context context) {
        super(context);
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDispatchTouchEventListener(OnDispatchTouchEventListener listener) {
        dispatchTouchEventListener = listener;
    }

    /**
     * Starts looping (the first turn comes one interval later) or stops it.
     */
    public void setLooperPic(boolean loop) {
        looping = loop;
        // Clearing first keeps repeated setLooperPic(true) calls from stacking two chains, which
        // would turn pages twice per interval.
        removeCallbacks(nextPage);
        if (loop) {
            postDelayed(nextPage, LOOP_INTERVAL);
        }
    }

    /**
     * Stops looping and drops the touch listener; called when the screen goes away.
     */
    public void release() {
        setLooperPic(false);
        dispatchTouchEventListener = null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The listener sees each event before the pager and its children do, and it cannot consume
        // the event; the result is always the pager's own.
        if (dispatchTouchEventListener != null) {
            dispatchTouchEventListener.onDispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Looping pauses while the banner is off screen and picks up again when it comes back.
        setLooperPic(looping);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only the post is cancelled; looping keeps its value, which is what lets the attach
        // handler resume.
        removeCallbacks(nextPage);
        super.onDetachedFromWindow();
    }
}
