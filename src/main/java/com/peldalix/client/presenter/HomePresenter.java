/*
 * Loads category tabs, the recommended home-page list and a login response for a
 * BaseHomePageFragment, and reports each through the attached view. Every request applies the API
 * transformer, the scheduler and the view's lifecycle binding before subscribing. The handlers
 * call getV() without a check, so a view must be attached when a response or failure arrives.
 * loadHomePageList clears its loading view and refresh 300 ms after any response, checking first
 * that the view is still attached.
 */
package com.peldalix.client.presenter;

import android.os.Handler;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubcriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.peldalix.client.R;
import com.peldalix.client.kit.CommonUtils;
import com.peldalix.client.kit.ResourceUtil;
import com.peldalix.client.model.GoodsCategoryResults;
import com.peldalix.client.model.HomePageListResults;
import com.peldalix.client.model.LoginResults;
import com.peldalix.client.ui.base.BaseHomePageFragment;
import com.peldalix.client.ui.maintab.MainActivity;

public class HomePresenter extends XPresent<BaseHomePageFragment> {
    /**
     * Passes the type through to getGoodsCategory with the current user's id, so
     * MainActivity.currentUser must be set; the whole result goes to onCategoryResult.
     */
    public void loadHomeCategories(String type) {
        com.peldalix.client.api.ApiServices.getGoodsApi().getGoodsCategory(type, MainActivity.currentUser.getId()).
                compose(XApi.<GoodsCategoryResults>getApiTransformer()).
                compose(XApi.<GoodsCategoryResults>getScheduler()).
                compose(getV().<GoodsCategoryResults>bindToLifecycle()).
                subscribe(new ApiSubcriber<GoodsCategoryResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Failure hides the loading view, stops refreshing, then shows the loading
                        // view again, in that order; loadHomePageList uses the same sequence.
                        getV().hideLoadingView();
                        getV().stopRefreshing();
                        getV().showLoadingView();
                    }

                    @Override
                    public void onNext(GoodsCategoryResults categoryResults) {
                        getV().onCategoryResult(categoryResults);
                    }
                });
    }

    public void loadHomePageList(int recType, int page, int type) {
        com.peldalix.client.api.ApiServices.getRecommendApi().getHomePageList(recType, page, type).
                compose(XApi.<HomePageListResults>getApiTransformer()).
                compose(XApi.<HomePageListResults>getScheduler()).
                compose(getV().<HomePageListResults>bindToLifecycle()).
                subscribe(new ApiSubcriber<HomePageListResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideLoadingView();
                        getV().stopRefreshing();
                        getV().showLoadingView();
                    }

                    @Override
                    public void onNext(HomePageListResults listResults) {
                        // S_000001 always delivers the result first, then also shows the no-data
                        // message if its goods list is empty; getObj() and getGoodslist() must be
                        // non-null here. MSG0101_02 shows the same message without delivering
                        // anything.
                        if ("S_000001".equals(listResults.getCode())) {
                            getV().onHomePageListResult(listResults);
                            if(listResults.getObj().getGoodslist().size() == 0) {
                                getV().showMessage(ResourceUtil.getString4(R.string.msg_no_home_data));
                            }
                        } else if ("MSG0101_02".equals(listResults.getCode())) {
                            getV().showMessage(ResourceUtil.getString4(R.string.msg_no_home_data));
                        }
                        // The Handler binds to the looper of the thread running onNext, and the
                        // null check skips the reset if the view detached during the 300 ms.
                        Handler h = new Handler();
                        h.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (getV() == null) return;
                                getV().hideLoadingView();
                                getV().stopRefreshing();
                            }
                        }, 300);
                    }
                });
    }

    /**
     * Same login request and code handling as in GoodsPresenter, except that failure hides the
     * loading view instead of showing a load failure.
     */
    public void login(String username, String password) {
        com.peldalix.client.api.ApiServices.getUserApi().login(username, "3", null, null, MainActivity.currentUser.loginToken).
                compose(XApi.<LoginResults>getApiTransformer()).compose(XApi.<LoginResults>getScheduler()).
                compose(getV().<LoginResults>bindToLifecycle()).
                subscribe(new ApiSubcriber<LoginResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideLoadingView();
                    }

                    @Override
                    public void onNext(LoginResults loginResults) {
                        if ("S_000001".equals(loginResults.getCode())) {
                            getV().onLoginResult(loginResults);
                        } else {
                            CommonUtils.showToast(loginResults.getMsg());
                        }
                    }
                });
    }
}
