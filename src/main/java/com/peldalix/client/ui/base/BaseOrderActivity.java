/*
 * Base activity for order screens that turns user actions into OrderPresenter2 requests and sends
 * the presenter's results back to subclass hooks. Subclasses supply the request parameters, swipe
 * layout, state controller and adapter through the abstract getters. Any view getter may return
 * null, and its view steps are then skipped. Each request method first shows the loading state,
 * then calls the presenter. Each result handler fills the adapter or calls onOperateSuccess,
 * clears the refresh, loading view and dialog, and shows the server message unless the code is
 * S_000001. Settlement and submit requests read SettlementParameter, while return, status, cancel
 * and detail requests read OrderListParameter.
 */
package com.peldalix.client.ui.base;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;

import com.peldalix.client.adapter.BaseDataAdapter;
import com.peldalix.client.kit.CommonUtils;
import com.peldalix.client.kit.JsonUtil;
import com.peldalix.client.model.ComeBackApplyResults;
import com.peldalix.client.model.OrderDetailsResults;
import com.peldalix.client.model.OrderGenerateResults;
import com.peldalix.client.model.OrderOperateResults;
import com.peldalix.client.model.SettlementResults;
import com.peldalix.client.model.TokenResults;
import com.peldalix.client.model.parameter.OrderListParameter;
import com.peldalix.client.model.parameter.SettlementParameter;
import com.peldalix.client.presenter.OrderPresenter2;
import com.peldalix.client.widget.XStateController;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 订单流程模块基类 <br />
 * 该类主要分为: <br />
 * 1、订单填写及订单结算 <br />
 * 2、退货操作 <br />
 * 3、订单列表 <br />
 */
public abstract class BaseOrderActivity<T> extends BaseActivity<OrderPresenter2> {

    public abstract void showMessage(String message);
    public abstract void hideLoadingView();
    public abstract void jumpToNextStep();
    public abstract SettlementParameter getSettlementParameter();
    public abstract OrderListParameter getOrderListParameter();
    public abstract SwipeRefreshLayout getSwipeLayout();
    public abstract XStateController getStateController();
    public abstract BaseDataAdapter getAdapter();

    /**
     * Sets up the pull-to-refresh listener before the first settlement load, so a later pull
     * repeats the same request.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        setupSwipeRefresh();
        if(!Objects.isNull(getStateController())) getStateController().showLoading();
        // A chatid of 0 means no chat and is sent as null. For example, chatid 0 is sent as null
        // and chatid 12 is passed as 12.
        Integer chatid = null;
        if(getSettlementParameter().chatid != 0) chatid = getSettlementParameter().chatid;
        getOrderPresenter().loadSettlement(getSettlementParameter().getUid(), getSettlementParameter().getIdstore(), getSettlementParameter().getIdgoods(), getSettlementParameter().getIdcar(), getSettlementParameter().getBuyCount(), chatid);
    }

    /**
     * Repeats the initData steps, including setting the refresh listener again, so the settlement
     * can be reloaded with the current SettlementParameter.
     */
    public void reloadOrder(){
        setupSwipeRefresh();
        if(!Objects.isNull(getStateController())) getStateController().showLoading();
        Integer chatid = null;
        if(getSettlementParameter().chatid != 0) chatid = getSettlementParameter().chatid;
        getOrderPresenter().loadSettlement(getSettlementParameter().getUid(), getSettlementParameter().getIdstore(), getSettlementParameter().getIdgoods(), getSettlementParameter().getIdcar(), getSettlementParameter().getBuyCount(), chatid);
    }

    public abstract void dismissDialog();
    public void onDataEmpty() { }

    /**设置下来刷新属性*/
    private void setupSwipeRefresh() {
        // Acts only when a swipe layout exists. The listener reads SettlementParameter at each
        // pull, so it sends the values current at that moment, not those of the first load.
        if(!Objects.isNull(getSwipeLayout())){
            getSwipeLayout().setColorSchemeResources(android.R.color.holo_blue_light,
                    android.R.color.holo_red_light,
                    android.R.color.holo_orange_light,
                    android.R.color.holo_green_light);
            getSwipeLayout().setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    Integer chatid = null;
                    if(getSettlementParameter().chatid != 0) chatid = getSettlementParameter().chatid;
                    getOrderPresenter().loadSettlement(getSettlementParameter().getUid(), getSettlementParameter().getIdstore(), Integer.valueOf(getSettlementParameter().getIdgoods()).intValue(), getSettlementParameter().getIdcar(), getSettlementParameter().getBuyCount(), chatid);
                }
            });
        }
    }

    public void loadReturnReasons(){
        if(!Objects.isNull(getStateController())) getStateController().showLoading();
        getOrderPresenter().loadReturnReasons();
    }

    public void submitOrder() {
        if(!Objects.isNull(getStateController())) getStateController().showLoading();

        // Gift entries are collected from the parameter field of each cached item and serialized
        // with JsonUtil. With no gift cache, gift stays null, while a non-null empty cache still
        // passes an empty list to JsonUtil.toJson.
        String gift = null; List parameter2s = new ArrayList<>();
        if (getSettlementParameter().giftcache != null) {
            for (int i = 0; i < getSettlementParameter().giftcache.size();i++){
                parameter2s.add(getSettlementParameter().giftcache.get(i).parameter);
            }
            gift = JsonUtil.toJson(parameter2s);
        }
        Integer chatid = null;
        if(getSettlementParameter().chatid != 0) chatid = getSettlementParameter().chatid;

        // Sends fifteen values in a fixed order that must match the presenter's submitOrder
        // parameters. chatid follows the same 0-to-null rule as the settlement load.
        getOrderPresenter().submitOrder(getSettlementParameter().orderFlag, getSettlementParameter().getAccesstoken(),
                getSettlementParameter().getIdpage(), getSettlementParameter().getUid(),
                getSettlementParameter().getIdstore(), Integer.valueOf(getSettlementParameter().getIdgoods()).intValue(),
                getSettlementParameter().getIdcar(), getSettlementParameter().getIdinterestrate(),
                getSettlementParameter().getRemark(), getSettlementParameter().getCounts(),
                getSettlementParameter().getBuyCount(), getSettlementParameter().idticket,gift,chatid,getSettlementParameter().addressId);
    }

    public void requestToken() {
        if(!Objects.isNull(getStateController())) getStateController().showLoading();
        // Sends the fixed client type string "android".
        getOrderPresenter().requestToken("android");
    }

    public void applyReturn() {
        if(!Objects.isNull(getStateController())) getStateController().showLoading();
        // The order id and reason id are unboxed with intValue(), so both must be set in
        // OrderListParameter before this call.
        getOrderPresenter().applyReturn(getOrderListParameter().getOrderID().intValue(),getOrderListParameter().getReturnMsg(),getOrderListParameter().getReasonID().intValue());
    }

    public void changeOrderStatus() {
        if(!Objects.isNull(getStateController())) getStateController().showLoading();
        // Sends the order id with both the current status and the target status. The boxed order
        // id and status are unboxed, so they must be set beforehand.
        getOrderPresenter().operateOrder(getOrderListParameter().getOrderID().intValue(),getOrderListParameter().getOrderstatu().intValue(),getOrderListParameter().getTargetOrderStatus());
    }

    public void cancelOrder() {
        if(!Objects.isNull(getStateController())) getStateController().showLoading();
        getOrderPresenter().cancelOrder(getOrderListParameter().getOrderID().intValue());
    }

    public void loadOrderDetail() {
        if(!Objects.isNull(getStateController())) getStateController().showLoading();
        getOrderPresenter().loadOrderDetail(getOrderListParameter().getOrderID().intValue(),getOrderListParameter().getOrderstatu().intValue());
    }

    /**刷新订单列表*/
    public void initListRefresh() {
        // Replaces any listener set earlier on the same layout, so a pull reloads the return reasons.
        if(!Objects.isNull(getSwipeLayout())){
            getSwipeLayout().setColorSchemeResources(android.R.color.holo_blue_light,
                    android.R.color.holo_red_light,
                    android.R.color.holo_orange_light,
                    android.R.color.holo_green_light);
            getSwipeLayout().setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    getOrderPresenter().loadReturnReasons();
                }
            });
        }
    }

    /**刷新订单详情*/
    public void initDetailRefresh() {
        // Like initListRefresh, this replaces any earlier listener. A pull reloads the details
        // using the order id and status read at pull time.
        if(!Objects.isNull(getSwipeLayout())){
            getSwipeLayout().setColorSchemeResources(android.R.color.holo_blue_light,
                    android.R.color.holo_red_light,
                    android.R.color.holo_orange_light,
                    android.R.color.holo_green_light);
            getSwipeLayout().setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    getOrderPresenter().loadOrderDetail(getOrderListParameter().getOrderID().intValue(),getOrderListParameter().getOrderstatu().intValue());
                }
            });
        }
    }

    public void onReturnApplied(ComeBackApplyResults result) { }

    public void onOperateSuccess(OrderOperateResults result) { }

    /**
     * onOrderOperated, onOrderStatusChanged and onOrderDeleted run the same steps. The
     * onOperateSuccess hook runs first for every result, whatever its code. Then the refresh,
     * loading view and dialog are cleared, and only a code other than S_000001 shows the server
     * message.
     */
    public void onOrderOperated(OrderOperateResults result) {
        onOperateSuccess(result);
        hideRefresh();
        hideLoadingView();
        dismissDialog();
        if(!result.getCode().equals("S_000001")) showMessage(result.getMsg());
    }

    public void onOrderStatusChanged(OrderOperateResults result) {
        onOperateSuccess(result);
        hideRefresh();
        hideLoadingView();
        dismissDialog();
        if(!result.getCode().equals("S_000001")) showMessage(result.getMsg());
    }

    public void onOrderDeleted(OrderOperateResults result){
        onOperateSuccess(result);
        hideRefresh();
        hideLoadingView();
        dismissDialog();
        if(!result.getCode().equals("S_000001")) showMessage(result.getMsg());
    }

    /**
     * Does nothing when the subclass has no adapter, so the loading view and refresh stay as they
     * were. Unlike onSettlementLoaded, jumpToNextStep runs before the code check, so it is called
     * for every result that reaches the adapter.
     */
    public void onOrderDetailsLoaded(OrderDetailsResults result) {
        if(!CommonUtils.isNull(getAdapter())){
            getAdapter().setData(result);
            // The cast to T is unchecked and erased at runtime. A subclass whose T does not match
            // would fail only where it uses the value as T.
            onDataLoaded((T) result);
            jumpToNextStep();
            hideRefresh();
            hideLoadingView();
            dismissDialog();
            if(!result.getCode().equals("S_000001")) showMessage(result.getMsg());
        }
    }

    public void onOrderGenerated(OrderGenerateResults result) {

    }

    public void onTokenLoaded(TokenResults result) { }

    /**
     * After the adapter is filled, the next step depends on the code. S_000001 calls
     * jumpToNextStep, and any other code shows the message and stays on this screen.
     */
    public void onSettlementLoaded(SettlementResults result) {
        if(!CommonUtils.isNull(getAdapter())){
            getAdapter().setData(result);
            onDataLoaded((T) result);
            hideRefresh();
            hideLoadingView();
            dismissDialog();
            if(!result.getCode().equals("S_000001"))
                showMessage(result.getMsg());
            else
                jumpToNextStep();

        }
    }

    /**
     * Returns the presenter held by the base activity, cast to OrderPresenter2.
     */
    public OrderPresenter2 getOrderPresenter() {
        return (OrderPresenter2) getP();
    }

    /**
     * Ends the pull indicator. With no swipe layout it does nothing.
     */
    public void hideRefresh() {
        if(!Objects.isNull(getSwipeLayout()))
            getSwipeLayout().setRefreshing(false);
    }

    /**
     * Empty hooks. onDataLoaded receives the settlement or order detail result right after it is
     * placed in the adapter.
     */
    public void onDataChanged(T result) { }
    public void onDataLoaded(T result) { }
    public void onInitView() { }
}
