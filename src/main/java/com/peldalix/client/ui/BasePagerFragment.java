/*
 * Shows one list page from a fixed layout with no presenter. initData wires the recycler view in
 * order: the layout manager first, then the adapter, then the switch to the content view.
 * Subclasses only supply the adapter and the layout manager.
 */
package com.peldalix.client.ui;

import android.os.Bundle;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XLazyFragment;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.peldalix.client.R;

/**
 * A page holding one list. Subclasses give its adapter and layout manager, under either name:
 * createAdapter / setupLayoutManager or getAdapter / setLayoutManager.
 */
public abstract class BasePagerFragment extends XLazyFragment {

    @BindView(R.id.contentLayout)
    XRecyclerContentLayout contentLayout;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_pager;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.showContent();
    }

    /**
     * Each method of a pair forwards to the other name, so a subclass may override either one. If
     * a subclass overrides neither, the adapter is null and the recycler view gets no layout
     * manager from this class.
     */
    public SimpleRecAdapter getAdapter() {
        return createAdapter();
    }

    public SimpleRecAdapter createAdapter() {
        return null;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        setupLayoutManager(recyclerView);
    }

    public void setupLayoutManager(XRecyclerView recyclerView) {
    }

    @Override
    public Object newP() {
        // Returns no presenter, so this page works without one.
        return null;
    }
}
