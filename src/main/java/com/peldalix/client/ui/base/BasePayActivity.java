/*
 * Base activity for choosing a payment channel through PayPresenter. On start and on each pull it
 * loads either the OTO bank list, when the order id is empty, or the bank list for that order.
 * Both list results reach the adapter and onDataLoaded in the same PayBankListResults shape. A pay
 * page request then loads the page for the chosen bank, period and rate. Each result clears the
 * refresh, loading view and dialog, then calls onPaySuccess on code S_000001 or shows the message
 * otherwise.
 */
package com.peldalix.client.ui.base;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;

import com.peldalix.client.adapter.BaseDataAdapter;
import com.peldalix.client.kit.CommonUtils;
import com.peldalix.client.kit.StringFilter;
import com.peldalix.client.model.PayBankListResults;
import com.peldalix.client.model.PayBankOTOListResults;
import com.peldalix.client.model.PayPageResults;
import com.peldalix.client.model.parameter.PayParameter;
import com.peldalix.client.presenter.PayPresenter;
import com.peldalix.client.widget.XStateController;

import java.util.Objects;

/**
 * 支付组件相关基类
 *
 * @param <T>
 *      支付渠道选择页面数据模型
 */
public abstract class BasePayActivity<T> extends BaseActivity<PayPresenter> {

    public abstract void showMessage(String message);
    public abstract void hideLoadingView();
    public abstract PayParameter getPayParameter();
    public abstract SwipeRefreshLayout getSwipeLayout();
    public abstract XStateController getStateController();
    public abstract BaseDataAdapter getAdapter();
    public abstract void dismissDialog();
    public abstract void onPrepareView();
    /**
     * The view-init step is delegated to the subclass's onPrepareView.
     */
    public void onInitView() { onPrepareView(); }
    public abstract void onPaySuccess();
    public void onDataLoaded(T data) { };

    @Override
    public void initData(Bundle savedInstanceState) {
        setupRefresh();
        if(!Objects.isNull(getStateController())) getStateController().showLoading();
        // The order id is passed through StringFilter.nullToEmpty. A length of 0 selects
        // loadOtoBankList, and any other id loads that order's bank list.
        if(StringFilter.nullToEmpty(getPayParameter().getIdorder()).length() == 0)
            getPayPresenter().loadOtoBankList();
        else
            getPayPresenter().loadBankList(getPayParameter().getIdorder());
    }

    /*下拉刷新相关属性设置*/
    private void setupRefresh() {
        // The pull listener repeats the same choice, reading the order id at pull time.
        if(!Objects.isNull(getSwipeLayout())){
            getSwipeLayout().setColorSchemeResources(android.R.color.holo_blue_light,
                    android.R.color.holo_red_light,
                    android.R.color.holo_orange_light,
                    android.R.color.holo_green_light);
            getSwipeLayout().setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    if(StringFilter.nullToEmpty(getPayParameter().getIdorder()).length() == 0)
                        getPayPresenter().loadOtoBankList();
                    else
                        getPayPresenter().loadBankList(getPayParameter().getIdorder());
                }
            });
        }
    }

    public void requestPayPage() {
        if(!Objects.isNull(getStateController())) getStateController().showLoading();
        // Sends the order id, bank id, period and interest rate id taken from PayParameter.
        getPayPresenter().loadPayPage(getPayParameter().getIdorder(),
                getPayParameter().getIdbank(),getPayParameter().getNoperiod(),getPayParameter().getIdInterestrate());
    }

    public void requestPayment(String ticketId,String price) {
        if(!Objects.isNull(getStateController())) getStateController().showLoading();
        // The bank id is turned into a String by concatenating it with an empty string, since
        // loadPayPageByIds takes the ticket id, bank id and price all as strings.
        getPayPresenter().loadPayPageByIds(ticketId,""+getPayParameter().getIdbank(),price);
    }

    public PayPresenter getPayPresenter() {
        return (PayPresenter) getP();
    }

    /**
     * Calls the onPayPageLoaded hook before the views are cleared, so the hook runs while the
     * loading state is still shown.
     */
    public void onPayPageResult(PayPageResults result) {
        onPayPageLoaded(result);
        hideRefresh();
        hideLoadingView();
        dismissDialog();
        if(!result.getCode().equals("S_000001")) showMessage(result.getMsg());
        else onPaySuccess();
    }

    public void onPayPageLoaded(PayPageResults result) { }

    public void hideRefresh() {
        if(!Objects.isNull(getSwipeLayout())) getSwipeLayout().setRefreshing(false);
    }

    /**
     * Skips every step when there is no adapter. On code S_000001 it calls onPaySuccess, the same
     * hook a successful pay page result uses.
     */
    public void onBankListLoaded(PayBankListResults result) {
        if(!CommonUtils.isNull(getAdapter())){
            getAdapter().setData(result);
            onDataLoaded((T) result);
            hideRefresh();
            hideLoadingView();
            dismissDialog();
            if(!result.getCode().equals("S_000001")) showMessage(result.getMsg());
            else onPaySuccess();
        }
    }
    public void onBankOTOListLoaded(PayBankOTOListResults result) {
        if(!CommonUtils.isNull(getAdapter())){
            // Wraps the OTO list as the bankinfo of a new PayBankListResults, so the adapter and
            // onDataLoaded get the same type as from onBankListLoaded. The new object has no code
            // set, so the code and message checks below still read the original result.
            PayBankListResults result1 = new PayBankListResults();
            PayBankListResults.ObjBean objBean = new PayBankListResults.ObjBean();
            objBean.setBankinfo(result.getObj());
            result1.setObj(objBean);
            getAdapter().setData(result1);
            onDataLoaded((T) result1);
            hideRefresh();
            hideLoadingView();
            dismissDialog();
            if(!result.getCode().equals("S_000001")) showMessage(result.getMsg());
            else onPaySuccess();
        }
    }
}
