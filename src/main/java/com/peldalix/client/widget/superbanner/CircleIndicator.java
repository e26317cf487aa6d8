/*
 * Dot indicator kept in step with a ViewPager through one stored page listener. setViewPager
 * detaches that listener from any previous pager, attaches it to the new one, rebuilds one plain
 * View per adapter page and marks the current one. Each page change then repaints all dots through
 * select.
 */
package com.peldalix.client.widget.superbanner;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.peldalix.client.R;

/**
 * A row of dots under a banner, one per page of the pager's adapter; the dot of the current page
 * is drawn selected. setViewPager must come after the pager's setAdapter.
 */
public class CircleIndicator extends LinearLayout {

    private ViewPager viewPager;
    /**
     * A single listener object, so it can be removed from the old pager when another is set.
     */
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = pager;
        pager.addOnPageChangeListener(pageListener);

        removeAllViews();
        int size = getResources().getDimensionPixelSize(R.dimen.circle_indicator_size);
        int margin = getResources().getDimensionPixelSize(R.dimen.circle_indicator_margin);
        // The count is read once; if the adapter's count changes, setViewPager must be called
        // again to rebuild the dots.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            LayoutParams params = new LayoutParams(size, size);
            // The margin goes on both sides, so neighbouring dots are two margins apart.
            params.leftMargin = margin;
            params.rightMargin = margin;
            addView(new View(getContext()), params);
        }
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        // Every dot is repainted; a position outside the range leaves all dots normal.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setBackgroundResource(i == position
                    ? R.drawable.circle_indicator_selected : R.drawable.circle_indicator_normal);
        }
    }
}
