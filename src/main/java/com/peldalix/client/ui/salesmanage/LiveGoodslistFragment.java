/*
 * Lists a store's goods for the static roomId. Each request passes currentPage, sourceType and
 * this fragment to ApiCalls.getStoreGoodsListWithCount. The fragment registers with the default
 * EventBus in initData and unregisters in onDestroy. While it is registered, each posted
 * HotRefreshBean causes a new request. Tapping a row opens the detail screen using the goods id
 * and sourceType.
 */
package com.peldalix.client.ui.salesmanage;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.peldalix.client.adapter.BaseDataAdapter;
import com.peldalix.client.adapter.StoreGoodsAdapter;
import com.peldalix.client.presenter.ApiCalls;
import com.peldalix.client.model.StoreGoodsListaResults;
import com.peldalix.client.model.busbean.HotRefreshBean;
import com.peldalix.client.ui.base.BaseListFragment;
import com.peldalix.client.ui.goods.GoodsDetailsActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveGoodslistFragment  extends BaseListFragment {

    /**
     * Static fields are shared by every instance and must be set before the first request, because
     * requestData reads them directly.
     */
    public static int roomId;
    public static  int sourceType;
    @Override
    public void requestData() {
        super.requestData();
        try {
            // Unlike the page-1-only lists, the current page number is sent for every page.
            ApiCalls.getStoreGoodsListWithCount(roomId,currentPage,sourceType,this);
        }catch (NullPointerException e)
        {
            System.out.println("初始化数据失败");
        }
    }

    @Override
    public Object newP() {
        return null;
    }
    StoreGoodsAdapter storeGoodsAdapter;
    @Override
    protected BaseDataAdapter createAdapter() {
        storeGoodsAdapter = new StoreGoodsAdapter(getActivity());
        return storeGoodsAdapter;
    }

    @Override
    public void showEmpty(String content) {
        super.showEmpty("亲！暂无推荐商品");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // EventBus rejects registering the same subscriber twice, so this call must run only once
        // per instance before the matching unregister in onDestroy.
        EventBus.getDefault().register(this);
        getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast assumes the adapter's list holds StoreGoodsListaResults GoodlistBean
                // rows at the clicked position.
                openGoodsDetail(view, (StoreGoodsListaResults.ObjBean.GoodlistBean) storeGoodsAdapter.getList2().get(position), getActivity());
            }
        });
    }
    private void openGoodsDetail(View target, StoreGoodsListaResults.ObjBean.GoodlistBean goods, Activity activity) {
        // The numeric goods id is turned into a string by concatenation before the detail screen
        // is launched.
        GoodsDetailsActivity.launchByIdWithChat(activity,""+goods.getIdgood(),sourceType);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, the default bus would keep a reference to the destroyed fragment and keep
        // delivering refresh events to it.
        EventBus.getDefault().unregister(this); //反注册EventBus
    }
    /**
     * MAIN mode delivers the event on the UI thread whatever thread posted it, so requestData runs
     * there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HotRefreshBean ms) {
        //刷新
        try {
            // Any exception from the refresh is swallowed and the list stays as it was.
            requestData();
        }catch (Exception e)
        {

        }
    }
}
