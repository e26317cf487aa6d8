/*
 * Base fragment that loads a paged, filtered order list through OrderPresenter and feeds it to an
 * ExpandableDataAdapter. A pull resets the page to 1 and reloads, while scrolling to the end loads
 * the next page only when the parameter's next-page flag is 1. The logged-in user is read once
 * from shared preferences and decides whether a uid is sent with requests. Status changes and
 * other operations finish by reloading the list at the current page. Each loaded page either
 * replaces or extends the adapter's items.
 */
package com.peldalix.client.ui.base;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;

import cn.droidlover.xdroidmvp.kit.JSONUtil;

import com.peldalix.client.App;
import com.peldalix.client.adapter.ExpandableDataAdapter;
import com.peldalix.client.kit.SharedPrefsUtil;
import com.peldalix.client.model.LoginResults;
import com.peldalix.client.model.OrderListResults;
import com.peldalix.client.model.OrderOperateResults;
import com.peldalix.client.model.parameter.OrderListParameter;
import com.peldalix.client.presenter.OrderPresenter;
import com.peldalix.client.widget.SwipeRefreshView;
import com.peldalix.client.widget.XStateController;

import java.util.Objects;

/**
 * 订单模块基类，该类主要完成订单分类列表的加载 <br />
 * 该类提供子类不同订单分类的显示和控制 <br />
 * 该类提供订单操作相关方法 <br />
 */
public abstract class BaseOrderFragment extends BaseFragment<OrderPresenter> {

    public abstract void showMessage(String message);
    public abstract void updateListState();

    public abstract ExpandableDataAdapter getAdapter();
    public abstract SwipeRefreshView getRefreshView();
    public abstract XStateController getStateController();
    public abstract void showEmptyView();
    public abstract void renderOrderList(OrderListResults result);
    public void onOrderListShown(OrderListResults result) { }
    public abstract void onListRendered();

    private int defaultPage = 1;
    /**
     * Page number sent with every list request. It starts at 1, is reset by a pull and is
     * incremented by load-more.
     */
    private int pageNo = 1;

    /**
     * Filled on the first loadOrderList call, so the stored login data is parsed only once.
     */
    LoginResults.ObjBean loginUser;
    /**
     * Stays null for an admin user, so loadOrderList passes null. For other users it is copied
     * once from the order parameter and then kept, even if the parameter changes.
     */
    Integer uid = null;

    /**
     * Returns null here and is meant to be overridden, because loadOrderList and the load-more
     * listener call methods on its result.
     */
    public OrderListParameter getOrderParameter(){
        return null;
    };
    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return getRefreshView();
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        initRefresh();
        loadOrderList();
    }

    public void reloadData(){
        initRefresh();
        loadOrderList();
    }
      /*隐藏刷新布局*/
    @Override
    public void stopRefreshing() {
        // Clears both the pull indicator and the load-more indicator of the SwipeRefreshView.
        if(!Objects.isNull(getRefreshView())){
            getRefreshView().setRefreshing(false);
            getRefreshView().setLoading(false);
        }
    }

    /*下拉刷新和上滑加载*/
    public void initRefresh() {
        if(!Objects.isNull(getRefreshView())){
            getRefreshView().setColorSchemeResources(android.R.color.holo_blue_light,
                    android.R.color.holo_red_light,
                    android.R.color.holo_orange_light,
                    android.R.color.holo_green_light);
            getRefreshView().setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    pageNo = 1;
                    loadOrderList();
                }
            });
            getRefreshView().setOnLoadListener(new SwipeRefreshView.LoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // The next-page flag is read from the order parameter at scroll time. Any
                    // value other than 1 stops the load-more indicator without sending a request.
                    if(getOrderParameter().getFgnextpage() == 1 ){
                        pageNo++;
                        loadOrderList();
                    }else {
                        getRefreshView().setLoading(false);
                    }
                }
            });
        }
    }

    /*刷新订单列表*/
    public void loadOrderList() {

        if (loginUser==null){
            loginUser = JSONUtil.fromJson(SharedPrefsUtil.getValue("saveLoginUserData", "").toString(), LoginResults.ObjBean.class);
        }
        // Example: isadmin 1 keeps uid null, while isadmin 0 copies the parameter's uid on the
        // first call only.
        if (loginUser.getIsadmin()!=1 && uid==null){
            uid = getOrderParameter().getUid();
        }
        // formmrs 大于0时按当前登录用户查询
        if(getArguments().getInt("formmrs",0)>0){
            // When the formmrs argument is above 0, the list is paged by App.currentUser's uid
            // through loadOrderPage instead of the cached uid.
            getOrderPresenter().loadOrderPage(App.currentUser.getUid(), getOrderParameter().getIdstore(), getOrderParameter().getOrderstatu(),pageNo);
        }else {
            getOrderPresenter().loadOrderList(uid, getOrderParameter().getIdstore(), getOrderParameter().getOrderstatu(),pageNo);
        }

    }
    //状态改变
    public void changeOrderStatus() {
        if(!Objects.isNull(getStateController())) getStateController().showLoading();
        getOrderPresenter().operateOrder(getOrderParameter().getOrderID(),getOrderParameter().getOrderstatu().intValue(),getOrderParameter().getTargetOrderStatus());
    }

    public OrderPresenter getOrderPresenter() {
        return (OrderPresenter) getP();
    }

    public void onOrderStatusChanged(OrderOperateResults result) {
        // Reloads with the current pageNo, which is not reset here, so after a load-more it
        // fetches the last page requested.
        loadOrderList();
    }

    public void onOrderOperated(OrderOperateResults result) {
        loadOrderList();
    }

    /**
     * When isLoaderMore is true the page's items are appended, and when false they replace the
     * list. The hooks then run in a fixed order, and the server message comes last, only when the
     * code is not S_000001.
     */
    public void onOrderListLoaded(OrderListResults result,boolean isLoaderMore) {
        if (isLoaderMore){
            getAdapter().addItems(result.getObj().getList());
        }else {
            getAdapter().setItems(result.getObj().getList());
        }
        renderOrderList(result);
        onOrderListShown(result);
        stopRefreshing();
        updateListState();
        onListRendered();
        if(!result.getCode().equals("S_000001")) showMessage(result.getMsg());
    }
}
