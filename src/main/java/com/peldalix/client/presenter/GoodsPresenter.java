/*
 * Fetches goods categories, goods lists, brand categories, search results and a login response
 * from the goods and user APIs, and hands each result to a fragment or callback. Every request
 * runs the same chain of the API transformer and then the scheduler, and most also add a lifecycle
 * binding taken from the attached view or a passed provider before subscribing. Instance methods
 * report to the attached BaseGoodsFragment through getV(), so a view must be attached when a
 * response arrives. Static methods report to a fragment or NetBaseCallBack passed in. Several
 * handlers branch on the response code: S_000001 passes data on and MSG0401_01 is treated as no
 * data.
 */
package com.peldalix.client.presenter;

import android.os.Handler;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubcriber;
import cn.droidlover.xdroidmvp.net.NetBaseCallBack;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.peldalix.client.R;
import com.peldalix.client.kit.CommonUtils;
import com.peldalix.client.kit.ResourceUtil;
import com.peldalix.client.model.BrandcategoryResults;
import com.peldalix.client.model.GoodsCategoryResults;
import com.peldalix.client.model.GoodsListResults;
import com.peldalix.client.model.LoginResults;
import com.peldalix.client.model.RgoodstitleResults;
import com.peldalix.client.ui.base.BaseGoodsFragment;
import com.peldalix.client.ui.base.BaseListFragment;
import com.peldalix.client.ui.maintab.MainActivity;
import com.trello.rxlifecycle.LifecycleProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter bound to a BaseGoodsFragment; the static members do not use that binding and can be
 * called without an instance.
 */
public class GoodsPresenter extends XPresent<BaseGoodsFragment> {

    /**
     * Requests the category list with a null type for the current user and delivers its top tab
     * titles to the fragment, ending the subscription with the provider's lifecycle.
     * MainActivity.currentUser must be set before the call, since its id is read here.
     */
    public static void loadCategoryTabs(LifecycleProvider provider, BaseListFragment fragment) {
        com.peldalix.client.api.ApiServices.getGoodsApi().getGoodsCategory(null, MainActivity.currentUser.getId()).
                compose(XApi.<GoodsCategoryResults>getApiTransformer()).
                compose(XApi.<GoodsCategoryResults>getScheduler()).
                compose(provider.<GoodsCategoryResults>bindToLifecycle()).
                subscribe(new ApiSubcriber<GoodsCategoryResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        // A failure is reported as a null list, which the fragment receives
                        // separately from the empty list sent for a successful but empty response.
                        fragment.onDataLoaded((List) null);
                    }

                    @Override
                    public void onNext(GoodsCategoryResults goodsCategoryResults) {
                        // A null body and zero tab titles both become a new empty list;
                        // getTabTopTitle() must itself be non-null, or size() throws.
                        if (goodsCategoryResults == null || goodsCategoryResults.getTabTopTitle().size() == 0) {
                            fragment.onDataLoaded(new ArrayList<>());
                        } else {
                            fragment.onDataLoaded(goodsCategoryResults.getTabTopTitle());
                        }
                    }
                });
    }

    /**
     * Same request as loadCategoryTabs, but the whole result goes to the view's
     * handleCategoryResults, and the subscription follows the view's lifecycle.
     */
    public void loadGoodsCategory() {
        com.peldalix.client.api.ApiServices.getGoodsApi().getGoodsCategory(null, MainActivity.currentUser.getId()).
                compose(XApi.<GoodsCategoryResults>getApiTransformer()).
                compose(XApi.<GoodsCategoryResults>getScheduler()).
                compose(getV().<GoodsCategoryResults>bindToLifecycle()).
                subscribe(new ApiSubcriber<GoodsCategoryResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        // loadGoods (both branches) and loadHomeGoods use this same failure
                        // sequence, so change them together.
                        getV().showLoadFailed();
                        getV().stopRefreshing();
                        getV().showLoading();
                    }

                    @Override
                    public void onNext(GoodsCategoryResults categoryResults) {
                        getV().handleCategoryResults(categoryResults);
                    }
                });
    }

    /**
     * No lifecycle binding is applied, so the fragment still receives the result after it leaves
     * the screen. The fixed 1 is sent as the sixth argument of getGoodsList, and parentCategories
     * and chatId are passed through unchanged.
     */
    public static void loadGoodsList(int chatId, int uid, int storeId, Integer categoryId, Integer itemId, int page, BaseListFragment fragment, List<Integer> parentCategories) {
        com.peldalix.client.api.ApiServices.getGoodsApi().getGoodsList(uid, storeId, categoryId, itemId, page, 1, parentCategories, chatId).
                compose(XApi.<GoodsListResults>getApiTransformer()).
                compose(XApi.<GoodsListResults>getScheduler()).
                subscribe(new ApiSubcriber<GoodsListResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        fragment.onDataLoaded((List) null);
                    }

                    @Override
                    public void onNext(GoodsListResults goodsListResults) {
                        // Unlike the code-checking handlers below, this one ignores the response
                        // code and only checks whether getObj() is null.
                        if (goodsListResults.getObj() == null) {
                            fragment.onDataLoaded(new ArrayList<>());
                        } else {
                            fragment.onDataLoaded(goodsListResults.getObj().getGoodlist());
                        }
                    }
                });
    }

    /**
     * Fetches one unfiltered page of a category's goods and passes the whole result to the
     * fragment's baseCallback with tag 1, so the fragment does any code checks. Failure goes
     * through onDataLoaded with null instead.
     */
    public static void loadGoodsPage(Integer uid, Integer storeId, Integer categoryId, int page, LifecycleProvider provider, BaseListFragment fragment) {
        com.peldalix.client.api.ApiServices.getGoodsApi().getClassGoods(uid, storeId, categoryId, page).
                compose(XApi.<GoodsListResults>getApiTransformer()).
                compose(XApi.<GoodsListResults>getScheduler()).
                compose(provider.<GoodsListResults>bindToLifecycle()).
                subscribe(new ApiSubcriber<GoodsListResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        fragment.onDataLoaded((List) null);
                    }

                    @Override
                    public void onNext(GoodsListResults listResults) {
                        fragment.baseCallback(listResults, 1);
                    }
                });
    }

    /**
     * Picks the filtered or unfiltered endpoint by filterId, then handles both responses the same
     * way. filterId must be non-null, because comparing an Integer with 0 unboxes it.
     */
    public void loadGoods(Integer uid, Integer storeId, Integer categoryId, Integer filterId, int page) {
        // the filter id is only sent when one is set
        if (filterId != 0) {
            com.peldalix.client.api.ApiServices.getGoodsApi().getFilteredClassGoods(uid, storeId, categoryId, filterId, page).
                    compose(XApi.<GoodsListResults>getApiTransformer()).
                    compose(XApi.<GoodsListResults>getScheduler()).
                    compose(getV().<GoodsListResults>bindToLifecycle()).
                    subscribe(new ApiSubcriber<GoodsListResults>() {
                        @Override
                        protected void onFail(NetError error) {
                            getV().showLoadFailed();
                            getV().stopRefreshing();
                            getV().showLoading();
                        }

                        @Override
                        public void onNext(GoodsListResults listResults) {
                            // S_000001 hands the list on with a flag that is true only after the
                            // first page; for example, page 1 gives false and page 3 gives true.
                            if ("S_000001".equals(listResults.getCode())) {
                                getV().onGoodsListLoaded(listResults, (page > 1 ? true : false));
                            } else if ("MSG0401_01".equals(listResults.getCode())) {
                                // MSG0401_01 shows the no-data message only on page 1, so running
                                // out of data on a later page stays silent; any other code shows
                                // nothing.
                                if (page == 1) {
                                    getV().showMessage(ResourceUtil.getString4(R.string.msg_no_home_data));
                                }
                            }
                            // Whatever the code, the indicators are cleared 300 ms later. The
                            // Handler posts to the looper of the thread running onNext, and the
                            // null check skips the reset if the view detached during the wait.
                            Handler h = new Handler();
                            h.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (getV() == null) return;
                                    getV().showLoadFailed();
                                    getV().stopRefreshing();
                                }
                            }, 300);
                        }
                    });
        } else {
            // Same handling as the filtered branch above; keep both branches in step.
            com.peldalix.client.api.ApiServices.getGoodsApi().getClassGoods(uid, storeId, categoryId, page).
                    compose(XApi.<GoodsListResults>getApiTransformer()).
                    compose(XApi.<GoodsListResults>getScheduler()).
                    compose(getV().<GoodsListResults>bindToLifecycle()).
                    subscribe(new ApiSubcriber<GoodsListResults>() {
                        @Override
                        protected void onFail(NetError error) {
                            getV().showLoadFailed();
                            getV().stopRefreshing();
                            getV().showLoading();
                        }

                        @Override
                        public void onNext(GoodsListResults listResults) {
                            if ("S_000001".equals(listResults.getCode())) {
                                getV().onGoodsListLoaded(listResults, (page > 1 ? true : false));
                            } else if ("MSG0401_01".equals(listResults.getCode())) {
                                if (page == 1) {
                                    getV().showMessage(ResourceUtil.getString4(R.string.msg_no_home_data));
                                }
                            }
                            Handler h = new Handler();
                            h.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (getV() == null) return;
                                    getV().showLoadFailed();
                                    getV().stopRefreshing();
                                }
                            }, 300);
                        }
                    });
        }
    }

    /**
     * Calls the user API with the username, a fixed "3", two nulls and the current user's login
     * token, so MainActivity.currentUser must be set. Only S_000001 reaches onLoginResult; any
     * other code shows the server's message as a toast.
     */
    public void login(String username, String password) {
        com.peldalix.client.api.ApiServices.getUserApi().login(username, "3", null, null, MainActivity.currentUser.loginToken).
                compose(XApi.<LoginResults>getApiTransformer()).compose(XApi.<LoginResults>getScheduler()).
                compose(getV().<LoginResults>bindToLifecycle()).
                subscribe(new ApiSubcriber<LoginResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Failure only calls showLoadFailed: no toast is shown and refreshing is
                        // not stopped here.
                        getV().showLoadFailed();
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

    /**
     * Fetches home goods for a store and parent category. Results are always passed with false
     * because this request carries no page number, and MSG0401_01 shows the no-data message
     * without a page check.
     */
    public void loadHomeGoods(Integer storeId, Integer parentCategory) {
        com.peldalix.client.api.ApiServices.getGoodsApi().getHomeGoods(storeId, parentCategory).
                compose(XApi.<GoodsListResults>getApiTransformer()).
                compose(XApi.<GoodsListResults>getScheduler()).
                compose(getV().<GoodsListResults>bindToLifecycle()).
                subscribe(new ApiSubcriber<GoodsListResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showLoadFailed();
                        getV().stopRefreshing();
                        getV().showLoading();
                    }

                    @Override
                    public void onNext(GoodsListResults listResults) {
                        if ("S_000001".equals(listResults.getCode())) {
                            getV().onGoodsListLoaded(listResults, false);
                        } else if ("MSG0401_01".equals(listResults.getCode())) {
                            getV().showMessage(ResourceUtil.getString4(R.string.msg_no_home_data));
                        }
                        // Same delayed indicator reset as in loadGoods.
                        Handler h = new Handler();
                        h.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (getV() == null) return;
                                getV().showLoadFailed();
                                getV().stopRefreshing();
                            }
                        }, 300);
                    }
                });
    }

    /**
     * Same request as loadHomeGoods, delivered to a NetBaseCallBack with no lifecycle binding.
     * Failure passes the NetError with tag 100. S_000001 passes the goods list and MSG0401_01
     * passes an empty list, both with tag 3. Any other code makes no callback at all.
     */
    public static void loadGoodsWithCallback(Integer storeId, Integer parentCategory, final NetBaseCallBack callBack) {
        com.peldalix.client.api.ApiServices.getGoodsApi().getHomeGoods(storeId, parentCategory).
                compose(XApi.<GoodsListResults>getApiTransformer()).
                compose(XApi.<GoodsListResults>getScheduler()).
                subscribe(new ApiSubcriber<GoodsListResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        callBack.baseCallback(error, 100);
                    }

                    @Override
                    public void onNext(GoodsListResults listResults) {
                        if ("S_000001".equals(listResults.getCode())) {
                            // Assumes getObj() is non-null whenever the code is S_000001.
                            callBack.baseCallback(listResults.getObj().getGoodlist(), 3);
                        } else if ("MSG0401_01".equals(listResults.getCode())) {
                            callBack.baseCallback(new ArrayList<>(), 3);
                        }
                    }
                });
    }

    /**
     * Fetches brand categories for the given type and reports them with the same tags as
     * loadGoodsWithCallback: the error with 100, the data or an empty list with 3, and nothing for
     * other codes.
     */
    public static void loadBrandCategories(String type, final NetBaseCallBack callBack) {
        com.peldalix.client.api.ApiServices.getGoodsApi().getBrandCategory(type).
                compose(XApi.<BrandcategoryResults>getApiTransformer()).
                compose(XApi.<BrandcategoryResults>getScheduler()).
                subscribe(new ApiSubcriber<BrandcategoryResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        callBack.baseCallback(error, 100);
                    }

                    @Override
                    public void onNext(BrandcategoryResults brandCateResults) {
                        if ("S_000001".equals(brandCateResults.getCode())) {
                            callBack.baseCallback(brandCateResults.getObj(), 3);
                        } else if ("MSG0401_01".equals(brandCateResults.getCode())) {
                            callBack.baseCallback(new ArrayList<>(), 3);
                        }
                    }
                });
    }

    /**
     * Searches goods by keyword for one page and passes the raw result with tag 1. loadGoodsPage
     * uses the same tag, so the fragment cannot tell the two apart by tag.
     */
    public static void loadGoodsBySearch(Integer uid, Integer storeId, String keyword, int page, LifecycleProvider provider, BaseListFragment fragment) {
        com.peldalix.client.api.ApiServices.getGoodsApi().searchGoods(uid, storeId, keyword, page).
                compose(XApi.<GoodsListResults>getApiTransformer()).
                compose(XApi.<GoodsListResults>getScheduler()).
                compose(provider.<GoodsListResults>bindToLifecycle()).
                subscribe(new ApiSubcriber<GoodsListResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        fragment.onDataLoaded((List) null);
                    }

                    @Override
                    public void onNext(GoodsListResults listResults) {
                        fragment.baseCallback(listResults, 1);
                    }
                });
    }

    /**
     * Fetches RgoodstitleResults for a keyword and page and sends them with tag 2. Failure sends
     * null with the same tag 2 instead of going through onDataLoaded, so the fragment's tag-2 path
     * receives null results.
     */
    public static void loadRgoodsTitles(Integer uid, Integer storeId, String keyword, int page, LifecycleProvider provider, BaseListFragment fragment) {
        com.peldalix.client.api.ApiServices.getGoodsApi().getRgoodsTitle(uid, storeId, keyword, page).
                compose(XApi.<RgoodstitleResults>getApiTransformer()).
                compose(XApi.<RgoodstitleResults>getScheduler()).
                compose(provider.<RgoodstitleResults>bindToLifecycle()).
                subscribe(new ApiSubcriber<RgoodstitleResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        fragment.baseCallback(null, 2);
                    }

                    @Override
                    public void onNext(RgoodstitleResults listResults) {
                        fragment.baseCallback(listResults, 2);
                    }
                });
    }
}
