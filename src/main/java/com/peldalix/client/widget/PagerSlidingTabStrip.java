/*
 * Keeps a horizontal row of tab views in step with a ViewPager. setViewPager registers
 * pageListener on the pager. pageListener records the current position and scroll offset, centres
 * the matching tab and redraws, and onDraw paints the indicator from those two fields. selectTab
 * updates the selected state when the page changes. Every pager event is also forwarded to the
 * listener given to setOnPageChangeListener.
 */
package com.peldalix.client.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldalix.client.R;

/**
 * A row of tabs over a ViewPager, with a line under the current tab that follows the pager while
 * it scrolls. The screens add their own tab views (addTab / addTabView) before setViewPager; with
 * none added, setViewPager makes one text tab per page title. Tapping a tab opens its page, and
 * the current tab view is marked selected.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint();
    private final int indicatorHeight;
    private ViewPager pager;
    /**
     * Not registered on the pager itself. It only hears the events pageListener forwards, so
     * nothing reaches it before setViewPager.
     */
    private ViewPager.OnPageChangeListener delegatePageListener;
    private int currentPosition;
    /**
     * The fraction, from 0 to 1, of the way toward the next page; onDraw uses it to slide the
     * indicator.
     */
    private float currentPositionOffset;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            currentPositionOffset = positionOffset;
            scrollToTab(position, positionOffset);
            invalidate();
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            selectTab(position);
            if (delegatePageListener != null) {
                delegatePageListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrollStateChanged(state);
            }
        }
    };

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stretches the tab row to the strip's width when the tabs are narrower, so the weights
        // below can share the extra space.
        setFillViewport(true);
        // A ViewGroup skips onDraw unless this flag is cleared, and the indicator is drawn in
        // onDraw.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(ContextCompat.getColor(context, R.color.widget_tab_indicator));
        indicatorHeight = getResources().getDimensionPixelSize(R.dimen.widget_tab_indicator_height);
    }

    public void addTab(View tab) {
        // A tab's page index is its position in the row, so tabs must be added in page order, one
        // per page.
        final int position = tabsContainer.getChildCount();
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pager != null) {
                    pager.setCurrentItem(position);
                }
            }
        });
        // Weight 1 splits the leftover width evenly among the tabs. Tabs with wider content keep
        // their width, and the row scrolls.
        tabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT, 1f));
    }

    public void addTabView(View tab) {
        addTab(tab);
    }

    public void setViewPager(ViewPager pager) {
        if (this.pager != null) {
            // Detaching from the previous pager stops that pager from still driving this strip.
            this.pager.removeOnPageChangeListener(pageListener);
        }
        this.pager = pager;
        pager.addOnPageChangeListener(pageListener);
        PagerAdapter adapter = pager.getAdapter();
        // Page-title tabs are made only when the screen added none, so custom tabs are never
        // doubled.
        if (tabsContainer.getChildCount() == 0 && adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                TextView tab = new TextView(getContext());
                tab.setText(adapter.getPageTitle(i));
                tab.setGravity(Gravity.CENTER);
                addTab(tab);
            }
        }
        currentPosition = pager.getCurrentItem();
        currentPositionOffset = 0;
        // Syncs the selected state and the indicator with the pager's current page, because the
        // strip only hears page events that come later.
        selectTab(currentPosition);
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        delegatePageListener = listener;
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            tabsContainer.getChildAt(i).setSelected(i == position);
        }
    }

    private void scrollToTab(int position, float offset) {
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // The position to scroll to: the tab's left edge plus the dragged fraction of its
            // width.
            int x = tab.getLeft() + (int) (offset * tab.getWidth());
            // Subtracting half of the spare width centres the tab. Example: tab left 300, width
            // 100, offset 0.5 and strip width 400 give x = 350 and a scroll to 350 - 150 = 200.
            // HorizontalScrollView clamps the value to its scroll range.
            scrollTo(x - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentPosition);
        // When there is no tab at the current position, for example before any tab is added, no
        // indicator is drawn.
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabsContainer.getChildAt(currentPosition + 1);
        if (next != null && currentPositionOffset > 0) {
            // Both edges move toward the next tab's edges. Example: current tab 0–100, next tab
            // 100–250 and offset 0.4 give left 40 and right 160.
            left += currentPositionOffset * (next.getLeft() - left);
            right += currentPositionOffset * (next.getRight() - right);
        }
        // The line is drawn in content coordinates, so it scrolls with the tabs. It fills the
        // bottom indicatorHeight pixels.
        canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
    }
}
