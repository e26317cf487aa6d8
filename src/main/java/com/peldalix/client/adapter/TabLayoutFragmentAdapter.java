/*
 * Feeds a ViewPager one fragment per page, with titles taken from category entries. The fragments
 * are copied into the adapter's own list, while titles keeps the caller's list reference. getCount
 * follows the fragments, and a page with no matching title, or a null titles list, gets an empty
 * title.
 */
package com.peldalix.client.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.peldalix.client.model.GoodsCategoryResults;

import java.util.ArrayList;
import java.util.List;

public class TabLayoutFragmentAdapter<T extends Fragment> extends FragmentPagerAdapter {

    private List<Fragment> fragments = new ArrayList<>();
    private List<GoodsCategoryResults.TabTopTitle> titles = new ArrayList<>();

    public TabLayoutFragmentAdapter(FragmentManager fm, List<T> fragments, List<GoodsCategoryResults.TabTopTitle> titles) {
        super(fm);
        this.fragments.clear();
        this.fragments.addAll(fragments);
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles != null && titles.size() > position ? titles.get(position).getCategoryname() : "";
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }


}
