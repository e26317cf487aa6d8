/*
 * Abstract base for goods screens, driven by a GoodsPresenter taken from BaseFragment. It starts
 * by showing the state controller's loading view and asking the presenter for categories.
 * Pull-to-refresh and load-more then request either paged goods (queryMode 0) or home goods by
 * store and category (queryMode 1). Results arrive through handleCategoryResults and
 * onGoodsListLoaded, which stop the spinners, show the server message for any code other than
 * "S_000001" and fill the adapter. Every request reads its values from getParameter and every list
 * update goes through getAdapter, so subclasses provide both along with the views.
 */
package com.peldalix.client.ui.base;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;

import com.peldalix.client.adapter.BaseDataAdapter;
import com.peldalix.client.presenter.GoodsPresenter;
import com.peldalix.client.model.GoodsCategoryResults;
import com.peldalix.client.model.GoodsListResults;
import com.peldalix.client.model.LoginResults;
import com.peldalix.client.model.parameter.GoodsListParameter;
import com.peldalix.client.widget.SwipeRefreshView;
import com.peldalix.client.widget.XStateController;
import com.thefinestartist.utils.log.LogUtil;

/**
 *  class name : BaseGoodsFragment
 *  大致描述：商品基类
 */

public abstract class BaseGoodsFragment
        extends BaseFragment<GoodsPresenter> {

    /**
     * Page number sent by pull-to-refresh and by requestGoodsList; nothing in this class changes
     * it.
     */
    private int firstPage = 1;
    /**
     * Load-more page counter: refresh resets it to 1 and each load-more increments it before
     * sending, so the first load-more asks for page 2 and the next for page 3.
     */
    private int currentPage = 1;
    /**
     * 0 selects paged loadGoods and 1 selects loadHomeGoods; with any other value, refresh and
     * load-more send no request.
     */
    protected int queryMode = 0;

    public BaseGoodsFragment() {
    }

    /**
     * 初始化视图数据信息
     *
     * @param savedInstanceState
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        LogUtil.d("initData");
        reloadData();
    }

    /**
     * Shows the loading view and requests categories; handleCategoryResults is where hideLoading
     * and the spinner stop happen.
     */
    public void reloadData() {

        if (getStateController() != null)
            getStateController().showLoading();
        getGoodsPresenter().loadGoodsCategory();
    }

    //init Listener
    public void initListeners() {
        // Listeners are attached only when the subclass returns a view; with null, refresh and
        // load-more are never wired.
        if (getSwipeRefreshView() != null) {
            getSwipeRefreshView().setColorSchemeResources(android.R.color.holo_blue_light,
                    android.R.color.holo_red_light, android.R.color.holo_orange_light,
                    android.R.color.holo_green_light);
            getSwipeRefreshView().setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

                @Override
                public void onRefresh() {
                    // Resets the counter so a later load-more continues from page 2, while this
                    // request itself sends firstPage.
                    currentPage = 1;
                    if (queryMode == 0) {
                        getGoodsPresenter().loadGoods(getParameter().getUid(),
                                getParameter().getIdstore(),
                                getParameter().getIdcategory(),
                                getParameter().getIditem(),
                                firstPage);

                    }
                    if (queryMode == 1) {
                        // Home goods carry no page number, so in mode 1 refresh and load-more
                        // fetch the same request.
                        getGoodsPresenter().loadHomeGoods(getParameter().getIdstore(), getParameter().getIdcategory());
                    }

                }
            });

            getSwipeRefreshView().setOnLoadListener(new SwipeRefreshView.LoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // Load-more proceeds only when fgnextpage is 1; any other value just ends the
                    // loading footer without a request.
                    if (getParameter().getFgnextpage() != 1) {
                        getSwipeRefreshView().setLoading(false);
                    } else {
                        // Increments before requesting: from 1 the first load-more sends page 2.
                        currentPage++;
                        if (queryMode == 0) {
                            getGoodsPresenter().loadGoods(getParameter().getUid(),
                                    getParameter().getIdstore(),
                                    getParameter().getIdcategory(),
                                    getParameter().getIditem(),
                                    currentPage);

                        }
                        if (queryMode == 1) {
                            getGoodsPresenter().loadHomeGoods(getParameter().getIdstore(), getParameter().getIdcategory());
                        }
                    }
                }
            });
        }
    }


    public abstract SwipeRefreshView getSwipeRefreshView();

    public abstract XStateController getStateController();

    public abstract void showMessage(String message);

    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        // The SwipeRefreshView is handed back as the base class's SwipeRefreshLayout, so
        // BaseFragment acts on the same widget.
        return getSwipeRefreshView();
    }

    /*
    * 显示加载失败视图
    * */
    public abstract void showLoadFailed();

    /*
    * 隐藏加载中视图
    * */
    public abstract void hideLoading();

    /*
    * 显示加载视图
    * */
    public abstract void showLoading();

    //停止所有刷新视图
    @Override
    public void stopRefreshing() {
        // Clears both the pull-down spinner and the load-more footer; does nothing when the
        // subclass has no view.
        if (getSwipeRefreshView() != null) {
            getSwipeRefreshView().setRefreshing(false);
            getSwipeRefreshView().setLoading(false);
        }
    }

    //获取Goods列表
    public void requestGoodsList() {

        // Always asks for firstPage, not currentPage, so this reloads from the start.
        if (getStateController() != null)
            getStateController().showLoading();
        getGoodsPresenter().loadGoods(getParameter().getUid(),
                getParameter().getIdstore(),
                getParameter().getIdcategory(),
                getParameter().getIditem(),
                firstPage);
    }

    //根据分类id查询商品列表
    public void requestCategoryGoods() {
        if (getStateController() != null)
            getStateController().showLoading();
        getGoodsPresenter().loadHomeGoods(getParameter().getIdstore(), getParameter().getIdcategory());
    }

    /**
     * Empty hook that handleCategoryResults calls first; subclasses override it to show
     * categories.
     */
    public void showCategory(GoodsCategoryResults categoryResults) {

    }

    //处理分类数据回调
    public void handleCategoryResults(GoodsCategoryResults categoryResults) {
        // The data hook runs before the spinners stop; showLoadFailed and hideLoading then run for
        // every result, successful or not.
        showCategory(categoryResults);
        stopRefreshing();
        showLoadFailed();
        hideLoading();
        // Any code other than "S_000001" shows the server's message.
        if(!categoryResults.getCode().equals("S_000001")){
            showMessage(categoryResults.getMsg());
        }
    }

    //获取商品列表回调
    public void onGoodsListLoaded(GoodsListResults results, boolean isLoadMore) {
        // Loading is hidden before the result is inspected, so it clears even when the list is
        // empty or missing.
        hideLoading();
        try {
            // The message shows for a non-S_000001 code or an empty goods list. The catch also
            // shows it when obj or the list is null; updateGoodsList below runs only when obj exists.
            if (!results.getCode().equals("S_000001") || results.getObj().getGoodlist().size() == 0) {
                //非正常数据或空列表弹出提示消息
                showMessage(results.getMsg());
            }
        } catch (Exception e) {
            showMessage(results.getMsg());
        }

        // A null obj skips the adapter update and leaves the current list unchanged.
        if (results.getObj() != null) {
            updateGoodsList(results, isLoadMore);
        }
    }

    /*
    * 用户登录回调
    * */
    public void onLoginResult(LoginResults loginResults){

    }

    /*
    * 刷新数据
    * */
    public void updateGoodsList(GoodsListResults results, boolean isLoadMore) {
        // Load-more appends the page to the adapter; any other call replaces the whole list.
        if (isLoadMore) {
            getAdapter().addList(results.getObj().getGoodlist());
        } else {
            getAdapter().setList(results.getObj().getGoodlist());
        }
    }
    /*
    * 用户登录
    * */
    public void login() {
        // Sends the phone and pwd from getParameter; onLoginResult is an empty hook for
        // subclasses.
        getGoodsPresenter().login(getParameter().getUserPhone(), getParameter().getPwd());
    }

    public GoodsPresenter getGoodsPresenter() {
        // Casts the presenter returned by getP to GoodsPresenter.
        return (GoodsPresenter) getP();
    }

    /*
    * 加载传递的参数
    * */
    public GoodsListParameter getParameter(){
        // Returns null here, yet every request method reads its fields from this, so a subclass
        // override supplies them.
        return null;
    }

    /*
    * 加载适配器
    * */
    public BaseDataAdapter getAdapter(){
        // Returns null here; updateGoodsList writes through this, so a subclass override supplies
        // the adapter.
        return null;
    }
}
