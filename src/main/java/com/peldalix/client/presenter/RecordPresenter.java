/*
 * Issues paged record requests through ApiServices' extra API for the attached BaseListFragment.
 * Each pipeline composes XApi's transformer and scheduler and then the view's bindToLifecycle, so
 * responses are dropped once the view's lifecycle ends. Two methods report through a
 * caller-supplied NetBaseCallBack with tags 0 and 1, and the other three push the extracted list
 * into getV().onDataLoaded, passing null when the request fails. Every method needs an attached
 * view, since getV() is dereferenced while the pipeline is built.
 */
package com.peldalix.client.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubcriber;
import cn.droidlover.xdroidmvp.net.NetBaseCallBack;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.peldalix.client.api.ApiServices;
import com.peldalix.client.model.BuydetailResult;
import com.peldalix.client.model.BuytotalResult;
import com.peldalix.client.model.CashinfodetailResults;
import com.peldalix.client.model.MessagesResults;
import com.peldalix.client.model.ScreenBuyResults;
import com.peldalix.client.ui.base.BaseListFragment;

import java.util.ArrayList;
import java.util.List;

public class RecordPresenter extends XPresent<BaseListFragment> { // 泛型为当前View的类型


    /**
     * The String tag is sent to the server along with page and has nothing to do with the callback
     * tag, which is always 0 here, with null marking failure.
     */
    public void loadBuyTotal(int page,String tag,final NetBaseCallBack callBack) {
        ApiServices.getExtraApi()
                .getBuyTotal(page,tag)
                .compose(XApi.<BuytotalResult>getApiTransformer())
                .compose(XApi.<BuytotalResult>getScheduler())
                .compose(getV().<BuytotalResult>bindToLifecycle())
                .subscribe(new ApiSubcriber() {
                    @Override
                    public void onNext(Object o) {
                        onSuccess((BuytotalResult)o);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        callBack.baseCallback(null, 0);
                    }

                    public void onSuccess(final BuytotalResult buydetailResult) {
                        callBack.baseCallback(buydetailResult, 0);
                    }
                });
    }

    /**
     * The member filter choices go to callBack with tag 1, and null on failure.
     */
    public void loadScreenBuy(int uid, final NetBaseCallBack callBack) {
        ApiServices.getExtraApi()
                .getScreenBuy(uid)
                .compose(XApi.<ScreenBuyResults>getApiTransformer())
                .compose(XApi.<ScreenBuyResults>getScheduler())
                .compose(getV().<ScreenBuyResults>bindToLifecycle())
                .subscribe(new ApiSubcriber<ScreenBuyResults>() {
                    @Override
                    public void onNext(ScreenBuyResults screenBuyResults) {
                        callBack.baseCallback(screenBuyResults, 1);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        callBack.baseCallback(null, 1);
                    }
                });
    }

    /**
     * getObj() is passed to the view unchanged, so a success with a null obj looks the same to
     * onDataLoaded as a failure.
     */
    public void loadBuyDetail(int page) {
        ApiServices.getExtraApi()
                .getBuyDetail(page)
                .compose(XApi.<BuydetailResult>getApiTransformer())
                .compose(XApi.<BuydetailResult>getScheduler())
                .compose(getV().<BuydetailResult>bindToLifecycle())
                .subscribe(new ApiSubcriber() {
                    @Override
                    public void onNext(Object o) {
                        onSuccess((BuydetailResult)o);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onDataLoaded((List) null);
                    }

                    public void onSuccess(final BuydetailResult buydetailResult) {
                        getV().onDataLoaded(buydetailResult.getObj());
                    }
                });
    }

    /**
     * page and status are forwarded as given; as in loadBuyDetail, a null obj on success reaches
     * the view as null.
     */
    public void loadCashInfoDetail(int page, int status){
        ApiServices.getExtraApi()
                .getCashInfoDetail(page, status)
                .compose(XApi.<CashinfodetailResults>getApiTransformer())
                .compose(XApi.<CashinfodetailResults>getScheduler())
                .compose(getV().<CashinfodetailResults>bindToLifecycle())
                .subscribe(new ApiSubcriber() {
                    @Override
                    public void onNext(Object o) {
                        onSuccess((CashinfodetailResults)o);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onDataLoaded((List)null);
                    }

                    public void onSuccess(final CashinfodetailResults cashinfodetailResults) {
                        getV().onDataLoaded(cashinfodetailResults.getObj());
                    }
                });
    }

    public void loadMessages(int page, int type){
        ApiServices.getExtraApi()
                .getMessages(page, type)
                .compose(XApi.<MessagesResults>getApiTransformer())
                .compose(XApi.<MessagesResults>getScheduler())
                .compose(getV().<MessagesResults>bindToLifecycle())
                .subscribe(new ApiSubcriber() {
                    @Override
                    public void onNext(Object o) {
                        onSuccess((MessagesResults)o);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onDataLoaded((List)null);
                    }

                    public void onSuccess(final MessagesResults messagesResults) {
                        // A missing obj becomes an empty list rather than null, so here the view
                        // receives null only from onFail; a present obj whose message list is null
                        // is still passed on as null.
                        if (messagesResults.getObj() == null) {
                            ArrayList messagesBeenList = new ArrayList<>();
                            getV().onDataLoaded(messagesBeenList); // 没有obj时传空列表
                        } else {
                            getV().onDataLoaded(messagesResults.getObj().getMessages());
                        }
                    }
                });
    }

}
