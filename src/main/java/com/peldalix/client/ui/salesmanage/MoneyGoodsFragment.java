/*
 * Lists cash-info detail records of type 2 for the logged-in user, following the same flow as
 * MoneyApplyFragment. newP gives a RecordPresenter. requestData loads only page 1, from the stored
 * login id, and answers later pages with null. The Cashinfodetail type parameter only reaches the
 * adapter.
 */
package com.peldalix.client.ui.salesmanage;

import cn.droidlover.xdroidmvp.kit.JSONUtil;

import com.peldalix.client.adapter.BaseDataAdapter;
import com.peldalix.client.adapter.MoneyGoodsAdapter;
import com.peldalix.client.presenter.RecordPresenter;
import com.peldalix.client.kit.SharedPrefsUtil;
import com.peldalix.client.model.LoginResults;
import com.peldalix.client.ui.base.BaseListFragment;

import java.util.List;

public class MoneyGoodsFragment<Cashinfodetail> extends BaseListFragment {
    @Override
    public Object newP() {
        // requestData casts getP to RecordPresenter, so this is the presenter type the fragment
        // depends on.
        return createPresenter();
    }
    public RecordPresenter createPresenter() {
        return new RecordPresenter();
    }
    @Override
    protected BaseDataAdapter createAdapter() {
        // The 24 is in pixels because ListView.setDividerHeight takes pixels.
        getListView().setDividerHeight(24);
        return new MoneyGoodsAdapter<Cashinfodetail>(getActivity());
    }
    @Override
    public void requestData() {
        super.requestData();
        if (getCurrentPage()==1) {
            // Type 2 is the only thing that separates this request from the apply and use lists.
            LoginResults.ObjBean loginBean = JSONUtil.fromJson(SharedPrefsUtil.getValue("saveLoginUserData", "").toString(), LoginResults.ObjBean.class);
            ((RecordPresenter) getP()).loadCashInfoDetail(loginBean.getId(), 2);
        }else {
                // Any page beyond the first gets null instead of a request.
                onDataLoaded((List) null);
            }
        }
    }
