/*
 * Horizontal bar of tab items kept in one list that the Builder refills. build() and item taps
 * call setSelect, which checks only the item at the index and, after setupWithViewPager, moves the
 * pager there; the pager's page changes call setSelect back. Order matters: if the bar is built
 * first, setup then syncs the bar to the pager's page; if it is set up first, build() moves the
 * pager to page 0.
 */
package com.peldalix.client.widget.bottomtabstrip;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.peldalix.client.widget.bottomtabstrip.item.BaseTabItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom tab bar. builder().addItem(...).build() lays the items out side by side in equal widths
 * and checks the first one. A tap on an item selects it; after setupWithViewPager the bar and the
 * pager follow each other (tab index = page index).
 */
public class PageBottomTabLayout extends LinearLayout implements TabNavigation {

    private final List<BaseTabItem> items = new ArrayList<>();
    private ViewPager viewPager;

    public PageBottomTabLayout(Context context) {
        this(context, null);
    }

    public PageBottomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public Builder builder() {
        return new Builder();
    }

    public void setupWithViewPager(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setSelect(position);
            }
        });
        setSelect(pager.getCurrentItem());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void setSelect(int index) {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setChecked(i == index);
        }
        // The inequality guard ends the round trip: setCurrentItem fires onPageSelected, which
        // calls setSelect again with the same index and stops here. Passing false switches pages
        // without scrolling.
        if (viewPager != null && viewPager.getCurrentItem() != index) {
            viewPager.setCurrentItem(index, false);
        }
    }

    /**
     * Collects the tabs in order; build() replaces whatever the bar showed before.
     */
    public class Builder {
        private final List<BaseTabItem> newItems = new ArrayList<>();

        public Builder addItem(BaseTabItem item) {
            newItems.add(item);
            return this;
        }

        public TabNavigation build() {
            // Old items are removed from the bar first, so the same item views can be passed to a
            // new build.
            removeAllViews();
            items.clear();
            for (int i = 0; i < newItems.size(); i++) {
                // A final copy of i, since each click listener must keep its own index.
                final int index = i;
                BaseTabItem item = newItems.get(i);
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setSelect(index);
                    }
                });
                // Width 0 with weight 1, so the items share the bar's width equally.
                addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
                items.add(item);
            }
            setSelect(0);
            return PageBottomTabLayout.this;
        }
    }
}
