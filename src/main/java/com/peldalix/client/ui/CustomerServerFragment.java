/*
 * Pager fragment that lists items in a vertical recycler list; tapping an item opens it in
 * WebActivity.
 */
package com.peldalix.client.ui;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.peldalix.client.adapter.Home1Adapter;
import com.peldalix.client.model.GankResults;

public class CustomerServerFragment extends BasePagerFragment {


    Home1Adapter adapter;

    @Override
    public SimpleRecAdapter getAdapter() {
        // The adapter and its click callback are created on the first request and reused
        // afterwards, so repeated getAdapter calls return the same instance.
        if (adapter == null) {
            adapter=new Home1Adapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<GankResults.Item, Home1Adapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, GankResults.Item item, int tag, Home1Adapter.ViewHolder holder) {
                    super.onItemClick(position, item, tag, holder);
                    // After the base handler runs, only tag 0 opens WebActivity with the item's
                    // URL and description. Any other tag is ignored.
                    switch (tag) {
                        case 0:
                            WebActivity.start(context,item.getUrl(),item.getDesc());
                            break;
                        default:
                            break;
                    }
                }
            });
        }
        return adapter;
    }

    @Override
    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }
}
