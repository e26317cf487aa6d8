/*
 * Fragments go through BaseFragmentAdapter with the activity's support FragmentManager, and plain
 * views through the private ViewListAdapter. Both set the adapter before tying the strip on, so
 * the pager already has its pages then.
 */
package com.peldalix.client.kit;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.peldalix.client.adapter.BaseFragmentAdapter;
import com.peldalix.client.widget.PagerSlidingTabStrip;

import java.util.List;

/**
 * Fills a ViewPager with pages titled by position (titles.get(i) labels page i) and ties the tab
 * strip to it. Without a tab strip (null) only the pager is set up.
 */
public class TabPagerHelper {

    public void setupFragmentPager(FragmentActivity activity, List<String> titles, List<Fragment> fragments,
                                   PagerSlidingTabStrip tabs, ViewPager viewPager) {
        // toArray copies the titles as they are now; later changes to the titles list do not reach
        // this adapter.
        viewPager.setAdapter(new BaseFragmentAdapter<>(activity.getSupportFragmentManager(), fragments,
                titles.toArray(new String[0])));
        if (tabs != null) {
            tabs.setViewPager(viewPager);
        }
    }

    public void setupViewPager(Activity activity, List<String> titles, List<View> views,
                               PagerSlidingTabStrip tabs, ViewPager viewPager) {
        // Here both lists are kept by reference, so the count and titles are read from them
        // whenever the pager asks.
        viewPager.setAdapter(new ViewListAdapter(titles, views));
        if (tabs != null) {
            tabs.setViewPager(viewPager);
        }
    }

    private static class ViewListAdapter extends PagerAdapter {
        private final List<String> titles;
        private final List<View> views;

        ViewListAdapter(List<String> titles, List<View> views) {
            this.titles = titles;
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page key is the view itself, so a page matches only its own view object.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A view that already has a parent makes addView throw, so each view must be free and
            // appear only once in the list.
            View view = views.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // titles needs an entry for each position in views.
            return titles.get(position);
        }
    }
}
