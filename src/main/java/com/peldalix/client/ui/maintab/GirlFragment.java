/*
 * Shows GankResults items in a two-column grid through a GirlAdapter, built once on the first
 * createAdapter call and reused afterwards.
 */
package com.peldalix.client.ui.maintab;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.peldalix.client.adapter.GirlAdapter;
import com.peldalix.client.model.GankResults;
import com.peldalix.client.ui.BasePagerFragment;

public class GirlFragment extends BasePagerFragment {

    GirlAdapter adapter;

    @Override
    public SimpleRecAdapter createAdapter() {
        if (adapter == null) {
            adapter = new GirlAdapter(context);
            // The click callback only forwards to the base callback, so tapping an item has no
            // effect of its own.
            adapter.setRecItemClick(new RecyclerItemCallback<GankResults.Item, GirlAdapter.ViewHolder>() {

                @Override
                public void onItemClick(int position, GankResults.Item model, int tag, GirlAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                }

            });
        }
        return adapter;
    }

    @Override
    public void setupLayoutManager(XRecyclerView view) {
        // The 2 sets the column count, so items are laid out in pairs per row.
        view.gridLayoutManager(context, 2);
    }
}
