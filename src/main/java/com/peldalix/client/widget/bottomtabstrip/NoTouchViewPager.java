/*
 * Pager whose own swipe handling is switched by the public touchEnabled flag, which starts off;
 * paging from code still works.
 */
package com.peldalix.client.widget.bottomtabstrip;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that ignores swipes until touchEnabled is set. Touches still reach the pages, so taps
 * on a page keep working while swiping is off.
 */
public class NoTouchViewPager extends ViewPager {

    public boolean touchEnabled = false;

    public NoTouchViewPager(Context context) {
        super(context);
    }

    public NoTouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The && skips the ViewPager's handling while the flag is off, so it never starts a drag
        // and never takes the event away from a page.
        return touchEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return touchEnabled && super.onTouchEvent(ev);
    }
}
