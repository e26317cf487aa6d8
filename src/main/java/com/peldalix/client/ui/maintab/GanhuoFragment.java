/*
 * Shows a vertical list of GankResults items through a GanhuoAdapter; tapping an item with tag 0
 * opens its URL in WebActivity, with the item's description passed as the title argument.
 */
package com.peldalix.client.ui.maintab;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.peldalix.client.adapter.GanhuoAdapter;
import com.peldalix.client.model.GankResults;
import com.peldalix.client.ui.BasePagerFragment;
import com.peldalix.client.ui.WebActivity;

public class GanhuoFragment extends BasePagerFragment {

    GanhuoAdapter adapter;

    @Override
    public SimpleRecAdapter createAdapter() {
        // The adapter and its click callback are built once and reused on later calls.
        if (adapter == null) {
            adapter = new GanhuoAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<GankResults.Item, GanhuoAdapter.ViewHolder>() {

                @Override
                public void onItemClick(int position, GankResults.Item model, int tag, GanhuoAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // Only tag 0 is handled; clicks with any other tag do nothing after the super
                    // call.
                    switch (tag) {
                        case 0:
                            WebActivity.start(context, model.getUrl(), model.getDesc());
                            break;
                    }
                }

            });
        }
        return adapter;
    }

    @Override
    public void setupLayoutManager(XRecyclerView view) {
        // Items are stacked in a single vertical column.
        view.verticalLayoutManager(context);
    }
}
