/*
 * Sends shopping-cart requests for a BaseBuyCarActivity view: updating item counts, loading the
 * cart and deleting an entry. Each request passes through the XApi transformer and scheduler and
 * is bound to the view's lifecycle, so replies arriving after the view is gone are not delivered
 * to it. Each subscriber maps the reply, mostly by its code, onto view callbacks. Every network
 * failure stops the view's loading and refresh indicators.
 */
package com.peldalix.client.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubcriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.peldalix.client.api.ApiServices;
import com.peldalix.client.kit.CommonUtils;
import com.peldalix.client.model.BuyCarDelResults;
import com.peldalix.client.model.BuyCarResults;
import com.peldalix.client.model.BuyCarUpdateCntResults;
import com.peldalix.client.ui.base.BaseBuyCarActivity;

import java.util.List;

public class BuyCarActivityPresent extends XPresent<BaseBuyCarActivity> {

    /**
     * The two lists are sent as given, so they are matched up by the server, not here. Any reply
     * reaching onNext makes the view reload the cart through loadCartList, whatever its code. A
     * network failure only stops the indicators.
     */
    public void updateCartCount(List<Integer> idList, List<Integer> numList) {
        ApiServices.getCartApi().updateBuyCarCount(idList, numList)
                .compose(XApi.<BuyCarUpdateCntResults>getApiTransformer())
                .compose(XApi.<BuyCarUpdateCntResults>getScheduler())
                .compose(getV().<BuyCarUpdateCntResults>bindToLifecycle())
                .subscribe(new ApiSubcriber<BuyCarUpdateCntResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().finishLoading();
                        getV().stopRefreshing();
                    }

                    @Override
                    public void onNext(BuyCarUpdateCntResults buyCarUpdateCntResults) {
                        onUpdateSuccess(buyCarUpdateCntResults);
                    }

                    public void onUpdateSuccess(BuyCarUpdateCntResults data) {
                        getV().loadCartList();
                    }
                });
    }

    /**
     * Loads the cart for uid and storeId, with three outcomes. A success code hands the data to
     * handleBuyCarResult with 0 as its first argument. "MSG0501_01" shows the server message
     * through the view. Any other code toasts the message and calls onLoadStart.
     */
    public void queryCart(int uid, int storeId) {
        ApiServices.getCartApi().queryBuyCar(uid, storeId)
                .compose(XApi.<BuyCarResults>getApiTransformer())
                .compose(XApi.<BuyCarResults>getScheduler())
                .compose(getV().<BuyCarResults>bindToLifecycle())
                .subscribe(new ApiSubcriber<BuyCarResults>() {
                    @Override
                    public void onNext(BuyCarResults buyCarResults) {
                        onCartResult(buyCarResults);
                    }

                    public void onCartResult(BuyCarResults data) {
                        if ("S_000001".equals(data.getCode())) {//system success
                            getV().handleBuyCarResult(0, data);
                        } else if ("MSG0501_01".equals(data.getCode())) {
                            getV().showMessage(data.getMsg());
                        } else {
                            CommonUtils.showToast(data.getMsg());
                            getV().onLoadStart();
                        }
                        // Runs after all three branches, so the indicators stop whatever the code
                        // was.
                        getV().finishLoading();
                        getV().stopRefreshing();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().finishLoading();
                        getV().stopRefreshing();
                        // A network failure also calls onLoadStart, as an unrecognised code does.
                        getV().onLoadStart();
                    }
                });
    }

    /**
     * Deletes cart entry id. On success, onDeleteSuccess takes over and the indicators are left to
     * the view. On any other code, the indicators are stopped here and the server message is
     * toasted.
     */
    public void deleteCart(String id) {
        ApiServices.getCartApi().deleteBuyCar(id)
                .compose(XApi.<BuyCarDelResults>getApiTransformer())
                .compose(XApi.<BuyCarDelResults>getScheduler())
                .compose(getV().<BuyCarDelResults>bindToLifecycle())
                .subscribe(new ApiSubcriber<BuyCarDelResults>() {
                    @Override
                    public void onNext(BuyCarDelResults buyCarDelResults) {
                        onDeleteResult(buyCarDelResults);
                    }

                    public void onDeleteResult(BuyCarDelResults data) {
                        if ("S_000001".equals(data.getCode())) {
                            getV().onDeleteSuccess(data);
                        } else {
                            getV().finishLoading();
                            getV().stopRefreshing();
                            CommonUtils.showToast(data.getMsg());
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().finishLoading();
                        getV().stopRefreshing();
                    }
                });
    }

}
