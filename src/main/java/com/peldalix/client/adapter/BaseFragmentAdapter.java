/*
 * Fragment pager adapter over a list of fragments with one title per page. Counts and items come
 * straight from the list, and titles are read by position.
 */
package com.peldalix.client.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class BaseFragmentAdapter<T extends Fragment> extends FragmentPagerAdapter {
    protected List<T> fragments;
    protected String[] titles;

    public BaseFragmentAdapter(FragmentManager fm, List<T> fragments, String[] titles) {
        super(fm);
        // A null list becomes an empty one, so isFragmentsNull is false after construction and
        // getCount gives 0 rather than failing.
        this.fragments = fragments == null ? new ArrayList<T>() : fragments;
        this.titles = titles;

    }

    @Override
    public T getItem(int position) {
        return isFragmentsNull() ? null : fragments.get(position);
    }

    @Override
    public int getCount() {
        return isFragmentsNull() ? 0 : fragments.size();
    }

    public boolean isFragmentsNull() {
        return fragments == null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles is indexed with no check, so it needs at least getCount() entries.
        return titles[position];
    }
}
