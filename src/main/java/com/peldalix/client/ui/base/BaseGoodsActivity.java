/*
 * Base for goods detail activities: reads uid, store, goods id and chateId from
 * getGoodsDetailParameter to load details through GoodsPresent, can load categories, and builds
 * add-to-cart requests. handleDetailResult and handleCategoryResult stop the spinner, end loading
 * and call the subclass hooks, then show the server message on a failing code. Only a successful
 * detail result goes on to showGoodsDetail.
 */
package com.peldalix.client.ui.base;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;

import com.peldalix.client.kit.JsonUtil;
import com.peldalix.client.model.GoodsCategoryResults;
import com.peldalix.client.model.GoodsDetailResults;
import com.peldalix.client.model.GoodsModel;
import com.peldalix.client.model.ProduceorderGiftWrapParameter;
import com.peldalix.client.model.parameter.GoodsDetailParameter;
import com.peldalix.client.presenter.GoodsPresent;
import com.peldalix.client.widget.XStateController;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseGoodsActivity<T> extends BaseActivity<GoodsPresent> {

    @Override
    public void initData(Bundle savedInstanceState) {
        setupSwipeRefresh();
        if (getContentLayout() != null)
            getContentLayout().showLoading();

        getPresenter().loadGoodsDetail(getGoodsDetailParameter().getUid(), getGoodsDetailParameter().getIdstore(), getGoodsDetailParameter().getIdgoods(),getGoodsDetailParameter().chateId);
    }

    public void reloadData() {
        setupSwipeRefresh();
        if (getContentLayout() != null)
            getContentLayout().showLoading();

        getPresenter().loadGoodsDetail(getGoodsDetailParameter().getUid(), getGoodsDetailParameter().getIdstore(), getGoodsDetailParameter().getIdgoods(),getGoodsDetailParameter().chateId);
    }

    /**
     * Unlike the detail loaders, this shows loading without setting up pull-to-refresh.
     */
    public void loadCategoryData() {
        if (getContentLayout() != null)
            getContentLayout().showLoading();

        getPresenter().loadCategories();
    }

    public GoodsPresent getPresenter() {
        return (GoodsPresent) getP();
    }

    public abstract SwipeRefreshLayout getSwipeRefreshLayout();

    public abstract XStateController getContentLayout();

    public abstract void finishLoading();

    public abstract GoodsDetailParameter getGoodsDetailParameter();


    private void setupSwipeRefresh() {

        if (getSwipeRefreshLayout() == null) return;
        getSwipeRefreshLayout().setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        // A pull reloads goods detail only, never categories, and shows no loading state.
        getSwipeRefreshLayout().setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getPresenter().loadGoodsDetail(getGoodsDetailParameter().getUid(), getGoodsDetailParameter().getIdstore(), getGoodsDetailParameter().getIdgoods(),getGoodsDetailParameter().chateId);
            }
        });
    }

    public void onCategoryLoaded(GoodsCategoryResults goodsCaytegoryResult) {
    }

    public abstract void showMessage(String message);

    public void handleCategoryResult(GoodsCategoryResults goodsCaytegoryResult) {
        // The hook sees the result before any success check, so it must cope with failed
        // responses.
        onCategoryLoaded(goodsCaytegoryResult);
        stopRefreshing();
        finishLoading();
        onResultReceived();
        // Any code other than S_000001 is a failure; getCode must not be null.
        if (!goodsCaytegoryResult.getCode().equals("S_000001")) {
            showMessage(goodsCaytegoryResult.getMsg());
        }
    }

    /**
     * Empty hook; handleDetailResult passes the detail result here through an unchecked cast to T.
     */
    public void onDataLoaded(T goodsDetailresult) {

    }

    public void stopRefreshing() {
        if (getSwipeRefreshLayout() != null) {
            getSwipeRefreshLayout().setRefreshing(false);
        }
    }

    public void addToCart(GoodsModel goods) {

        // Stays null when there is no gift cache; otherwise each wrapper's parameter object is
        // collected and the list is serialized with JsonUtil.
        String giftParam=null;
        if(this.getGoodsDetailParameter().giftcache!=null) {
            List giftList=new ArrayList<>();
            for (ProduceorderGiftWrapParameter giftWrapParameter : this.getGoodsDetailParameter().giftcache) {
               giftList.add(giftWrapParameter.parameter);
            }
            giftParam= JsonUtil.toJson(giftList);
        }

        // A chatid of 0 means none and is sent as null; any other value is boxed and sent.
        Integer chatid=null;
        if(goods.chatid!=0)
            chatid=goods.chatid;

		// Both branches send the same ids, count and interest rate; the extends count goes only
		// when the parameter has one, otherwise null.
		if (this.getGoodsDetailParameter().getGoodsExtends_x_count()!=null) {
			getPresenter().addToCart(this.getGoodsDetailParameter().getUid(), this.getGoodsDetailParameter().getIdstore(),
                                    this.getGoodsDetailParameter().getIdgoods(), this.getGoodsDetailParameter().getCount(),
                                    this.getGoodsDetailParameter().getIdinterestrate(),
									this.getGoodsDetailParameter().getGoodsExtends_x_count(),giftParam,chatid);
		}else{
			getPresenter().addToCart(this.getGoodsDetailParameter().getUid(), this.getGoodsDetailParameter().getIdstore(),
                                     this.getGoodsDetailParameter().getIdgoods(), this.getGoodsDetailParameter().getCount(),
                                     this.getGoodsDetailParameter().getIdinterestrate(),
                                     null,giftParam,chatid);
		}
    }

    public abstract void showGoodsDetail();

    public abstract void onEmptyData();

    public abstract void onLoadStart();

    public abstract void onResultReceived();

    public void handleDetailResult(int loadType, GoodsDetailResults goodsDetailResult) {

        // onResultReceived runs first here, unlike handleCategoryResult, where it follows
        // finishLoading.
        onResultReceived();

        // The cast to T is unchecked and erased, so a mismatched T only fails where the subclass
        // uses the value.
        onDataLoaded((T) goodsDetailResult);
        stopRefreshing();
        finishLoading();

        // A failed detail shows the message and returns before showGoodsDetail.
        if (!goodsDetailResult.getCode().equals("S_000001")) {
            showMessage(goodsDetailResult.getMsg());
            return;
        }

        showGoodsDetail();
    }
}
