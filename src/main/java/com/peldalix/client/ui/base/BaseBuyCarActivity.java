/*
 * Base for cart activities: loads the cart through BuyCarActivityPresent using ids from
 * getBuyCarParameter, and handleBuyCarResult feeds the response to the subclass adapter and hooks,
 * then stores the total item count. Subclasses supply the views, adapter, parameter and callbacks.
 * Pull-to-refresh, reloadData, onDeleteSuccess and loadCartList all repeat the same queryCart
 * call.
 */
package com.peldalix.client.ui.base;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;

import com.peldalix.client.adapter.ExpandableDataAdapter;
import com.peldalix.client.kit.CommonUtils;
import com.peldalix.client.kit.SharedPrefsUtil;
import com.peldalix.client.model.BuyCarDelResults;
import com.peldalix.client.model.BuyCarResults;
import com.peldalix.client.model.parameter.BuyCarListParameter;
import com.peldalix.client.presenter.BuyCarActivityPresent;
import com.peldalix.client.ui.maintab.MainActivity;
import com.peldalix.client.widget.XStateController;

import java.util.List;

public abstract class BaseBuyCarActivity<T> extends BaseActivity<BuyCarActivityPresent> {

    @Override
    public void initData(Bundle savedInstanceState) {
        // The content layout is optional; when it is absent, no loading state is shown.
        setupSwipeRefresh();
        if (getContentLayout() != null)
            getContentLayout().showLoading();

        getPresenter().queryCart(getBuyCarParameter().getIduser(), getBuyCarParameter().getIdstore());
    }

    public void reloadData() {
        setupSwipeRefresh();
        if (getContentLayout() != null)
            getContentLayout().showLoading();

        getPresenter().queryCart(getBuyCarParameter().getIduser(), getBuyCarParameter().getIdstore());
    }

    public abstract SwipeRefreshLayout getSwipeRefreshLayout();

    public abstract XStateController getContentLayout();

    public abstract void finishLoading();

    public abstract BuyCarListParameter getBuyCarParameter();

    public abstract ExpandableDataAdapter getBuyCarAdapter();

    private void setupSwipeRefresh() {

        if (getSwipeRefreshLayout() == null) return;
        // Pull-to-refresh re-queries without showing the loading state; stopRefreshing, called
        // from handleBuyCarResult, ends the spinner.
        getSwipeRefreshLayout().setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        getSwipeRefreshLayout().setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getPresenter().queryCart(getBuyCarParameter().getIduser(), getBuyCarParameter().getIdstore());
            }
        });
    }

    public BuyCarActivityPresent getPresenter() {
        // Unchecked cast: getP must return a BuyCarActivityPresent, or this throws
        // ClassCastException.
        return (BuyCarActivityPresent) getP();
    }

    /**
     * Empty hook, called last in handleBuyCarResult after the count is stored.
     */
    public void onBuyCarResult(BuyCarResults addCartResults) {

    }

    public abstract void showMessage(String message);


    public abstract void renderBuyCar(BuyCarResults settlementAccountsResult);

    /**
     * Writes the count both to the static MainActivity field and, as a string, to shared
     * preferences under tabBuycarCount.
     */
    public void updateCartCount(int count) {
        MainActivity.buyCarCount = count;
        SharedPrefsUtil.putValue("tabBuycarCount", count + "");
    }

    public void stopRefreshing() {
        if (getSwipeRefreshLayout() != null) {
            getSwipeRefreshLayout().setRefreshing(false);
        }
    }

    public void loadCarDetail() {
        // Sends the delete request for the parameter's idcar; onDeleteSuccess, when called,
        // reloads the cart.
        getPresenter().deleteCart(this.getBuyCarParameter().getIdcar());
    }

    public void loadCartList() {
        getPresenter().queryCart(this.getBuyCarParameter().getIduser(), this.getBuyCarParameter().getIdstore());
    }

    public void onDeleteSuccess(BuyCarDelResults buyCarDelResults) {
        getPresenter().queryCart(this.getBuyCarParameter().getIduser(), this.getBuyCarParameter().getIdstore());

    }

    public void deleteCartItems(List<Integer> cartList, List<Integer> productList) {
        getPresenter().updateCartCount(cartList, productList);
    }

    public abstract void onLoadStart();

    public abstract void onLoadSuccess();

    public abstract void onResultReceived();

    public void handleBuyCarResult(int loadType, BuyCarResults buyCarResult) {

        // A loadType above 1 replaces the adapter's data; 1 or less sets it.
        if (loadType > 1) {
            getBuyCarAdapter().replaceData(buyCarResult);
        } else {
            getBuyCarAdapter().setData(buyCarResult);
        }
        // Adapter, spinner and render hooks all run before the code check, so they also see failed
        // responses.
        stopRefreshing();
        finishLoading();

        onResultReceived();
        renderBuyCar(buyCarResult);

        // getCode must not be null; any code other than S_000001 counts as failure and resets the
        // stored count to 0.
        if (!buyCarResult.getCode().equals("S_000001")) {
            showMessage(buyCarResult.getMsg());
            updateCartCount(0);
        } else {
            onLoadSuccess();

            if (!CommonUtils.isListEmpty(buyCarResult.getObj())) {
                List<List<BuyCarResults.ObjBean>> store = buyCarResult.getObj();
                int buyCount = 0;
                // Sums getCount over every item of every store list; for example, stores holding
                // counts [2, 1] and [3] give 6.
                for (int i = 0; i < store.size(); i++) {
                    List<BuyCarResults.ObjBean> goodList = store.get(i);
                    for (int j = 0; j < goodList.size(); j++) {
                        buyCount += goodList.get(j).getCount();
                    }
                }
                updateCartCount(buyCount);
            } else {
                updateCartCount(0);
            }
        }


        onBuyCarResult(buyCarResult);
    }
}
