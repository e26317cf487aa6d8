/*
 * Sends the same cart requests as the activity presenter, but to a BaseBuyCarFragment view, and
 * adds a static countCartItems that needs no view. The view-bound calls pass through the XApi
 * transformer and scheduler and are tied to the fragment's lifecycle. Their replies are mapped,
 * mostly by code, onto view callbacks, and each network failure stops the loading and refresh
 * indicators. countCartItems is bound to no lifecycle and reports only through the NetBaseCallBack
 * it is given. It can therefore be called from anywhere that needs the cart total, such as a
 * badge.
 */
package com.peldalix.client.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubcriber;
import cn.droidlover.xdroidmvp.net.NetBaseCallBack;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.peldalix.client.api.ApiServices;
import com.peldalix.client.kit.CommonUtils;
import com.peldalix.client.model.BuyCarDelResults;
import com.peldalix.client.model.BuyCarResults;
import com.peldalix.client.model.BuyCarUpdateCntResults;
import com.peldalix.client.ui.base.BaseBuyCarFragment;

import java.util.List;

public class BuyCarFragmentPresent extends XPresent<BaseBuyCarFragment> {

    /**
     * Differs from the activity version in one way: after asking the view to reload the cart, it
     * also toasts the reply's message when one is present.
     */
    public void updateCartCount(List<Integer> idList, List<Integer> numList) {
        ApiServices.getCartApi().updateBuyCarCount(idList, numList)
                .compose(XApi.<BuyCarUpdateCntResults>getApiTransformer())
                .compose(XApi.<BuyCarUpdateCntResults>getScheduler())
                .compose(getV().<BuyCarUpdateCntResults>bindToLifecycle())
                .subscribe(new ApiSubcriber<BuyCarUpdateCntResults>() {
                    @Override
                    public void onNext(BuyCarUpdateCntResults buyCarUpdateCntResults) {
                        onUpdateSuccess(buyCarUpdateCntResults);
                    }

                    public void onUpdateSuccess(final BuyCarUpdateCntResults data) {
                        getV().loadCartList();
                        // The null check keeps a reply without a message from producing a toast;
                        // an empty message would still be toasted.
                        if (data.getMsg() != null)
                            CommonUtils.showToast(data.getMsg());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().finishLoading();
                        getV().stopRefreshing();
                    }
                });

    }

    /**
     * A success code goes to handleBuyCarResult with 0. "MSG0501_01" goes to showMessage, and any
     * other code is toasted before onLoadStart is called. In every branch the indicators stop
     * afterwards.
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
                        getV().finishLoading();
                        getV().stopRefreshing();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().finishLoading();
                        getV().stopRefreshing();
                        // As with an unrecognised code, a network failure calls onLoadStart after
                        // stopping the indicators.
                        getV().onLoadStart();
                    }
                });
    }

    /**
     * Sums getCount over every item in every group returned by getObj and passes the total, with
     * 0, to cb.baseCallback. For example, groups [[2, 1], [3]] give 2 + 1 + 3 = 6. Being static,
     * it touches no view, and cb may outlive any screen that asked.
     */
    public static void countCartItems(int uid, int storeId, final NetBaseCallBack cb) {
        ApiServices.getCartApi().queryBuyCar(uid, storeId)
                .compose(XApi.<BuyCarResults>getApiTransformer())
                .compose(XApi.<BuyCarResults>getScheduler())
                .subscribe(new ApiSubcriber<BuyCarResults>() {

                    @Override
                    public void onNext(BuyCarResults buyCarResults) {
                        onCountResult(buyCarResults);
                    }

                    public void onCountResult(BuyCarResults data) {
                        if ("S_000001".equals(data.getCode())) {//system success
                            int cartQuantity = 0;
                            // An exception while walking the nested lists, such as a null getObj
                            // or a null group, is printed and swallowed, and cb is then never
                            // called.
                            try {
                                for (int i = 0; i < data.getObj().size(); i++) {
                                    for (int j = 0; j < data.getObj().get(i).size(); j++) {
                                        cartQuantity += data.getObj().get(i).get(j).getCount();
                                    }
                                }
                                // Called once, only after the whole sum is done, so cb never sees
                                // a partial count.
                                cb.baseCallback(cartQuantity, 0);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // A network failure is ignored, so cb gets no call at all, just as with a
                    // non-success code.
                    @Override
                    protected void onFail(NetError error) {

                    }
                });
    }

    /**
     * On success, onDeleteSuccess is responsible for the indicators. Any other code stops them
     * here and toasts the server message.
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
