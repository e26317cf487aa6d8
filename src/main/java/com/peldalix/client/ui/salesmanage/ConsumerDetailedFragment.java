/*
 * Lists a customer's purchase records through the shared list fragment base. It loads them in a
 * single request through RecordPresenter, keyed by the customer id passed in the fragment
 * arguments.
 */
package com.peldalix.client.ui.salesmanage;

import android.os.Bundle;

import com.peldalix.client.adapter.ConsumerDetailedAdapter;
import com.peldalix.client.adapter.BaseDataAdapter;
import com.peldalix.client.presenter.RecordPresenter;
import com.peldalix.client.ui.base.BaseListFragment;

import java.util.List;

/**
 * 顾客详情页
 */

public class ConsumerDetailedFragment<BuydetailObj> extends BaseListFragment<RecordPresenter> {

    private int consumerId = 0;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Set before super.initData, so the id is already in place if the base class requests data
        // during that call.
        consumerId = getArguments().getInt("id");
        super.initData(savedInstanceState);
        getListView().setDividerHeight(24);
    }

    @Override
    protected BaseDataAdapter createAdapter( ) {
        return new ConsumerDetailedAdapter(getActivity());
    }

    @Override
    public void requestData() {
        // All records come in one request. Page 1 loads them, and any later page passes null to
        // onDataLoaded, which ends paging.
        if (getCurrentPage() == 1) {
            ((RecordPresenter) getP()).loadBuyDetail(consumerId);
        } else {
            onDataLoaded((List) null);
        }
    }

    @Override
    public Object newP() {
        return new RecordPresenter();
    }
    @Override
    public void showEmpty(String msg) {
        // The passed message is ignored, and a fixed no-records text is always shown.
        super.showEmpty("亲,暂时还没有消费记录哦!");
    }
}
