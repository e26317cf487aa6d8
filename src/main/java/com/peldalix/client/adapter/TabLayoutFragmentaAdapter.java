/*
 * Pages fragments held in a SparseArray, in ascending key order, and uses each key as that page's
 * item id. FragmentPagerAdapter finds an existing fragment by item id, so a page keeps its
 * fragment when its key moves to another index. getItemPosition answers POSITION_NONE for every
 * page, so notifyDataSetChanged makes the pager instantiate every page again. The SparseArray is
 * the caller's own object, so the adapter reads any later changes the caller makes to it.
 */
package com.peldalix.client.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.peldalix.client.model.GoodsCategoryResults;

import java.util.ArrayList;
import java.util.List;

public class TabLayoutFragmentaAdapter<T extends Fragment> extends FragmentPagerAdapter {

    private SparseArray<T> fragments = new SparseArray<>();
    private List<GoodsCategoryResults.TabTopTitle> titles = new ArrayList<>();
    private FragmentManager fragmentManager;

    public TabLayoutFragmentaAdapter(FragmentManager fm, SparseArray<T> fragments, List<GoodsCategoryResults.TabTopTitle> titles) {
        super(fm);
        fragmentManager = fm;
        this.fragments = fragments;
        this.titles = titles;
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return titles != null && titles.size() > position ? titles.get(position).getCategoryname() : "";
    }

    @Override
    public Fragment getItem(int position) {
        // valueAt and keyAt use the same index, so page n gets the fragment and the id of the n-th
        // smallest key.
        return fragments.valueAt(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public long getItemId(int position) {
        return fragments.keyAt(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Log.d("PagerAdapter", "instantiateItem: " + position);
        return super.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
    }

}
