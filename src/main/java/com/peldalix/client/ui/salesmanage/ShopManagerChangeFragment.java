/*
 * Lists the goods rows saved in the LitePal database. createAdapter reads every stored
 * MyshopnObjItem into the adapter once. Those rows are written by ShopManagerFragment when its
 * first page arrives, so this list shows the data from its last page-1 load. loadData makes no
 * request; it only ends refreshing and redraws.
 */
package com.peldalix.client.ui.salesmanage;

import android.support.v4.app.FragmentActivity;

import com.peldalix.client.adapter.ShopMangerChangeAdapter;
import com.peldalix.client.model.MyshopnResult;
import com.peldalix.client.presenter.HomePresenter2;
import com.peldalix.client.ui.base.BaseRecyclerMoreAdapter;
import com.peldalix.client.ui.base.BaseRecyclerMoreFragment;

import java.util.List;

import org.litepal.LitePal;

public class ShopManagerChangeFragment extends BaseRecyclerMoreFragment {
    private ShopMangerChangeAdapter adapter;

    @Override
    public Object newP() {
        return createP();
    }

    public HomePresenter2 createP() {
        return new HomePresenter2();
    }

    @Override
    protected void loadData() {
        loadingMore = false;
       // Stops the refresh spinner, since no request will finish and stop it later.
       if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected BaseRecyclerMoreAdapter createAdapter(FragmentActivity activity) {

        adapter = new ShopMangerChangeAdapter(getActivity());
        // Reads the database only here, so a pull-to-refresh does not pick up rows saved after the
        // adapter was created.
        List<MyshopnResult.MyshopnObjItem> findAll = LitePal.findAll(MyshopnResult.MyshopnObjItem.class);
        adapter.getItems().addAll(findAll);
        return adapter;
    }
}
