/*
 * Drives the order flow of a BaseOrderActivity: settlement, order creation, order details, status
 * changes, deletion, return requests and token loading. Each method sends one request, composes
 * the API transformer, scheduler and view lifecycle binding, and reads the response code:
 * "S_000001" counts as success and calls a view method specific to that request, while other codes
 * show the server message as a toast. Transport failures never reach those view methods; they hide
 * the loading and refresh indicators and, for most requests, call onInitView. A created order is
 * also posted to the default EventBus, and a settlement code of "S_000042" closes the screen after
 * a delay.
 */
package com.peldalix.client.presenter;

import android.os.Handler;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubcriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.peldalix.client.api.ApiServices;
import com.peldalix.client.kit.CommonUtils;
import com.peldalix.client.model.ComeBackApplyResults;
import com.peldalix.client.model.ComeBackReasonResults;
import com.peldalix.client.model.OrderDetailsResults;
import com.peldalix.client.model.OrderGenerateResults;
import com.peldalix.client.model.OrderOperateResults;
import com.peldalix.client.model.SettlementResults;
import com.peldalix.client.model.TokenResults;
import com.peldalix.client.ui.base.BaseOrderActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Presenter typed to BaseOrderActivity so that the order-specific callbacks can be called directly
 * on getV(), which is looked up again inside each callback.
 */
public class OrderPresenter2 extends XPresent<BaseOrderActivity>{

    /**
     * The boxed parameters interestRateId, chatId and addressId may be null and are forwarded as
     * they are; the extra chatType argument is derived from chatId below.
     */
    public void submitOrder(int reserve, String accessToken, String pageId, int uid, int storeId, int goodsId, List<Integer> carIds, Integer interestRateId, String remark, List<String> goodsExtendIds,int count,String ticketId,String giftStr,Integer chatId,Integer addressId){
        // chatType is 0 only when a chatId is given and null otherwise, so the two
        // fields are always sent set together or unset together.
        Integer chatType = null;
        if(chatId!=null) chatType = 0;
        // The API takes its arguments in a different order from this method: reserve comes after
        // goodsExtendIds, and chatType sits between chatId and addressId. Keep the positional
        // order of this call in step with the API signature.
        ApiServices.getOrderApi().generateOrder(accessToken,pageId,uid,storeId,goodsId,carIds,interestRateId,remark,goodsExtendIds,reserve,count,ticketId,giftStr,chatId,chatType,addressId)
                .compose(XApi.<OrderGenerateResults>getApiTransformer())
                .compose(XApi.<OrderGenerateResults>getScheduler())
                .compose(getV().<OrderGenerateResults>bindToLifecycle())
                .subscribe(new ApiSubcriber() {
                    @Override
                    public void onNext(Object o) {
                        handleGenerated((OrderGenerateResults) o);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // On a transport failure the indicators are hidden and onInitView is
                        // called; the success handler is not reached, so onOrderGenerated never
                        // runs for a failed request.
                        getV().hideLoadingView();
                        getV().hideRefresh();
                        getV().onInitView();
                    }

                    public void handleGenerated(OrderGenerateResults results) {
                        // Comparing with the literal first keeps this false rather than throwing
                        // when the response has no code.
                        if ("S_000001".equals(results.getCode())) {
                            // The event is posted before the view is told, so EventBus subscribers
                            // are handed the same results object before onOrderGenerated runs.
                            EventBus.getDefault().post(results);
                            getV().onOrderGenerated(results);
                        }else {
                            // Any other code only shows the server message; the view gets no
                            // callback for a rejected order.
                            CommonUtils.showToast(results.getMsg());
                        }
                    }
                });
    }

    public void loadReturnReasons(){
        ApiServices.getOrderApi().getComeBackReasons()
                .compose(XApi.<ComeBackReasonResults>getApiTransformer())
                .compose(XApi.<ComeBackReasonResults>getScheduler())
                .compose(getV().<ComeBackReasonResults>bindToLifecycle())
                .subscribe(new ApiSubcriber() {
                    @Override
                    public void onNext(Object o) {
                        handleReasons((ComeBackReasonResults) o);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().hideLoadingView();
                        getV().hideRefresh();
                        getV().onInitView();
                    }

                    public void handleReasons(ComeBackReasonResults results) {
                        if ("S_000001".equals(results.getCode())) {
                            // The reason list is delivered through the generic onDataChanged
                            // rather than a dedicated callback.
                            getV().onDataChanged(results);
                        }else {
                            CommonUtils.showToast(results.getMsg());
                        }
                    }
                });
    }

    public void applyReturn(int orderId, String content, int reasonId){
        ApiServices.getOrderApi().applyComeBack(orderId,content,reasonId)
                .compose(XApi.<ComeBackApplyResults>getApiTransformer())
                .compose(XApi.<ComeBackApplyResults>getScheduler())
                .compose(getV().<ComeBackApplyResults>bindToLifecycle())
                .subscribe(new ApiSubcriber() {
                    @Override
                    public void onNext(Object o) {
                        handleComeBack((ComeBackApplyResults) o);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().hideLoadingView();
                        getV().hideRefresh();
                        getV().onInitView();
                    }

                    public void handleComeBack(ComeBackApplyResults results) {
                        if ("S_000001".equals(results.getCode())) {
                            getV().onReturnApplied(results);
                        }
                        // These steps run for every response that arrives: the indicators are
                        // hidden and the server message is shown whether or not the return was
                        // accepted, after onReturnApplied on success.
                        getV().hideLoadingView();
                        getV().hideRefresh();
                        CommonUtils.showToast(results.getMsg());
                    }
                });
    }

    public void loadOrderDetail(int orderId,int orderStatus){
        ApiServices.getOrderApi().getOrderDetails(orderId,orderStatus)
                .compose(XApi.<OrderDetailsResults>getApiTransformer())
                .compose(XApi.<OrderDetailsResults>getScheduler())
                .compose(getV().<OrderDetailsResults>bindToLifecycle())
                .subscribe(new ApiSubcriber() {
                    @Override
                    public void onNext(Object o) {
                        handleDetails((OrderDetailsResults) o);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().hideLoadingView();
                        getV().hideRefresh();
                        getV().onInitView();
                    }

                    public void handleDetails(OrderDetailsResults results) {
                        if ("S_000001".equals(results.getCode())) {
                            getV().onOrderDetailsLoaded(results);
                        }else {
                            // A rejected detail request hides the indicators here, while the
                            // success branch leaves them to the view after onOrderDetailsLoaded.
                            CommonUtils.showToast(results.getMsg());
                            getV().hideLoadingView();
                            getV().hideRefresh();
                        }
                    }
                });
    }

    /**
     * All three values are sent unchanged; which view callback runs depends only on the response
     * code.
     */
    public void operateOrder(final int orderId, final int initialStatus, int targetStatus){
        ApiServices.getOrderApi().operateOrder(orderId,initialStatus,targetStatus)
                .compose(XApi.<OrderOperateResults>getApiTransformer())
                .compose(XApi.<OrderOperateResults>getScheduler())
                .compose(getV().<OrderOperateResults>bindToLifecycle())
                .subscribe(new ApiSubcriber() {
                    @Override
                    public void onNext(Object o) {
                        handleOperate((OrderOperateResults) o);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // Unlike most requests here, a failure only hides the indicators and does
                        // not call onInitView.
                        getV().hideLoadingView();
                        getV().hideRefresh();
                    }

                    public void handleOperate(OrderOperateResults results) {
                        if ("S_000001".equals(results.getCode())) {
                            // On success the server message is shown as well, before the view is
                            // told.
                            CommonUtils.showToast(results.getMsg());
                            getV().onOrderOperated(results);
                        }else {
                            // Code "S_080104" additionally triggers onOrderDeleted before the
                            // common rejection handling of toast and hidden indicators.
                            if("S_080104".equals(results.getCode()))
                                getV().onOrderDeleted(results);
                            CommonUtils.showToast(results.getMsg());
                            getV().hideLoadingView();
                            getV().hideRefresh();
                        }
                    }
                });
    }

    public void cancelOrder(int orderId){
        // Sends a delete request and handles the response as operateOrder does, except that
        // success calls onOrderStatusChanged instead of onOrderOperated.
        ApiServices.getOrderApi().deleteOrder(orderId)
                .compose(XApi.<OrderOperateResults>getApiTransformer())
                .compose(XApi.<OrderOperateResults>getScheduler())
                .compose(getV().<OrderOperateResults>bindToLifecycle())
                .subscribe(new ApiSubcriber() {
                    @Override
                    public void onNext(Object o) {
                        handleStatus((OrderOperateResults) o);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().hideLoadingView();
                        getV().hideRefresh();
                    }

                    public void handleStatus(OrderOperateResults results) {
                        if ("S_000001".equals(results.getCode())) {
                            CommonUtils.showToast(results.getMsg());
                            getV().onOrderStatusChanged(results);
                        }else {
                            if("S_080104".equals(results.getCode()))
                                getV().onOrderDeleted(results);
                            CommonUtils.showToast(results.getMsg());
                            getV().hideLoadingView();
                            getV().hideRefresh();
                        }
                    }
                });
    }

    public void loadSettlement(int uid,int storeId,int goodsId,List<Integer> carIds,int count,Integer chatId){
        // chatType is 0 only when chatId is present and null otherwise, so both are set or
        // unset together.
        Integer chatType = null;
        if(chatId!=null) chatType = 0;
        // carIds, count and chatId are forwarded unchanged, with chatType derived from chatId as
        // in submitOrder.
        ApiServices.getOrderApi().settlement(uid,storeId,goodsId,carIds,count,chatId,chatType)
                .compose(XApi.<SettlementResults>getApiTransformer())
                .compose(XApi.<SettlementResults>getScheduler())
                .compose(getV().<SettlementResults>bindToLifecycle())
                .subscribe(new ApiSubcriber() {
                    @Override
                    public void onNext(Object o) {
                        handleSettlement((SettlementResults) o);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().hideLoadingView();
                        getV().hideRefresh();
                        getV().onInitView();
                    }

                    public void handleSettlement(SettlementResults results) {
                        if ("S_000001".equals(results.getCode())) {
                            getV().onSettlementLoaded(results);
                        } else {
                            CommonUtils.showToast(results.getMsg());
                            // Reached only for codes other than "S_000001"; the code "S_000042"
                            // schedules the screen to close two seconds after its message is
                            // shown.
                            if(results.getCode().equals("S_000042")){
                                // The no-argument Handler uses the looper of the thread running
                                // this callback, so the delayed finish runs on that same thread.
                                final Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            getV().finish();
                                        } catch (Exception e) {
                                            // If finishing throws, any messages and callbacks
                                            // still pending on this handler are dropped.
                                            handler.removeCallbacksAndMessages(null);
                                        }
                                    }
                                }, 2000);
                            }
                        }
                    }
                });
    }

    /**
     * The seed is sent as is; on success the view receives the token through onTokenLoaded.
     */
    public void requestToken(String seed){
        ApiServices.getUserApi().loadToken(seed)
                .compose(XApi.<TokenResults>getApiTransformer())
                .compose(XApi.<TokenResults>getScheduler())
                .compose(getV().<TokenResults>bindToLifecycle())
                .subscribe(new ApiSubcriber() {
                    @Override
                    public void onNext(Object o) {
                        handleToken((TokenResults) o);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // A failure is reported as empty data before the loading view is hidden;
                        // onInitView is not called for this request.
                        getV().onDataEmpty();
                        getV().hideLoadingView();
                    }

                    public void handleToken(TokenResults results) {
                        if ("S_000001".equals(results.getCode())) {
                            getV().onTokenLoaded(results);
                        } else {
                            CommonUtils.showToast(results.getMsg());
                        }
                        // Hiding the loading view after the branch makes it happen for success and
                        // rejection alike.
                        getV().hideLoadingView();
                    }
                });
    }
}
