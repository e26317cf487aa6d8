/*
 * Loads the data a BasePayActivity needs: the pay page for one order or for several tickets, and
 * two lists of supported banks. Each request composes the API transformer, scheduler and view
 * lifecycle binding and treats response code "S_000001" as success. The two pay page loaders hand
 * every arriving response to onPayPageResult, rejected or not, while the bank list loaders call
 * their list callback only on success and otherwise reset the view through onInitView, as
 * transport failures do.
 */
package com.peldalix.client.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubcriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.peldalix.client.api.ApiServices;
import com.peldalix.client.kit.CommonUtils;
import com.peldalix.client.model.PayBankListResults;
import com.peldalix.client.model.PayBankOTOListResults;
import com.peldalix.client.model.PayPageResults;
import com.peldalix.client.ui.base.BasePayActivity;

/**
 * Presenter typed to BasePayActivity so that the pay-specific view callbacks can be called
 * directly on getV().
 */
public class PayPresenter extends XPresent<BasePayActivity> {


    /**
     * 单笔支付：支付页面：加载数据
     *
     * @param orderId
     * @param bankId
     * @param periodNo
     * @param interestRateId
     */
    public void loadPayPage(String  orderId, final int bankId, final int periodNo, int interestRateId) {
        // The last request argument is always the fixed string "1"; bankId and periodNo are only
        // sent and are not used again in the callbacks.
        ApiServices.getPayApi().getPayPage(orderId,bankId,periodNo,interestRateId,"1")
                .compose(XApi.<PayPageResults>getApiTransformer())
                .compose(XApi.<PayPageResults>getScheduler())
                .compose(getV().<PayPageResults>bindToLifecycle())
                .subscribe(new ApiSubcriber() {
                    @Override
                    public void onNext(Object o) {
                        handlePayPage((PayPageResults) o);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // A transport failure resets the view through onInitView and never calls
                        // onPayPageResult.
                        getV().hideLoadingView();
                        getV().hideRefresh();
                        getV().onInitView();
                    }

                    public void handlePayPage(PayPageResults results) {
                        if ("S_000001".equals(results.getCode())) {
                            getV().onPayPageResult(results);
                        } else {
                            // A rejected page is still passed to onPayPageResult after the toast
                            // and hidden indicators, so that callback receives both accepted and
                            // rejected results and must check the code itself.
                            CommonUtils.showToast(results.getMsg());
                            getV().hideLoadingView();
                            getV().hideRefresh();
                            getV().onPayPageResult(results);
                        }
                    }
                });
    }

    /**
     * 多笔支付：支付页面：加载数据
     */
    public void loadPayPageByIds(final String ticketId, final String bankId, final String price) {
        // The ticket id, the bank id and the price are forwarded unchanged as strings.
        ApiServices.getPayApi().getPayPageByIds(ticketId,bankId,price)
                .compose(XApi.<PayPageResults>getApiTransformer())
                .compose(XApi.<PayPageResults>getScheduler())
                .compose(getV().<PayPageResults>bindToLifecycle())
                .subscribe(new ApiSubcriber() {
                    @Override
                    public void onNext(Object o) {
                        handlePayPage((PayPageResults) o);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().hideLoadingView();
                        getV().hideRefresh();
                        getV().onInitView();
                    }

                    // Same handling as loadPayPage: any arriving response, whatever its code, ends
                    // in onPayPageResult.
                    public void handlePayPage(PayPageResults results) {
                        if ("S_000001".equals(results.getCode())) {
                            getV().onPayPageResult(results);
                        } else {
                            CommonUtils.showToast(results.getMsg());
                            getV().hideLoadingView();
                            getV().hideRefresh();
                            getV().onPayPageResult(results);
                        }
                    }
                });
    }

    /**
     * 加载支付支持列表
     */
    public void loadOtoBankList() {
        // Takes no arguments; the list is fetched as a whole.
        ApiServices.getPayApi().getOtoBankList()
                .compose(XApi.<PayBankOTOListResults>getApiTransformer())
                .compose(XApi.<PayBankOTOListResults>getScheduler())
                .compose(getV().<PayBankOTOListResults>bindToLifecycle())
                .subscribe(new ApiSubcriber() {
                    @Override
                    public void onNext(Object o) {
                        handleOtoBankList((PayBankOTOListResults) o);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().hideLoadingView();
                        getV().hideRefresh();
                        getV().onInitView();
                    }

                    public void handleOtoBankList(PayBankOTOListResults results) {
                        if ("S_000001".equals(results.getCode())) {
                            getV().onBankOTOListLoaded(results);
                        } else {
                            // A rejected list is handled like a transport failure plus a toast of
                            // the server message, so onBankOTOListLoaded only ever receives
                            // successful results.
                            CommonUtils.showToast(results.getMsg());
                            getV().hideLoadingView();
                            getV().hideRefresh();
                            getV().onInitView();
                        }
                    }
                });
    }


    /**
     * 加载支付支持列表
     */
    public void loadBankList(String amount) {
        // The amount string is forwarded unchanged; the returned list reaches onBankListLoaded
        // only on success, and otherwise the view is reset with onInitView, after a toast for a
        // rejected code.
        ApiServices.getPayApi().getBankList(amount)
                .compose(XApi.<PayBankListResults>getApiTransformer())
                .compose(XApi.<PayBankListResults>getScheduler())
                .compose(getV().<PayBankListResults>bindToLifecycle())
                .subscribe(new ApiSubcriber() {
                    @Override
                    public void onNext(Object o) {
                        handleBankList((PayBankListResults) o);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().hideLoadingView();
                        getV().hideRefresh();
                        getV().onInitView();
                    }

                    public void handleBankList(PayBankListResults results) {
                        if ("S_000001".equals(results.getCode())) {
                            getV().onBankListLoaded(results);
                        } else {
                            CommonUtils.showToast(results.getMsg());
                            getV().hideLoadingView();
                            getV().hideRefresh();
                            getV().onInitView();
                        }
                    }
                });
    }
}
