/*
 * Fragment that shows a list of goods built locally rather than fetched: initData fills a
 * GoodsListAdapter with three identical sample items and attaches it to the bound list view.
 */
package com.peldalix.client.ui.banner;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.peldalix.client.R;
import com.peldalix.client.adapter.GoodsListAdapter;
import com.peldalix.client.model.GoodsListResults;
import com.peldalix.client.ui.base.BaseFragment;
import com.peldalix.client.widget.SwipeRefreshView;
import com.peldalix.client.widget.XStateController;

import java.util.ArrayList;
import java.util.List;

public class UnderwearTabFragment extends BaseFragment {

    @BindView(R.id.lv_data)
    ListView lvData;
    @BindView(cn.droidlover.xdroidmvp.R.id.swipeRefreshLayout)
    SwipeRefreshView swipeRefreshLayout;
    @BindView(R.id.contentLayout)
    XStateController contentLayout;
    @Override
    public void initData(Bundle savedInstanceState) {
         GoodsListAdapter goodsListAdapter=new GoodsListAdapter(getActivity());

        List<GoodsListResults.ObjBean.GoodlistBean> list = new ArrayList();
        // Each pass makes a new bean with the same image path, description, title and market price
        // of 2000.
        for (int i=0;i<3;i++){
            GoodsListResults.ObjBean.GoodlistBean data=new GoodsListResults.ObjBean.GoodlistBean();
            data.setImgpath("http://images.example/resource/attachment/images/1/2017/05/CCjJUUfL6mGm1mVJmfVWmWKcUZDcUC.jpg");
            data.setDescription("111");
            data.setTitle("title");
            data.setMarketprice(2000.00);
            list.add(data);
        }
        goodsListAdapter.setData(list);
        lvData.setAdapter(goodsListAdapter);
    }

    /**
     * Layout inflated for this fragment, which must contain the three bound view ids.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_underwear;
    }

    /**
     * No presenter is created for this fragment.
     */
    @Override
    public Object newP() {
        return null;
    }

    /**
     * Returning null makes BaseFragment.stopRefreshing do nothing for this fragment.
     */
    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return null;
    }
}
