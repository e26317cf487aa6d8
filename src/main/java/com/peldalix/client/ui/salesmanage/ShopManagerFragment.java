/*
 * Loads the logged-in store's summary and goods list through HomePresenter2 and shares the result.
 * loadData reads the store id from the saved login and requests the data. baseCallback handles
 * page 1 by clearing the list, pushing summary figures into the host ShopManagerActivity and
 * replacing the locally stored goods rows. It then appends every page's rows to the adapter.
 * ShopManagerChangeFragment reads the stored rows.
 */
package com.peldalix.client.ui.salesmanage;

import android.support.v4.app.FragmentActivity;

import cn.droidlover.xdroidmvp.kit.JSONUtil;

import com.peldalix.client.adapter.ShopManagerFragAdapter;
import com.peldalix.client.kit.SharedPrefsUtil;
import com.peldalix.client.kit.StringFilter;
import com.peldalix.client.model.LoginResults;
import com.peldalix.client.model.MyshopnResult;
import com.peldalix.client.presenter.HomePresenter2;
import com.peldalix.client.ui.base.BaseRecyclerMoreAdapter;
import com.peldalix.client.ui.base.BaseRecyclerMoreFragment;

import org.litepal.LitePal;

public class ShopManagerFragment extends BaseRecyclerMoreFragment {
    private ShopManagerFragAdapter adapter;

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
        // If the saved login has no store id, getStoreid().intValue() throws; nothing here catches
        // it.
        LoginResults.ObjBean loginResults = JSONUtil.fromJson(SharedPrefsUtil.getValue("saveLoginUserData", "").toString(), LoginResults.ObjBean.class);
        ((HomePresenter2) getP()).getMyShop(loginResults.getStoreid().intValue());
    }

    @Override
    protected BaseRecyclerMoreAdapter createAdapter(FragmentActivity activity) {

        adapter = new ShopManagerFragAdapter(getActivity());
        return adapter;
    }

    @Override
    public void baseCallback(Object paramObject, int requestCode) {
        super.baseCallback(paramObject, requestCode);
        if (paramObject != null) {
            MyshopnResult products = (MyshopnResult)paramObject;
            // Summary fields and stored rows are refreshed only on page 1. Later pages only add
            // rows to the adapter.
            if (page==1) {
                adapter.getItems().clear();
                // The cast requires this fragment to be hosted by ShopManagerActivity; any other
                // host throws ClassCastException.
                ShopManagerActivity activity = (ShopManagerActivity) getActivity();
                activity.setSalesAll(""+products.obj.totalSellMoney);
                activity.setHavaAll(""+products.obj.stockMoney);
                // A null field becomes the text "null" through string concatenation before
                // nullToEmpty sees it.
                activity.setGoodsNumber(StringFilter.nullToEmpty(""+products.obj.stockGoodsNum));
                activity.setBeautician(StringFilter.nullToEmpty(""+products.obj.beautyNum));
                activity.setCustomer(StringFilter.nullToEmpty(""+products.obj.customerNum));

                //删除本地保存的商品数据
                LitePal.deleteAll(MyshopnResult.MyshopnObjItem.class);
                //保存新的商品数据
                for (MyshopnResult.MyshopnObjItem item : products.obj.goodsBuyCountVtos){
                    item.save();
                }

            }
            // Appends for every page, so with page 1 of 10 rows and page 2 of 5, the adapter ends
            // with 15.
            adapter.getItems().addAll(products.obj.goodsBuyCountVtos);
        }
        // Runs even for a null result, so the list redraws with its current items.
        adapter.notifyDataSetChanged();
    }

}
