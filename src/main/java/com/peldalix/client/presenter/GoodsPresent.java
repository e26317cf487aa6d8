/*
 * Requests goods data for a BaseGoodsActivity view: one goods item's detail, adding that item to
 * the cart, and the category list. Each request passes through the XApi transformer and scheduler
 * and is bound to the view's lifecycle. Detail and category replies are forwarded to view handlers
 * without checking their code, while the add-to-cart reply is checked against the success code.
 * Every network failure stops the loading and refresh indicators and shows the empty state through
 * onEmptyData.
 */
package com.peldalix.client.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubcriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.peldalix.client.api.ApiServices;
import com.peldalix.client.config.StorageConfig;
import com.peldalix.client.kit.CommonUtils;
import com.peldalix.client.model.BuyCarAddResults;
import com.peldalix.client.model.GoodsCategoryResults;
import com.peldalix.client.model.GoodsDetailResults;
import com.peldalix.client.ui.base.BaseGoodsActivity;
import com.peldalix.client.ui.maintab.MainActivity;

import java.util.List;

public class GoodsPresent extends XPresent<BaseGoodsActivity> {

    /**
     * Detail replies go to handleDetailResult with 0 as the first argument, whatever their code,
     * so checking the reply is left to the view.
     */
    public void loadGoodsDetail(int uid, int storeId, int goodsId, String chatId) {
        ApiServices.getGoodsApi().getGoodsDetail(uid, storeId, goodsId, chatId)
                .compose(XApi.<GoodsDetailResults>getApiTransformer())
                .compose(XApi.<GoodsDetailResults>getScheduler())
                .compose(getV().<GoodsDetailResults>bindToLifecycle())
                .subscribe(new ApiSubcriber<GoodsDetailResults>() {

                    @Override
                    public void onNext(GoodsDetailResults goodsDetailResults) {
                        onDetailResult(goodsDetailResults);
                    }

                    public void onDetailResult(GoodsDetailResults data) {
                        getV().handleDetailResult(0, data);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().finishLoading();
                        getV().stopRefreshing();
                        getV().onEmptyData();
                    }
                });
    }

    /**
     * The goods id, count, interestRateId, extension ids and gift string are passed through
     * unchanged.
     */
    public void addToCart(int uid, int storeId, int goodsId, int count, int interestRateId, List<String> goodsExtendIds, String giftStr, Integer chatId) {
        // chatType is sent as 0 only when chatId is given. Otherwise both are sent as null.
        Integer chatType = null;
        if (chatId != null)
            chatType = 0;
        ApiServices.getGoodsApi().addBuyCar(uid, storeId, goodsId, count, interestRateId, goodsExtendIds, giftStr, chatId, chatType)
                .compose(XApi.<BuyCarAddResults>getApiTransformer())
                .compose(XApi.<BuyCarAddResults>getScheduler())
                .compose(getV().<BuyCarAddResults>bindToLifecycle())
                .subscribe(new ApiSubcriber<BuyCarAddResults>() {
                    @Override
                    public void onNext(BuyCarAddResults buyCarAddResults) {
                        onAddResult(buyCarAddResults);
                    }

                    public void onAddResult(BuyCarAddResults data) {
                        if ("S_000001".equals(data.getCode())) {//system success
                            // A successful add increments the static StorageConfig.playMode, which
                            // is shared across the process, before calling onLoadStart.
                            StorageConfig.playMode++;
                            getV().onLoadStart();
                        } else {
                            // A failure code only toasts the message and does not touch the
                            // indicators or the empty state.
                            CommonUtils.showToast(data.getMsg());
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().finishLoading();
                        getV().stopRefreshing();
                        // A network failure while adding to the cart also shows the empty state,
                        // the same handling as the detail and category loads.
                        getV().onEmptyData();
                    }
                });
    }

    public void loadCategories() {
        // Categories are requested with no parent category. MainActivity.currentUser must be set before
        // this call, or getId throws.
        String parentCategory = null;
        ApiServices.getGoodsApi().getGoodsCategory(parentCategory, MainActivity.currentUser.getId())
                .compose(XApi.<GoodsCategoryResults>getApiTransformer())
                .compose(XApi.<GoodsCategoryResults>getScheduler())
                .compose(getV().<GoodsCategoryResults>bindToLifecycle())
                .subscribe(new ApiSubcriber<GoodsCategoryResults>() {
                    @Override
                    public void onNext(GoodsCategoryResults goodsCategoryResults) {
                        onCategoryResult(goodsCategoryResults);
                    }

                    public void onCategoryResult(GoodsCategoryResults data) {
                        // The reply is passed on without checking its code.
                        getV().handleCategoryResult(data);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().finishLoading();
                        getV().stopRefreshing();
                        getV().onEmptyData();
                    }
                });
    }


}
