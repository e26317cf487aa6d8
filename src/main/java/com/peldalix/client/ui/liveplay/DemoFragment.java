/*
 * Supplies placeholder list data to the base list fragment. Page 1 yields a one-entry string list,
 * and any later page yields null, both through onDataLoaded. A generic string adapter shows the
 * rows, and no presenter is created.
 */
package com.peldalix.client.ui.liveplay;

import com.peldalix.client.adapter.BaseDataAdapter;
import com.peldalix.client.adapter.GenericListAdapter;
import com.peldalix.client.ui.base.BaseListFragment;

import java.util.ArrayList;
import java.util.List;

public class DemoFragment extends BaseListFragment {
    @Override
    public Object newP() {
        return null;
    }

    @Override
    protected BaseDataAdapter createAdapter() {
        return new GenericListAdapter<String>(getActivity());
    }

    @Override
    public void requestData() {
        super.requestData();

        // A NullPointerException from the page lookup or the delivery is printed to standard
        // output and reported as null data.
        try {
            if (getCurrentPage ()== 1) {
                List<String> strings = new ArrayList<>();
                strings.add("");
                onDataLoaded(strings);
            } else {
                onDataLoaded(null);
            }
        } catch (NullPointerException e) {
            System.out.println("初始化数据失败");
            onDataLoaded(null);
        }
    }
}
