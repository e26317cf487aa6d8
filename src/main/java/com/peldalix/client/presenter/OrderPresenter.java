/*
 * Loads pages of orders and changes an order's status through the order API, reporting to the
 * attached BaseOrderFragment. Both list loaders share one result handling. S_000001 delivers the
 * list, flagged true for pages after the first. S_080103 shows a no-orders message only on page 1.
 * Every non-success path resets the list state and stops refreshing. operateOrder shows the server
 * message as a toast on every response, calling onOrderOperated on S_000001 and
 * onOrderStatusChanged on S_080104.
 */
package com.peldalix.client.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubcriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.peldalix.client.R;
import com.peldalix.client.kit.CommonUtils;
import com.peldalix.client.kit.ResourceUtil;
import com.peldalix.client.model.OrderListResults;
import com.peldalix.client.model.OrderOperateResults;
import com.peldalix.client.ui.base.BaseOrderFragment;

public class OrderPresenter extends XPresent<BaseOrderFragment> {
    /**
     * Requests one page of orders filtered by orderStatus for the user and store. The page number
     * decides both the next-page flag and whether the empty message appears.
     */
    public void loadOrderList(Integer uid, int storeId, Integer orderStatus, int page) {
        com.peldalix.client.api.ApiServices.getOrderApi().getOrderList(uid, storeId, orderStatus, page).
                compose(XApi.<OrderListResults>getApiTransformer()).
                compose(XApi.<OrderListResults>getScheduler()).
                compose(getV().<OrderListResults>bindToLifecycle()).
                subscribe(new ApiSubcriber<OrderListResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Failure also shows the empty view, which none of the response paths do.
                        getV().updateListState();
                        getV().stopRefreshing();
                        getV().showEmptyView();
                    }

                    @Override
                    public void onNext(OrderListResults listResults) {
                        if ("S_000001".equals(listResults.getCode())) {
                            // For example, page 1 passes false and page 2 passes true.
                            getV().onOrderListLoaded(listResults, (page > 1 ? true : false));
                        } else if ("S_080103".equals(listResults.getCode())) {
                            // The empty message is limited to page 1; a later page returning
                            // S_080103 only resets the list state.
                            if (page == 1) {
                                getV().showMessage(ResourceUtil.getString4(R.string.msg_no_order_list_data));
                            }
                            getV().updateListState();
                            getV().stopRefreshing();
                        } else {
                            getV().updateListState();
                            getV().stopRefreshing();
                        }

                    }
                });
    }

    /**
     * Handles results the same way as loadOrderList but asks for the customer order list. Keep
     * the two handlers matching.
     */
    public void loadOrderPage(Integer uid, int storeId, Integer orderStatus, int page) {
        // Calls getOrderListByPayStatus with the same arguments in the same order as getOrderList,
        // with orderStatus third.
        com.peldalix.client.api.ApiServices.getOrderApi().getOrderListByPayStatus(uid, storeId, orderStatus, page).
                compose(XApi.<OrderListResults>getApiTransformer()).
                compose(XApi.<OrderListResults>getScheduler()).
                compose(getV().<OrderListResults>bindToLifecycle()).
                subscribe(new ApiSubcriber<OrderListResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().updateListState();
                        getV().stopRefreshing();
                        getV().showEmptyView();
                    }

                    @Override
                    public void onNext(OrderListResults listResults) {
                        if ("S_000001".equals(listResults.getCode())) {
                            getV().onOrderListLoaded(listResults, (page > 1 ? true : false));
                        } else if ("S_080103".equals(listResults.getCode())) {
                            if (page == 1) {
                                getV().showMessage(ResourceUtil.getString4(R.string.msg_no_order_list_data));
                            }
                            getV().updateListState();
                            getV().stopRefreshing();
                        } else {
                            getV().updateListState();
                            getV().stopRefreshing();
                        }

                    }
                });
    }

    /**
     * Sends the order id together with the status it is expected to have and the status to move it
     * to.
     */
    public void operateOrder(Integer orderId, int initialStatus, int targetStatus) {
        com.peldalix.client.api.ApiServices.getOrderApi().operateOrder(orderId, initialStatus, targetStatus).
                compose(XApi.<OrderOperateResults>getApiTransformer()).
                compose(XApi.<OrderOperateResults>getScheduler()).
                compose(getV().<OrderOperateResults>bindToLifecycle()).
                subscribe(new ApiSubcriber<OrderOperateResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Failure shows no toast and calls neither order callback; it only resets
                        // the list state and stops refreshing.
                        getV().updateListState();
                        getV().stopRefreshing();
                    }

                    @Override
                    public void onNext(OrderOperateResults orderOperatorResult) {
                        // On S_000001 the toast comes before onOrderOperated, and unlike the other
                        // two branches this one does not reset the list state or stop refreshing.
                        if ("S_000001".equals(orderOperatorResult.getCode())) {
                            CommonUtils.showToast(orderOperatorResult.getMsg());
                            getV().onOrderOperated(orderOperatorResult);
                        } else if ("S_080104".equals(orderOperatorResult.getCode())) {
                            // S_080104 calls onOrderStatusChanged before the toast, the reverse of
                            // the success order, and then resets the list.
                            getV().onOrderStatusChanged(orderOperatorResult);
                            CommonUtils.showToast(orderOperatorResult.getMsg());
                            getV().updateListState();
                            getV().stopRefreshing();
                        } else {
                            // Any other code only shows the server's message and resets.
                            CommonUtils.showToast(orderOperatorResult.getMsg());
                            getV().updateListState();
                            getV().stopRefreshing();
                        }

                    }
                });
    }
}
