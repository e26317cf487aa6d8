/*
 * Lists goods-purchase records for the logged-in user's store. loadData reads the store id from
 * the saved login and asks HomePresenter2 for the records. The presenter answers through
 * baseCallback, which resets the adapter on page 1, appends the result's items and switches
 * between empty, failed and normal states. The adapter field is set in createAdapter and used by
 * baseCallback, so createAdapter must run before any result arrives.
 */
package com.peldalix.client.ui.salesmanage;

import android.support.v4.app.FragmentActivity;

import cn.droidlover.xdroidmvp.kit.JSONUtil;

import com.peldalix.client.adapter.SaledetailAdapter;
import com.peldalix.client.kit.SharedPrefsUtil;
import com.peldalix.client.model.GoodsbuyinfoResult;
import com.peldalix.client.model.LoginResults;
import com.peldalix.client.presenter.HomePresenter2;
import com.peldalix.client.ui.base.BaseRecyclerMoreAdapter;
import com.peldalix.client.ui.base.BaseRecyclerMoreFragment;

public class SaledetailFragment extends BaseRecyclerMoreFragment {

    private  SaledetailAdapter saleAdapter;

    /**
     * This value is passed as the request type of every getGoodsBuyInfo call from this fragment;
     * it is public, static and not final.
     */
    public static int requestType = 0x9C6A;
    @Override
    public Object newP() {
        return createP();
    }

    public HomePresenter2 createP() {
        return new HomePresenter2();
    }

    @Override
    protected void loadData() {
        // Clears the base class's loading-more flag before the request starts.
        loadingMore = false;
        // If the saved login has no store id, getStoreid().intValue() throws; nothing here catches
        // it.
        LoginResults.ObjBean loginResults = JSONUtil.fromJson(SharedPrefsUtil.getValue("saveLoginUserData", "").toString(), LoginResults.ObjBean.class);
        ((HomePresenter2) getP()).getGoodsBuyInfo(requestType,loginResults.getStoreid().intValue());
    }

    @Override
    protected BaseRecyclerMoreAdapter createAdapter(FragmentActivity activity) {

         saleAdapter = new SaledetailAdapter(getActivity());

        return saleAdapter;
    }

    @Override
    public void baseCallback(Object paramObject, int requestCode) {
        super.baseCallback(paramObject, requestCode);
        // A null result marks the load as failed. A non-null one clears the failed state and is
        // treated as a GoodsbuyinfoResult.
        if (paramObject!=null){
            showLoadFailedState(false);
            GoodsbuyinfoResult models = (GoodsbuyinfoResult)paramObject;
            // Only page 1 clears the old rows. Later pages append, so after pages 1 and 2 of 10
            // rows each the adapter holds 20.
            if (page==1){
                saleAdapter.getItems().clear();
            }
             // The header flag is set again on every successful result.
             saleAdapter.setHasHeaderView(true);
            saleAdapter.getItems().addAll(models.obj);
            // The empty state reflects the whole list, so an empty later page does not show it.
            if (saleAdapter.getItems().size()==0){
                showEmptyState(true);
            } else {
                showEmptyState(false);
            }
        } else {
            showLoadFailedState(true);
        }
        // Runs for both success and failure, so the list redraws even when nothing was added.
        saleAdapter.notifyDataSetChanged();

    }
}
