/*
 * Abstract base for home page fragments, driven by a HomePresenter from BaseFragment. initData
 * passes the "pcate" argument as a parent key to load its categories, with the loading view shown.
 * Pull-to-refresh and requestHomeData request the home list by user, store and category from
 * getHomeParameter. onCategoryResult and onHomePageListResult receive results, show the server
 * message for any code other than "S_000001" and hand the data to empty hooks that subclasses
 * override.
 */
package com.peldalix.client.ui.base;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;

import com.peldalix.client.presenter.HomePresenter;
import com.peldalix.client.model.GoodsCategoryResults;
import com.peldalix.client.model.HomePageListResults;
import com.peldalix.client.model.LoginResults;
import com.peldalix.client.model.parameter.HomeDataListParameter;
import com.peldalix.client.widget.XStateController;

/**
 * Class Name : BaseHomePageFragment
 * 大致描述： 首页基类
 */
public abstract class BaseHomePageFragment
        extends BaseFragment<HomePresenter> {

    public BaseHomePageFragment() {
    }

    /*
     * 初始化数据
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        // The fragment must be created with arguments; the "pcate" string is passed on as the
        // parent category key.
        loadCategory(getArguments().getString("pcate"));
    }

    /**
     * Shows the loading view before requesting; onCategoryResult clears it through
     * hideLoadingView.
     */
    public void loadCategory(String mKey) {
        if (getStateController() != null)
            getStateController().showLoading();
        getHomePresenter().loadHomeCategories(mKey);
    }

    /*
     * 初始化listener
     */
    public void initRefreshListener() {
        // Wired only when the subclass returns a layout.
        if (getSwipeRefreshLayout() != null) {
            getSwipeRefreshLayout().setColorSchemeResources(android.R.color.holo_blue_light,
                    android.R.color.holo_red_light, android.R.color.holo_orange_light,
                    android.R.color.holo_green_light);
            getSwipeRefreshLayout().setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

                @Override
                public void onRefresh() {
                    // Refresh reloads only the home list, not the categories.
                    getHomePresenter().loadHomePageList
                            (
                                    getHomeParameter().getIduser(),
                                    getHomeParameter().getIdstore(),
                                    getHomeParameter().getIdcategory()
                            );
                }
            });
        }
    }

    /*
     * 请求首页数据
     */
    public void requestHomeData() {
        if (getStateController() != null)
            getStateController().showLoading();
        // Same request as a pull refresh, but shows the state controller's loading view first.
        getHomePresenter().loadHomePageList(getHomeParameter().getIduser(), getHomeParameter().getIdstore(), getHomeParameter().getIdcategory());
    }

    /*
     * 首页列表载入回调
     */
    public void onHomePageLoaded(HomePageListResults homePageListResults) {

    }

    public abstract void showMessage(String message);

    @Override
    public abstract SwipeRefreshLayout getSwipeRefreshLayout();

    public abstract XStateController getStateController();

    public abstract void hideLoadingView();

    public abstract void showLoadingView();

    public abstract void showLoadFailed();

    /*
     * 登录
     */
    public void login() {
        getHomePresenter().login
                (
                        getHomeParameter().getUserPhone(),
                        getHomeParameter().getPwd()
                );
    }

    /*
     * 停止刷新
     */
    @Override
    public void stopRefreshing() {
        // Only the pull-down spinner is stopped; a plain SwipeRefreshLayout has no load-more
        // state.
        if (getSwipeRefreshLayout() != null) {
            getSwipeRefreshLayout().setRefreshing(false);
        }
    }

    /*
     * 加载分类
     */
    public void onCategoryLoaded(GoodsCategoryResults categoryResults) {
    }

    /*
     * 获取首页Presenter
     */
    public HomePresenter getHomePresenter() {
        // Casts the presenter returned by getP to HomePresenter.
        return (HomePresenter) getP();
    }

    public HomeDataListParameter getHomeParameter() {
        // Returns null here; refresh, requestHomeData and login all read from it, so a subclass
        // override supplies the values.
        return null;
    }

    /*
     * 获取首页数据后，Hook方法
     */
    public void onHomeListSuccess(HomePageListResults homePageListResults) {
    }

    /*
     * 获取首页列表回调
     */
    public void onHomePageListResult(HomePageListResults homePageListResults) {
        // showLoadFailed is called before the code is checked, so it also runs on success; the
        // subclass decides what it shows.
        showLoadFailed();
        if (!homePageListResults.getCode().equals("S_000001")) {
            showMessage(homePageListResults.getMsg());
        }
        // Both hooks run whatever the code, first onHomeListSuccess and then onHomePageLoaded.
        onHomeListSuccess(homePageListResults);
        //显示视图
        onHomePageLoaded(homePageListResults);
    }

    /*
     * 根据父分类Key 获取 分类列表回调方法
     */
    public void onCategoryResult(GoodsCategoryResults categoryResults) {
        // Subclasses get the data first; the spinner, loading view and failure view follow, then
        // the server message on a non-"S_000001" code.
        onCategoryLoaded(categoryResults);
        stopRefreshing();
        hideLoadingView();
        showLoadFailed();
        if (!categoryResults.getCode().equals("S_000001")) {
            showMessage(categoryResults.getMsg());
        }
    }

    /*
     * 登录返回数据
     */
    public void onLoginResult(LoginResults loginResults) {

    }

}
