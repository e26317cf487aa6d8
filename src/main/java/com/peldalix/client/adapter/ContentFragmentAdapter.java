package com.peldalix.client.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ContentFragmentAdapter extends FragmentStatePagerAdapter {

    private int position;

    private List<Fragment> fragments = new ArrayList<>();

    public int getPosition() {
        return position;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = fragments.get(position);
        return fragment;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }

    /**
     * Every page reports POSITION_NONE whenever the pager re-checks its
     * pages after a data change.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * Protected, so only subclasses can create it, with the manager that adds its pages.
     */
    protected ContentFragmentAdapter(FragmentManager fm) {
        super(fm);
    }
}
