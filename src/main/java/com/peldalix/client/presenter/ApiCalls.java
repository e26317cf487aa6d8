/*
 * Static wrappers that each send one server request through ApiServices and hand the answer back
 * in one of three ways: to a NetBaseCallBack as a result plus an int request code, to a list
 * fragment's onDataLoaded, or to EventBus subscribers. Every chain composes XApi's API transformer
 * and scheduler, and most also apply the caller's RxLifecycle provider so the subscription ends
 * with that screen; methods without a provider parameter keep running on their own. Among the
 * calls that check a result code, getLiveApi ones compare with "1", while getExtraApi and
 * getGoodsApi ones compare with "S_000001". A common convention reports a network failure as
 * (null, 100), but several methods send the result object with 100 or forward replies unchecked,
 * so each handler must follow its own method's rules. Some requests read shared static state,
 * namely MainActivity.currentUser, App.currentUser, SharedPrefsUtil values or HotSettingFragment's
 * keyword, and that state must be set before the call.
 */
package com.peldalix.client.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubcriber;
import cn.droidlover.xdroidmvp.net.NetBaseCallBack;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.peldalix.client.App;
import com.peldalix.client.R;
import com.peldalix.client.api.ApiServices;
import com.peldalix.client.kit.CommonUtils;
import com.peldalix.client.kit.JsonUtil;
import com.peldalix.client.kit.ResourceUtil;
import com.peldalix.client.kit.SharedPrefsUtil;
import com.peldalix.client.model.AboutPeldalixResults;
import com.peldalix.client.model.AppointMrsListResults;
import com.peldalix.client.model.AppointTimeListResults;
import com.peldalix.client.model.ArchivesListResults;
import com.peldalix.client.model.ArchivesUnderwearResults;
import com.peldalix.client.model.Assess_detailResults;
import com.peldalix.client.model.Assess_listResults;
import com.peldalix.client.model.BaseResults;
import com.peldalix.client.model.CardiscountResults;
import com.peldalix.client.model.CarouselResults;
import com.peldalix.client.model.CashListResults;
import com.peldalix.client.model.CateListResults;
import com.peldalix.client.model.ContentListResults;
import com.peldalix.client.model.ContrastDataResults;
import com.peldalix.client.model.Current_copyroomResults;
import com.peldalix.client.model.DinnerFilesResults;
import com.peldalix.client.model.Examinee_listResults;
import com.peldalix.client.model.Exchange_orderResults;
import com.peldalix.client.model.FashionGuideResults;
import com.peldalix.client.model.GetSettlementResults;
import com.peldalix.client.model.Get_copyroomResults;
import com.peldalix.client.model.Get_goodsResults;
import com.peldalix.client.model.GiftinfoResults;
import com.peldalix.client.model.HealthCheckResults;
import com.peldalix.client.model.InvitorResults;
import com.peldalix.client.model.Is_live_signResults;
import com.peldalix.client.model.ItemDetailResults;
import com.peldalix.client.model.ItemCategoryResults;
import com.peldalix.client.model.ItemlistResults;
import com.peldalix.client.model.Live_endResults;
import com.peldalix.client.model.Live_signupResults;
import com.peldalix.client.model.MakeOrderResults;
import com.peldalix.client.model.MakeorderH5results;
import com.peldalix.client.model.MasureListResults;
import com.peldalix.client.model.MealCompareResults;
import com.peldalix.client.model.MealDetailsResults;
import com.peldalix.client.model.MealUserInfoResults;
import com.peldalix.client.model.MeasureAddResults;
import com.peldalix.client.model.MeasureResults;
import com.peldalix.client.model.MyCardListResults;
import com.peldalix.client.model.OrderPayAlyResults;
import com.peldalix.client.model.OrderPayWeichatResults;
import com.peldalix.client.model.RecommendSizeResults;
import com.peldalix.client.model.Score_goodsResults;
import com.peldalix.client.model.Score_listResults;
import com.peldalix.client.model.ServerOrderListResults;
import com.peldalix.client.model.ServerOrderdetailResults;
import com.peldalix.client.model.Settlement_centerResults;
import com.peldalix.client.model.ShapeScoreResults;
import com.peldalix.client.model.StoreGoodsListaResults;
import com.peldalix.client.model.StoregoodslistResults;
import com.peldalix.client.model.Submit_videoResults;
import com.peldalix.client.model.SuggestionResults;
import com.peldalix.client.model.TransferbuttonResults;
import com.peldalix.client.model.UnderwearUserInfoResults;
import com.peldalix.client.model.UserMealSelResults;
import com.peldalix.client.model.UserMealUpdResults;
import com.peldalix.client.model.UserScoreResults;
import com.peldalix.client.model.WXloginResults;
import com.peldalix.client.model.busbean.HotCountBean;
import com.peldalix.client.model.parameter.CommentAddPrameter;
import com.peldalix.client.model.parameter.ContentListParameter;
import com.peldalix.client.model.parameter.HealthCheckParameter;
import com.peldalix.client.model.parameter.MakeOrderParameter;
import com.peldalix.client.model.singleton.Log_collectBean;
import com.peldalix.client.ui.base.BaseListFragment;
import com.peldalix.client.ui.base.BaseRecyclerMoreV1Fragment;
import com.peldalix.client.ui.liveplay.hotgoods.HotSettingFragment;
import com.peldalix.client.ui.maintab.MainActivity;
import com.trello.rxlifecycle.LifecycleProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds no state of its own; every member is static. Callers supply the lifecycle provider,
 * callback or fragment for each request, so no result is cached between calls.
 */
public class ApiCalls {

    /**
     * Sends the login code together with the unionid and openid read from SharedPrefsUtil, each
     * falling back to the given default when nothing is stored, so they are included only if an
     * earlier step saved them. A reply whose code is "S_000001" reaches the callback with the
     * caller's what. Any other code is dropped with no toast and no callback. A network failure
     * shows the generic load-failure toast and then sends (null, 100).
     */
    public static void wxLogin(String code, final LifecycleProvider provider, final NetBaseCallBack callBack, final int what) {
        String unionid = SharedPrefsUtil.getString("unionid", "");
        String openid = SharedPrefsUtil.getString("openid", "");
        // The compose order is the same in every method of this class: XApi's response
        // transformer, then XApi's scheduler, then (where a provider is given) bindToLifecycle,
        // and finally subscribe with an ApiSubcriber whose onNext and onFail route the outcome.
        ApiServices.getExtraApi().wxLogin(code, unionid, openid).compose(XApi.<WXloginResults>getApiTransformer())
                .compose(XApi.<WXloginResults>getScheduler())
                .compose(provider.<WXloginResults>bindToLifecycle())
                .subscribe(new ApiSubcriber<WXloginResults>() {
                    @Override
                    public void onNext(WXloginResults results) {
                        if ("S_000001".equals(results.getCode())) {
                            callBack.baseCallback(results, what);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        CommonUtils.showToast(ResourceUtil.getString4(R.string.app_data_load_fial));
                        callBack.baseCallback(null, 100);
                    }
                });
    }

    /**
     * Both uid and MainActivity.currentUser's id are unboxed with intValue while the request is
     * being built. A null uid or an unset current user therefore throws NullPointerException in
     * the calling code instead of arriving in onFail. Only a "S_000001" reply is forwarded, using
     * the caller's what.
     */
    public static void getSuggestion(Integer uid, final LifecycleProvider provider, final NetBaseCallBack callBack, final int what) {
        ApiServices.getExtraApi().getSuggestion(uid.intValue(), MainActivity.currentUser.getId().intValue()).compose(XApi.<SuggestionResults>getApiTransformer())
                .compose(XApi.<SuggestionResults>getScheduler())
                .compose(provider.<SuggestionResults>bindToLifecycle())
                .subscribe(new ApiSubcriber<SuggestionResults>() {
                    @Override
                    public void onNext(SuggestionResults results) {
                        if ("S_000001".equals(results.getCode())) {
                            callBack.baseCallback(results, what);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        CommonUtils.showToast(ResourceUtil.getString4(R.string.app_data_load_fial));
                        callBack.baseCallback(null, 100);
                    }
                });
    }

    /**
     * A store-scoped read on the live API. A "1" code forwards the result with the caller's what.
     * Other codes are ignored without a toast. Failures give the generic toast plus (null, 100).
     */
    public static void getFashionGuide(Integer userId,Integer storeId, final LifecycleProvider provider, final NetBaseCallBack callBack, final int what) {
        ApiServices.getLiveApi().getFashionGuide(userId,storeId).compose(XApi.<FashionGuideResults>getApiTransformer())
                .compose(XApi.<FashionGuideResults>getScheduler())
                .compose(provider.<FashionGuideResults>bindToLifecycle())
                .subscribe(new ApiSubcriber<FashionGuideResults>() {
                    @Override
                    public void onNext(FashionGuideResults results) {
                        if ("1".equals(results.getCode())) {
                            callBack.baseCallback(results, what);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        CommonUtils.showToast(ResourceUtil.getString4(R.string.app_data_load_fial));
                        callBack.baseCallback(null, 100);
                    }
                });
    }

    /**
     * Reports success with the fixed code 1, while getCateList uses 2, so a screen that sends both
     * through one callback can tell the answers apart by code. For example, that screen receives
     * (carousel results, 1) and (category results, 2) in whatever order the two replies arrive.
     */
    public static void getCarousel(Integer userId,Integer storeId, final LifecycleProvider provider, final NetBaseCallBack callBack) {
        ApiServices.getLiveApi().getCarousel(userId,storeId).compose(XApi.<CarouselResults>getApiTransformer())
                .compose(XApi.<CarouselResults>getScheduler())
                .compose(provider.<CarouselResults>bindToLifecycle())
                .subscribe(new ApiSubcriber<CarouselResults>() {
                    @Override
                    public void onNext(CarouselResults results) {
                        if ("1".equals(results.getCode())) {
                            callBack.baseCallback(results, 1);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        CommonUtils.showToast(ResourceUtil.getString4(R.string.app_data_load_fial));
                        callBack.baseCallback(null, 100);
                    }
                });
    }

    /**
     * Same shape as getCarousel but answers with code 2. A failure of either request arrives as
     * (null, 100), and that pair does not say which of the two requests failed.
     */
    public static void getCateList(Integer userId,Integer storeId, final LifecycleProvider provider, final NetBaseCallBack callBack) {
        ApiServices.getLiveApi().getCateList(userId,storeId).compose(XApi.<CateListResults>getApiTransformer())
                .compose(XApi.<CateListResults>getScheduler())
                .compose(provider.<CateListResults>bindToLifecycle())
                .subscribe(new ApiSubcriber<CateListResults>() {
                    @Override
                    public void onNext(CateListResults results) {
                        if ("1".equals(results.getCode())) {
                            callBack.baseCallback(results, 2);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        CommonUtils.showToast(ResourceUtil.getString4(R.string.app_data_load_fial));
                        callBack.baseCallback(null, 100);
                    }
                });
    }

    /**
     * Feeds a paged list fragment instead of a callback. The request takes user, store and
     * category ids plus the page number from the parameter object, each run through
     * Integer.valueOf, and passes the key as given. A non-"1" code, a null data list and an empty
     * data list each deliver a fresh empty ArrayList. A network failure delivers null after the
     * toast, so onDataLoaded can tell a failed load from an empty page.
     */
    public static void getContentList(ContentListParameter parameter, final LifecycleProvider provider, final BaseRecyclerMoreV1Fragment fragment) {
        ApiServices.getLiveApi().getContentList(Integer.valueOf(parameter.getUser_id()),Integer.valueOf(parameter.getStore_id()),Integer.valueOf(parameter.getCate_id()),Integer.valueOf(parameter.getPage()),parameter.getKey()).compose(XApi.<ContentListResults>getApiTransformer())
                .compose(XApi.<ContentListResults>getScheduler())
                .compose(provider.<ContentListResults>bindToLifecycle())
                .subscribe(new ApiSubcriber<ContentListResults>() {
                    @Override
                    public void onNext(ContentListResults results) {
                        if (!"1".equals(results.getCode())) {
                            fragment.onDataLoaded(new ArrayList());
                        } else {
                            if(results.getData()==null||results.getData().size()==0){
                                fragment.onDataLoaded(new ArrayList());
                            }else{
                                fragment.onDataLoaded(results.getData());
                            }

                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        CommonUtils.showToast(ResourceUtil.getString4(R.string.app_data_load_fial));
                        fragment.onDataLoaded((List) null);
                    }
                });
    }

    /**
     * Answers with fixed code 2 on a "1" reply. getArchivesUnderwear, getMeasure, getMeasureList,
     * getShapeScore, getContrastData and getUnderwearUserInfo also use 2, the same code as
     * getCateList, so a single callback serving several of them must know which request is
     * pending.
     */
    public static void getArchivesList(Integer userId,Integer storeId, final LifecycleProvider provider, final NetBaseCallBack callBack) {
        ApiServices.getLiveApi().getArchivesList(userId,storeId).compose(XApi.<ArchivesListResults>getApiTransformer())
                .compose(XApi.<ArchivesListResults>getScheduler())
                .compose(provider.<ArchivesListResults>bindToLifecycle())
                .subscribe(new ApiSubcriber<ArchivesListResults>() {
                    @Override
                    public void onNext(ArchivesListResults results) {
                        if ("1".equals(results.getCode())) {
                            callBack.baseCallback(results, 2);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        CommonUtils.showToast(ResourceUtil.getString4(R.string.app_data_load_fial));
                        callBack.baseCallback(null, 100);
                    }
                });
    }

    /**
     * Shares code 2 with the other archive reads. A reply with any code but "1" produces no
     * callback at all, which differs from a network failure that yields (null, 100).
     */
    public static void getArchivesUnderwear(Integer fillUserId,Integer userId, Integer storeId,final LifecycleProvider provider, final NetBaseCallBack callBack) {
        // The service takes userId, storeId, fillUserId, which is not the order of this
        // method's parameters. Keep both sides aligned when editing either signature.
        ApiServices.getLiveApi().getArchivesUnderwear(userId, storeId, fillUserId).compose(XApi.<ArchivesUnderwearResults>getApiTransformer())
                .compose(XApi.<ArchivesUnderwearResults>getScheduler())
                .compose(provider.<ArchivesUnderwearResults>bindToLifecycle())
                .subscribe(new ApiSubcriber<ArchivesUnderwearResults>() {
                    @Override
                    public void onNext(ArchivesUnderwearResults results) {
                        if ("1".equals(results.getCode())) {
                            callBack.baseCallback(results, 2);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        CommonUtils.showToast(ResourceUtil.getString4(R.string.app_data_load_fial));
                        callBack.baseCallback(null, 100);
                    }
                });
    }

    /**
     * Reads one measurement identified by measureId for the given user and store. The three
     * Integer ids reach the service in the same order this method receives them.
     */
    public static void getMeasure(Integer userId,Integer storeId, Integer measureId,final LifecycleProvider provider, final NetBaseCallBack callBack) {
        ApiServices.getLiveApi().getMeasure(userId, storeId, measureId).compose(XApi.<MeasureResults>getApiTransformer())
                .compose(XApi.<MeasureResults>getScheduler())
                .compose(provider.<MeasureResults>bindToLifecycle())
                .subscribe(new ApiSubcriber<MeasureResults>() {
                    @Override
                    public void onNext(MeasureResults results) {
                        if ("1".equals(results.getCode())) {
                            callBack.baseCallback(results, 2);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        CommonUtils.showToast(ResourceUtil.getString4(R.string.app_data_load_fial));
                        callBack.baseCallback(null, 100);
                    }
                });
    }

    /**
     * Takes the same three ids as getMeasure but returns a MasureListResults under code 2. The
     * handler must tell it apart from getMeasure's MeasureResults by type or by which request it
     * sent.
     */
    public static void getMeasureList(Integer userId,Integer storeId,Integer measureId, final LifecycleProvider provider, final NetBaseCallBack callBack) {
        ApiServices.getLiveApi().getMeasureList(userId,storeId,measureId).compose(XApi.<MasureListResults>getApiTransformer())
                .compose(XApi.<MasureListResults>getScheduler())
                .compose(provider.<MasureListResults>bindToLifecycle())
                .subscribe(new ApiSubcriber<MasureListResults>() {
                    @Override
                    public void onNext(MasureListResults results) {
                        if ("1".equals(results.getCode())) {
                            callBack.baseCallback(results, 2);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        CommonUtils.showToast(ResourceUtil.getString4(R.string.app_data_load_fial));
                        callBack.baseCallback(null, 100);
                    }
                });
    }

    /**
     * Posts the caller-built map of string fields unchanged; nothing here checks its keys or
     * values. It is the only call in this class that answers with code 3, which separates a save
     * from the code-2 reads a measurement screen may also have in flight.
     */
    public static void addMeasure(Map<String,String> params, final LifecycleProvider provider, final NetBaseCallBack callBack){
        ApiServices.getLiveApi().addMeasure(params).compose(XApi.<MeasureAddResults>getApiTransformer())
                .compose(XApi.<MeasureAddResults>getScheduler())
                .compose(provider.<MeasureAddResults>bindToLifecycle())
                .subscribe(new ApiSubcriber<MeasureAddResults>() {
                    @Override
                    public void onNext(MeasureAddResults results) {
                        if ("1".equals(results.getCode())) {
                            callBack.baseCallback(results, 3);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        CommonUtils.showToast(ResourceUtil.getString4(R.string.app_data_load_fial));
                        callBack.baseCallback(null, 100);
                    }
                });
    }

    /**
     * A shape score for the given user, store and measureId, reported under code 2 like the other
     * measurement reads.
     */
    public static void getShapeScore(Integer userId,Integer storeId,Integer measureId, final LifecycleProvider provider, final NetBaseCallBack callBack) {
        ApiServices.getLiveApi().getShapeScore(userId,storeId,measureId).compose(XApi.<ShapeScoreResults>getApiTransformer())
                .compose(XApi.<ShapeScoreResults>getScheduler())
                .compose(provider.<ShapeScoreResults>bindToLifecycle())
                .subscribe(new ApiSubcriber<ShapeScoreResults>() {
                    @Override
                    public void onNext(ShapeScoreResults results) {
                        if ("1".equals(results.getCode())) {
                            callBack.baseCallback(results, 2);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        CommonUtils.showToast(ResourceUtil.getString4(R.string.app_data_load_fial));
                        callBack.baseCallback(null, 100);
                    }
                });
    }

    /**
     * Sends recordId1 first and recordId2 second, exactly as given, and forwards a "1" reply under
     * code 2. Swapping the two arguments at a call site changes the request that is sent.
     */
    public static void getContrastData(Integer recordId1,Integer recordId2, final LifecycleProvider provider, final NetBaseCallBack callBack) {
        ApiServices.getLiveApi().getContrastData(recordId1,recordId2).compose(XApi.<ContrastDataResults>getApiTransformer())
                .compose(XApi.<ContrastDataResults>getScheduler())
                .compose(provider.<ContrastDataResults>bindToLifecycle())
                .subscribe(new ApiSubcriber<ContrastDataResults>() {
                    @Override
                    public void onNext(ContrastDataResults results) {
                        if ("1".equals(results.getCode())) {
                            callBack.baseCallback(results, 2);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        CommonUtils.showToast(ResourceUtil.getString4(R.string.app_data_load_fial));
                        callBack.baseCallback(null, 100);
                    }
                });
    }

    /**
     * Reads user info for the given user and store and reports it under code 2. A non-"1" reply is
     * dropped without a toast.
     */
    public static void getUnderwearUserInfo(Integer userId,Integer storeId, final LifecycleProvider provider, final NetBaseCallBack callBack) {
        ApiServices.getLiveApi().getUnderwearUserInfo(userId,storeId).compose(XApi.<UnderwearUserInfoResults>getApiTransformer())
                .compose(XApi.<UnderwearUserInfoResults>getScheduler())
                .compose(provider.<UnderwearUserInfoResults>bindToLifecycle())
                .subscribe(new ApiSubcriber<UnderwearUserInfoResults>() {
                    @Override
                    public void onNext(UnderwearUserInfoResults results) {
                        if ("1".equals(results.getCode())) {
                            callBack.baseCallback(results, 2);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        CommonUtils.showToast(ResourceUtil.getString4(R.string.app_data_load_fial));
                        callBack.baseCallback(null, 100);
                    }
                });
    }

    /**
     * From here, the meal and archive calls take requestCode from the caller instead of a fixed
     * code, so one callback can route several saves and reads. The parameter is final because the
     * anonymous subscriber captures it.
     */
    public static void saveArchives(Map<String, String> params,final int requestCode,final LifecycleProvider provider, final NetBaseCallBack callBack) {
        ApiServices.getLiveApi().saveArchives(params).compose(XApi.<BaseResults>getApiTransformer())
                .compose(XApi.<BaseResults>getScheduler())
                .compose(provider.<BaseResults>bindToLifecycle())
                .subscribe(new ApiSubcriber<BaseResults>() {
                    @Override
                    public void onNext(BaseResults results) {
                        if ("1".equals(results.getCode())) {
                            callBack.baseCallback(results, requestCode);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        CommonUtils.showToast(ResourceUtil.getString4(R.string.app_data_load_fial));
                        callBack.baseCallback(null, 100);
                    }
                });
    }

    /**
     * date is a String sent as is, with no format check in this method. A "1" reply is forwarded
     * with the caller's requestCode.
     */
    public static void getDinnerFiles(String fillUserId, Integer userId, Integer storeId, String date,final int requestCode,final LifecycleProvider provider, final NetBaseCallBack callBack) {
        // fillUserId is this method's first parameter but the service's last argument. The remaining
        // three keep their relative order.
        ApiServices.getLiveApi().getDinnerFiles(userId, storeId, date, fillUserId).compose(XApi.<DinnerFilesResults>getApiTransformer())
                .compose(XApi.<DinnerFilesResults>getScheduler())
                .compose(provider.<DinnerFilesResults>bindToLifecycle())
                .subscribe(new ApiSubcriber<DinnerFilesResults>() {
                    @Override
                    public void onNext(DinnerFilesResults results) {
                        if ("1".equals(results.getCode())) {
                            callBack.baseCallback(results, requestCode);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        CommonUtils.showToast(ResourceUtil.getString4(R.string.app_data_load_fial));
                        callBack.baseCallback(null, 100);
                    }
                });
    }

    /**
     * Fetches the meal-side user info for a user and store. The result goes out under the caller's
     * requestCode only when the code is "1".
     */
    public static void getMealUserInfo(final Integer userId, final Integer storeId, final int requestCode, final LifecycleProvider provider, final NetBaseCallBack callBack) {
        ApiServices.getLiveApi().getMealUserInfo(userId, storeId).compose(XApi.<MealUserInfoResults>getApiTransformer())
                .compose(XApi.<MealUserInfoResults>getScheduler())
                .compose(provider.<MealUserInfoResults>bindToLifecycle())
                .subscribe(new ApiSubcriber<MealUserInfoResults>() {
                    @Override
                    public void onNext(MealUserInfoResults results) {
                        if ("1".equals(results.getCode())) {
                            callBack.baseCallback(results,requestCode);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        CommonUtils.showToast(ResourceUtil.getString4(R.string.app_data_load_fial));
                        callBack.baseCallback(null, 100);
                    }
                });
    }

    /**
     * getUserMealSel and getUserMealOptions both return UserMealSelResults from different service
     * methods that take identical arguments. A handler can tell them apart only by the requestCode
     * each caller passes, not by the result type.
     */
    public static void getUserMealSel(Integer userId, Integer storeId, final int requestCode,final LifecycleProvider provider, final NetBaseCallBack callBack) {
        ApiServices.getLiveApi().getUserMealSel(userId, storeId).compose(XApi.<UserMealSelResults>getApiTransformer())
                .compose(XApi.<UserMealSelResults>getScheduler())
                .compose(provider.<UserMealSelResults>bindToLifecycle())
                .subscribe(new ApiSubcriber<UserMealSelResults>() {
                    @Override
                    public void onNext(UserMealSelResults results) {
                        if ("1".equals(results.getCode())) {
                            callBack.baseCallback(results, requestCode);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        CommonUtils.showToast(ResourceUtil.getString4(R.string.app_data_load_fial));
                        callBack.baseCallback(null, 100);
                    }
                });
    }

    /**
     * Same argument list and result type as getUserMealSel. Callers must choose a distinct
     * requestCode if both replies reach one callback.
     */
    public static void getUserMealOptions(Integer userId, Integer storeId, final int requestCode,final LifecycleProvider provider, final NetBaseCallBack callBack) {
        ApiServices.getLiveApi().getUserMealOptions(userId, storeId).compose(XApi.<UserMealSelResults>getApiTransformer())
                .compose(XApi.<UserMealSelResults>getScheduler())
                .compose(provider.<UserMealSelResults>bindToLifecycle())
                .subscribe(new ApiSubcriber<UserMealSelResults>() {
                    @Override
                    public void onNext(UserMealSelResults results) {
                        if ("1".equals(results.getCode())) {
                            callBack.baseCallback(results, requestCode);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        CommonUtils.showToast(ResourceUtil.getString4(R.string.app_data_load_fial));
                        callBack.baseCallback(null, 100);
                    }
                });
    }

    /**
     * Sends a caller-built map and returns UserMealUpdResults, the same type updateUserMealItems
     * returns. The requestCode is again the only way to distinguish the two updates in a shared
     * handler.
     */
    public static void updateUserMeal(Map<String, String> params,final int requestCode, final LifecycleProvider provider, final NetBaseCallBack callBack) {
        ApiServices.getLiveApi().updateUserMeal(params).compose(XApi.<UserMealUpdResults>getApiTransformer())
                .compose(XApi.<UserMealUpdResults>getScheduler())
                .compose(provider.<UserMealUpdResults>bindToLifecycle())
                .subscribe(new ApiSubcriber<UserMealUpdResults>() {
                    @Override
                    public void onNext(UserMealUpdResults results) {
                        if ("1".equals(results.getCode())) {
                            callBack.baseCallback(results, requestCode);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        CommonUtils.showToast(ResourceUtil.getString4(R.string.app_data_load_fial));
                        callBack.baseCallback(null, 100);
                    }
                });
    }

    /**
     * Second update sharing UserMealUpdResults with updateUserMeal. The map is passed to the
     * service unchanged.
     */
    public static void updateUserMealItems(Map<String, String> params,final int requestCode, final LifecycleProvider provider, final NetBaseCallBack callBack) {
        ApiServices.getLiveApi().updateUserMealItems(params).compose(XApi.<UserMealUpdResults>getApiTransformer())
                .compose(XApi.<UserMealUpdResults>getScheduler())
                .compose(provider.<UserMealUpdResults>bindToLifecycle())
                .subscribe(new ApiSubcriber<UserMealUpdResults>() {
                    @Override
                    public void onNext(UserMealUpdResults results) {
                        if ("1".equals(results.getCode())) {
                            callBack.baseCallback(results, requestCode);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        CommonUtils.showToast(ResourceUtil.getString4(R.string.app_data_load_fial));
                        callBack.baseCallback(null, 100);
                    }
                });
    }


    /**
     * Reads one meal's details, identified by mealId, for a user and store. The three Integers go
     * to the service in the order received.
     */
    public static void getMealDetails(Integer userId, Integer storeId, Integer mealId,final int requestCode, final LifecycleProvider provider, final NetBaseCallBack callBack) {
        ApiServices.getLiveApi().getMealDetails(userId, storeId, mealId).compose(XApi.<MealDetailsResults>getApiTransformer())
                .compose(XApi.<MealDetailsResults>getScheduler())
                .compose(provider.<MealDetailsResults>bindToLifecycle())
                .subscribe(new ApiSubcriber<MealDetailsResults>() {
                    @Override
                    public void onNext(MealDetailsResults results) {
                        if ("1".equals(results.getCode())) {
                            callBack.baseCallback(results, requestCode);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        CommonUtils.showToast(ResourceUtil.getString4(R.string.app_data_load_fial));
                        callBack.baseCallback(null, 100);
                    }
                });
    }

    /**
     * Takes no user id: only storeId, a date string and mealType are sent, in that order. A "1"
     * reply is returned under requestCode.
     */
    public static void getMealCompare(Integer storeId, String date, String mealType,final int requestCode, final LifecycleProvider provider, final NetBaseCallBack callBack) {
        ApiServices.getLiveApi().getMealCompare(storeId, date, mealType).compose(XApi.<MealCompareResults>getApiTransformer())
                .compose(XApi.<MealCompareResults>getScheduler())
                .compose(provider.<MealCompareResults>bindToLifecycle())
                .subscribe(new ApiSubcriber<MealCompareResults>() {
                    @Override
                    public void onNext(MealCompareResults results) {
                        if ("1".equals(results.getCode())) {
                            callBack.baseCallback(results, requestCode);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        CommonUtils.showToast(ResourceUtil.getString4(R.string.app_data_load_fial));
                        callBack.baseCallback(null, 100);
                    }
                });
    }

    /**
     * Submits a map of meal-record fields and returns the plain BaseResults. A reply whose code is
     * not "1" produces no callback, so the caller hears nothing for a rejected submit.
     */
    public static void submitMealRecord(Map<String, String> params, final int requestCode, final LifecycleProvider provider, final NetBaseCallBack callBack) {
        ApiServices.getLiveApi().submitMealRecord(params).compose(XApi.<BaseResults>getApiTransformer())
                .compose(XApi.<BaseResults>getScheduler())
                .compose(provider.<BaseResults>bindToLifecycle())
                .subscribe(new ApiSubcriber<BaseResults>() {
                    @Override
                    public void onNext(BaseResults results) {
                        if ("1".equals(results.getCode())) {
                            callBack.baseCallback(results, requestCode);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        CommonUtils.showToast(ResourceUtil.getString4(R.string.app_data_load_fial));
                        callBack.baseCallback(null, 100);
                    }
                });
    }

    /**
     * Sends userId then recordId. As in the other requestCode calls, a reply with a code other
     * than "1" gives the caller no callback; only a network failure produces (null, 100).
     */
    public static void deleteArchiveRecord(final Integer userId, Integer recordId,final int requestCode, final LifecycleProvider provider, final NetBaseCallBack callBack) {
        ApiServices.getLiveApi().deleteArchiveRecord(userId, recordId).compose(XApi.<BaseResults>getApiTransformer())
                .compose(XApi.<BaseResults>getScheduler())
                .compose(provider.<BaseResults>bindToLifecycle())
                .subscribe(new ApiSubcriber<BaseResults>() {
                    @Override
                    public void onNext(BaseResults results) {
                        if ("1".equals(results.getCode())) {
                            callBack.baseCallback(results,requestCode);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        CommonUtils.showToast(ResourceUtil.getString4(R.string.app_data_load_fial));
                        callBack.baseCallback(null, 100);
                    }
                });
    }

    /**
     * Unpacks six public fields of HealthCheckParameter (sex, birthday, weight, height, waist,
     * hipline) into separate arguments after userId and storeId, in that order. A null parameter
     * throws before any request is sent. A field added to the parameter class is not sent until it
     * is also listed here.
     */
    public static void submitHealthCheck(Integer userId, Integer storeId, HealthCheckParameter parameter, final int requestCode, final LifecycleProvider provider, final NetBaseCallBack callBack) {
        ApiServices.getLiveApi().submitHealthCheck(userId, storeId,parameter.sex, parameter.birthday,parameter.weight, parameter.height,parameter.waist, parameter.hipline ).compose(XApi.<HealthCheckResults>getApiTransformer())
                .compose(XApi.<HealthCheckResults>getScheduler())
                .compose(provider.<HealthCheckResults>bindToLifecycle())
                .subscribe(new ApiSubcriber<HealthCheckResults>() {
                    @Override
                    public void onNext(HealthCheckResults results) {
                        if ("1".equals(results.getCode())) {
                            callBack.baseCallback(results,requestCode);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        CommonUtils.showToast(ResourceUtil.getString4(R.string.app_data_load_fial));
                        callBack.baseCallback(null, 100);
                    }
                });
    }

    /**
     * A typed version of the list pattern. type is boxed with Integer.valueOf and sent after the
     * user and store ids. The fragment receives MyCardListResults.DataBean items on success, an
     * empty list for a non-"1" code or missing data, and null after a failed request.
     */
    public static void getMyCardList(Integer userId, Integer storeId, final int type, final int time, final LifecycleProvider provider, final BaseListFragment<MyCardListResults.DataBean> fragment) {
        ApiServices.getLiveApi().getMyCardList(userId, storeId, Integer.valueOf(type)).compose(XApi.<MyCardListResults>getApiTransformer())
                .compose(XApi.<MyCardListResults>getScheduler())
                .compose(provider.<MyCardListResults>bindToLifecycle())
                .subscribe(new ApiSubcriber<MyCardListResults>() {
                    @Override
                    public void onNext(MyCardListResults results) {
                        if (!"1".equals(results.getCode())) {
                            fragment.onDataLoaded(new ArrayList<>());
                        } else {
                            if(results.getData()==null||results.getData().size()==0){
                                fragment.onDataLoaded(new ArrayList<>());
                            }else{
                                fragment.onDataLoaded(results.getData());
                            }
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        CommonUtils.showToast(ResourceUtil.getString4(R.string.app_data_load_fial));
                        fragment.onDataLoaded((List<MyCardListResults.DataBean>)null);
                    }
                });
    }

    /**
     * Takes no LifecycleProvider, so the subscription is not tied to any screen and the callback
     * can run after the calling component has been destroyed. A "1" reply goes out under
     * requestCode.
     */
    public static void getAboutPeldalix(Integer userId, Integer storeId,final int requestCode,final NetBaseCallBack callBack) {
        ApiServices.getLiveApi().getAboutPeldalix(userId, storeId).compose(XApi.<AboutPeldalixResults>getApiTransformer())
                .compose(XApi.<AboutPeldalixResults>getScheduler())
                .subscribe(new ApiSubcriber<AboutPeldalixResults>() {
                    @Override
                    public void onNext(AboutPeldalixResults results) {
                        if ("1".equals(results.getCode())) {
                            callBack.baseCallback(results, requestCode);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        CommonUtils.showToast(ResourceUtil.getString4(R.string.app_data_load_fial));
                        callBack.baseCallback(null, 100);
                    }
                });
    }

    /**
     * userId is an Integer but itemId a String, and both are passed as given. The recommended size
     * arrives under requestCode only for a "1" reply.
     */
    public static void getRecommendSize(Integer userId, String itemId,final int requestCode, final LifecycleProvider provider, final NetBaseCallBack callBack) {
        ApiServices.getLiveApi().getRecommendSize(userId, itemId).compose(XApi.<RecommendSizeResults>getApiTransformer())
                .compose(XApi.<RecommendSizeResults>getScheduler())
                .compose(provider.<RecommendSizeResults>bindToLifecycle())
                .subscribe(new ApiSubcriber<RecommendSizeResults>() {
                    @Override
                    public void onNext(RecommendSizeResults results) {
                        if ("1".equals(results.getCode())) {
                            callBack.baseCallback(results,requestCode);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        CommonUtils.showToast(ResourceUtil.getString4(R.string.app_data_load_fial));
                        callBack.baseCallback(null, 100);
                    }
                });
    }

    /**
     * Uses the extra API, so success is "S_000001". Height, weight and age travel as strings. A
     * reply with any other code toasts the server's msg and gives no callback, so (null, 100) here
     * always means a network failure.
     */
    public static void submitUserInfo(Integer userId, String height, String weight, String age,final int requestCode, final LifecycleProvider provider, final NetBaseCallBack callBack) {
        ApiServices.getExtraApi().submitUserInfo(userId, height, weight, age).compose(XApi.<BaseResults>getApiTransformer())
                .compose(XApi.<BaseResults>getScheduler())
                .compose(provider.<BaseResults>bindToLifecycle())
                .subscribe(new ApiSubcriber<BaseResults>() {
                    @Override
                    public void onNext(BaseResults results) {
                        if (!"S_000001".equals(results.getCode())) {
                            CommonUtils.showToast(results.getMsg());
                        } else {
                            callBack.baseCallback(results,requestCode);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        CommonUtils.showToast(ResourceUtil.getString4(R.string.app_data_load_fial));
                        callBack.baseCallback(null, 100);
                    }
                });
    }

    /**
     * Unlike getContentList, this list loader reacts to the failure's type: an error whose
     * getType() is 1 toasts and passes null, and any other type passes an empty list without a
     * toast. The items are nested in getData().getItem_list(), so a missing data object and an
     * empty inner list both produce an empty list.
     */
    public static void getItemList(String storeId, String type, final LifecycleProvider provider, final BaseRecyclerMoreV1Fragment fragment) {
        ApiServices.getLiveApi().getItemList(storeId, type).compose(XApi.<ItemlistResults>getApiTransformer())
                .compose(XApi.<ItemlistResults>getScheduler())
                .compose(provider.<ItemlistResults>bindToLifecycle())
                .subscribe(new ApiSubcriber<ItemlistResults>() {
                    @Override
                    public void onNext(ItemlistResults results) {
                        if (!"1".equals(results.getCode())) {
                            fragment.onDataLoaded(new ArrayList());
                        } else {
                            if (results.getData() == null || results.getData().getItem_list().size() == 0) {
                                fragment.onDataLoaded(new ArrayList());
                            } else {
                                fragment.onDataLoaded(results.getData().getItem_list());
                            }
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if(error.getType()==1){
                            CommonUtils.showToast(ResourceUtil.getString4(R.string.app_data_load_fial));
                            fragment.onDataLoaded((List) null);
                        }else {
                            fragment.onDataLoaded(new ArrayList());
                        }
                    }
                });
    }

    /**
     * Calls the same getItemList endpoint as the fragment version but delivers the whole
     * ItemlistResults to a callback under code 1. The caller extracts the item list itself.
     */
    public static void getItemListPage(String storeId, String type, final LifecycleProvider provider, final NetBaseCallBack callBack) {
        ApiServices.getLiveApi().getItemList(storeId, type).compose(XApi.<ItemlistResults>getApiTransformer())
                .compose(XApi.<ItemlistResults>getScheduler())
                .compose(provider.<ItemlistResults>bindToLifecycle())
                .subscribe(new ApiSubcriber<ItemlistResults>() {
                    @Override
                    public void onNext(ItemlistResults results) {
                        if ("1".equals(results.getCode())) {
                            callBack.baseCallback(results,1);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        CommonUtils.showToast(ResourceUtil.getString4(R.string.app_data_load_fial));
                        callBack.baseCallback(null, 100);
                    }
                });
    }

    /**
     * The store's service item category goes to the callback with code 10 on success.
     */
    public static void getItemCategory(String storeId, final LifecycleProvider provider, final NetBaseCallBack callBack) {
        ApiServices.getLiveApi().getItemCategory(storeId).compose(XApi.<ItemCategoryResults>getApiTransformer())
                .compose(XApi.<ItemCategoryResults>getScheduler())
                .compose(provider.<ItemCategoryResults>bindToLifecycle())
                .subscribe(new ApiSubcriber<ItemCategoryResults>() {
                    @Override
                    public void onNext(ItemCategoryResults results) {
                        if ("1".equals(results.getCode())) {
                            callBack.baseCallback(results, 10);
                        }
                    }

                    // A network failure toasts and sends (null, 100). A reply with a code other
                    // than "1" is not forwarded at all.
                    @Override
                    protected void onFail(NetError error) {
                        CommonUtils.showToast(ResourceUtil.getString4(R.string.app_data_load_fial));
                        callBack.baseCallback(null, 100);
                    }
                });
    }

    /**
     * The item detail for itemId and type is passed on with the caller's what on a "1" reply.
     */
    public static void getItemDetail(String itemId, String type, final LifecycleProvider provider, final NetBaseCallBack callBack, final int what) {
        ApiServices.getLiveApi().getItemDetail(itemId, type).compose(XApi.<ItemDetailResults>getApiTransformer())
                .compose(XApi.<ItemDetailResults>getScheduler())
                .compose(provider.<ItemDetailResults>bindToLifecycle())
                .subscribe(new ApiSubcriber<ItemDetailResults>() {
                    @Override
                    public void onNext(ItemDetailResults results) {
                        if ("1".equals(results.getCode())) {
                            callBack.baseCallback(results, what);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        CommonUtils.showToast(ResourceUtil.getString4(R.string.app_data_load_fial));
                        callBack.baseCallback(null, 100);
                    }
                });
    }

    /**
     * itemId and type are sent as given. Success always reports code 1, which getItemListPage also
     * uses, so callers sharing one callback between the two must track which request is
     * outstanding.
     */
    public static void getSettlement(String itemId, String type, final LifecycleProvider provider, final NetBaseCallBack callBack) {
        ApiServices.getLiveApi().getSettlement(itemId, type).compose(XApi.<GetSettlementResults>getApiTransformer())
                .compose(XApi.<GetSettlementResults>getScheduler())
                .compose(provider.<GetSettlementResults>bindToLifecycle())
                .subscribe(new ApiSubcriber<GetSettlementResults>() {
                    @Override
                    public void onNext(GetSettlementResults results) {
                        if ("1".equals(results.getCode())) {
                            callBack.baseCallback(results, 1);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        CommonUtils.showToast(ResourceUtil.getString4(R.string.app_data_load_fial));
                        callBack.baseCallback(null, 100);
                    }
                });
    }

    public static void getMrsList(String keyword, LifecycleProvider provider, BaseListFragment fragment) {}

    /**
     * On failure, only errors whose getType() is 1 reach the fragment, as a toast plus null.
     * Errors of any other type leave onDataLoaded uncalled, so the fragment hears nothing back for
     * that request.
     */
    public static void getAppointMrsList(String storeId, final LifecycleProvider provider, final BaseListFragment fragment) {
        ApiServices.getLiveApi().getAppointMrsList(storeId).compose(XApi.<AppointMrsListResults>getApiTransformer())
                .compose(XApi.<AppointMrsListResults>getScheduler())
                .compose(provider.<AppointMrsListResults>bindToLifecycle())
                .subscribe(new ApiSubcriber<AppointMrsListResults>() {
                    @Override
                    public void onNext(AppointMrsListResults results) {
                        if (!"1".equals(results.getCode())) {
                            fragment.onDataLoaded(new ArrayList());
                        } else {
                            if(results.getData()==null || results.getData().size()==0) {
                                fragment.onDataLoaded(new ArrayList());
                            }else{
                                fragment.onDataLoaded(results.getData());
                            }

                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if(error.getType()==1){
                            CommonUtils.showToast(ResourceUtil.getString4(R.string.app_data_load_fial));
                            fragment.onDataLoaded((List) null);
                        }
                    }
                });
    }

    /**
     * Unlike the reads above, a non-"1" reply sends (null, 100) first and then toasts the server's
     * msg. While the lifecycle binding holds, the caller hears back in every case: the results
     * with code 1, or null with 100 for a bad code or any network failure. The network toast
     * appears only for errors of type 1. The order, payment, cancel, detail and comment calls
     * below reply the same way.
     */
    public static void getAppointTimeList(String mrsId, String storeId, String itemId, String key, final LifecycleProvider provider, final NetBaseCallBack callBack) {
        ApiServices.getLiveApi().getAppointTimeList(mrsId, storeId, itemId, key).compose(XApi.<AppointTimeListResults>getApiTransformer())
                .compose(XApi.<AppointTimeListResults>getScheduler())
                .compose(provider.<AppointTimeListResults>bindToLifecycle())
                .subscribe(new ApiSubcriber<AppointTimeListResults>() {
                    @Override
                    public void onNext(AppointTimeListResults results) {
                        if (!"1".equals(results.getCode())) {
                            callBack.baseCallback(null, 100);
                            CommonUtils.showToast(results.getMsg());
                        } else {
                            callBack.baseCallback(results, 1);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if(error.getType()==1){
                            CommonUtils.showToast(ResourceUtil.getString4(R.string.app_data_load_fial));
                        }
                        callBack.baseCallback(null, 100);

                    }
                });
    }

    /**
     * Spreads nine getters of MakeOrderParameter into positional arguments: getItem_id,
     * getStore_id, getAppoint_time, getMrs_id, getUser_id, getPay_price, getItem_num,
     * getId_interestrate and getRemark. Any change to the service signature's order must be
     * mirrored on this line. Success answers with code 10.
     */
    public static void makeOrder(MakeOrderParameter parameter, final LifecycleProvider provider, final NetBaseCallBack callBack) {
        ApiServices.getLiveApi().makeOrder(parameter.getItem_id(), parameter.getStore_id(), parameter.getAppoint_time(), parameter.getMrs_id(), parameter.getUser_id(), parameter.getPay_price(), parameter.getItem_num(), parameter.getId_interestrate(), parameter.getRemark()).compose(XApi.<MakeOrderResults>getApiTransformer())
                .compose(XApi.<MakeOrderResults>getScheduler())
                .compose(provider.<MakeOrderResults>bindToLifecycle())
                .subscribe(new ApiSubcriber<MakeOrderResults>() {
                    @Override
                    public void onNext(MakeOrderResults results) {
                        if (!"1".equals(results.getCode())) {
                            callBack.baseCallback(null, 100);
                            CommonUtils.showToast(results.getMsg());
                        } else {
                            callBack.baseCallback(results, 10);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if(error.getType()==1){
                            CommonUtils.showToast(ResourceUtil.getString4(R.string.app_data_load_fial));
                        }
                        callBack.baseCallback(null, 100);

                    }
                });
    }

    /**
     * Requests payment data for order buyid with the session token and passes it on under what.
     * The lifecycle binding means a reply arriving after the screen ends its lifecycle is not
     * delivered.
     */
    public static void payOrderWeixin(String buyid, String token, final LifecycleProvider provider, final NetBaseCallBack callBack, final int what) {
        ApiServices.getLiveApi().payOrderWeixin(buyid, token).compose(XApi.<OrderPayWeichatResults>getApiTransformer())
                .compose(XApi.<OrderPayWeichatResults>getScheduler())
                .compose(provider.<OrderPayWeichatResults>bindToLifecycle())
                .subscribe(new ApiSubcriber<OrderPayWeichatResults>() {
                    @Override
                    public void onNext(OrderPayWeichatResults results) {
                        if (!"1".equals(results.getCode())) {
                            callBack.baseCallback(null, 100);
                            CommonUtils.showToast(results.getMsg());
                        } else {
                            callBack.baseCallback(results, what);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if(error.getType()==1){
                            CommonUtils.showToast(ResourceUtil.getString4(R.string.app_data_load_fial));
                        }
                        callBack.baseCallback(null, 100);

                    }
                });
    }

    /**
     * Identical to payOrderWeixin except that no lifecycle binding is composed. The subscriber
     * keeps a reference to callBack until the reply or failure arrives, whether or not the calling
     * screen is still alive.
     */
    public static void payOrderWeixinDirect(String buyid, String token, final NetBaseCallBack callBack, final int what) {
        ApiServices.getLiveApi().payOrderWeixin(buyid, token).compose(XApi.<OrderPayWeichatResults>getApiTransformer())
                .compose(XApi.<OrderPayWeichatResults>getScheduler())
                .subscribe(new ApiSubcriber<OrderPayWeichatResults>() {
                    @Override
                    public void onNext(OrderPayWeichatResults results) {
                        if (!"1".equals(results.getCode())) {
                            callBack.baseCallback(null, 100);
                            CommonUtils.showToast(results.getMsg());
                        } else {
                            callBack.baseCallback(results, what);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if(error.getType()==1){
                            CommonUtils.showToast(ResourceUtil.getString4(R.string.app_data_load_fial));
                        }
                        callBack.baseCallback(null, 100);

                    }
                });
    }

    /**
     * Same flow as payOrderWeixin, using the payOrderAlipay endpoint and OrderPayAlyResults, bound
     * to the provider's lifecycle.
     */
    public static void payOrderAlipay(String buyid, String token, final LifecycleProvider provider, final NetBaseCallBack callBack, final int what) {
        ApiServices.getLiveApi().payOrderAlipay(buyid, token).compose(XApi.<OrderPayAlyResults>getApiTransformer())
                .compose(XApi.<OrderPayAlyResults>getScheduler())
                .compose(provider.<OrderPayAlyResults>bindToLifecycle())
                .subscribe(new ApiSubcriber<OrderPayAlyResults>() {
                    @Override
                    public void onNext(OrderPayAlyResults results) {
                        if (!"1".equals(results.getCode())) {
                            callBack.baseCallback(null, 100);
                            CommonUtils.showToast(results.getMsg());
                        } else {
                            callBack.baseCallback(results, what);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if(error.getType()==1){
                            CommonUtils.showToast(ResourceUtil.getString4(R.string.app_data_load_fial));
                        }
                        callBack.baseCallback(null, 100);

                    }
                });
    }

    /**
     * Unbound variant of payOrderAlipay. The reply is delivered to callBack regardless of the
     * caller's lifecycle.
     */
    public static void payOrderAlipayDirect(String buyid, String token, final NetBaseCallBack callBack,final int what) {
        ApiServices.getLiveApi().payOrderAlipay(buyid, token).compose(XApi.<OrderPayAlyResults>getApiTransformer())
                .compose(XApi.<OrderPayAlyResults>getScheduler())
                .subscribe(new ApiSubcriber<OrderPayAlyResults>() {
                    @Override
                    public void onNext(OrderPayAlyResults results) {
                        if (!"1".equals(results.getCode())) {
                            callBack.baseCallback(null, 100);
                            CommonUtils.showToast(results.getMsg());
                        } else {
                            callBack.baseCallback(results,what);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if(error.getType()==1){
                            CommonUtils.showToast(ResourceUtil.getString4(R.string.app_data_load_fial));
                        }
                        callBack.baseCallback(null, 100);

                    }
                });
    }

    /**
     * requestCode is not declared final, yet the anonymous subscriber reads it. This compiles only
     * because it is effectively final, so assigning to it anywhere in the method would break the
     * build. mealId and token are sent in that order.
     */
    public static void makeOrderH5(String mealId, String token, final LifecycleProvider provider, final NetBaseCallBack callBack, int requestCode) {
        ApiServices.getLiveApi().makeOrderH5(mealId, token).compose(XApi.<MakeorderH5results>getApiTransformer())
                .compose(XApi.<MakeorderH5results>getScheduler())
                .compose(provider.<MakeorderH5results>bindToLifecycle())
                .subscribe(new ApiSubcriber<MakeorderH5results>() {
                    @Override
                    public void onNext(MakeorderH5results results) {
                        if (!"1".equals(results.getCode())) {
                            callBack.baseCallback(null, 100);
                            CommonUtils.showToast(results.getMsg());
                        } else {
                            callBack.baseCallback(results, requestCode);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if(error.getType()==1){
                            CommonUtils.showToast(ResourceUtil.getString4(R.string.app_data_load_fial));
                        }
                        callBack.baseCallback(null, 100);

                    }
                });
    }

    /**
     * Unbound variant of makeOrderH5 with the same effectively-final requirement on requestCode.
     */
    public static void makeOrderH5Direct(String mealId, String token,final NetBaseCallBack callBack, int requestCode) {
        ApiServices.getLiveApi().makeOrderH5(mealId, token).compose(XApi.<MakeorderH5results>getApiTransformer())
                .compose(XApi.<MakeorderH5results>getScheduler())
                .subscribe(new ApiSubcriber<MakeorderH5results>() {
                    @Override
                    public void onNext(MakeorderH5results results) {
                        if (!"1".equals(results.getCode())) {
                            callBack.baseCallback(null, 100);
                            CommonUtils.showToast(results.getMsg());
                        } else {
                            callBack.baseCallback(results, requestCode);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if(error.getType()==1){
                            CommonUtils.showToast(ResourceUtil.getString4(R.string.app_data_load_fial));
                        }
                        callBack.baseCallback(null, 100);

                    }
                });
    }

    /**
     * time is sent as a plain int after userId and token. The reply handling mirrors getItemList:
     * type-1 errors toast and pass null, while other errors and empty or unsuccessful replies pass
     * an empty list.
     */
    public static void getServerOrderList(final String userId, String token, int time, final LifecycleProvider provider, final BaseRecyclerMoreV1Fragment fragment) {
        ApiServices.getLiveApi().getServerOrderList(userId, token,time).compose(XApi.<ServerOrderListResults>getApiTransformer())
                .compose(XApi.<ServerOrderListResults>getScheduler())
                .compose(provider.<ServerOrderListResults>bindToLifecycle())
                .subscribe(new ApiSubcriber<ServerOrderListResults>() {
                    @Override
                    public void onNext(ServerOrderListResults results) {
                        if (!"1".equals(results.getCode())) {
                            fragment.onDataLoaded(new ArrayList());
                        } else {
                            if (results.getData() == null||results.getData().size()==0) {
                                fragment.onDataLoaded(new ArrayList());
                            } else {
                                fragment.onDataLoaded(results.getData());
                            }

                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if(error.getType()==1){
                            CommonUtils.showToast(ResourceUtil.getString4(R.string.app_data_load_fial));
                            fragment.onDataLoaded((List) null);
                        }else {
                            fragment.onDataLoaded(new ArrayList());
                        }
                    }
                });
    }

    /**
     * The service receives token first and buyId second, the reverse of this method's parameter
     * order. No LifecycleProvider is applied, so the cancel outcome reaches callBack even if the
     * screen that started it has closed.
     */
    public static void cancelServerOrder(String buyId, String token, final NetBaseCallBack callBack,final int what) {
        ApiServices.getLiveApi().cancelServerOrder(token, buyId).compose(XApi.<BaseResults>getApiTransformer())
                .compose(XApi.<BaseResults>getScheduler())
                .subscribe(new ApiSubcriber<BaseResults>() {
                    @Override
                    public void onNext(BaseResults results) {
                        if (!"1".equals(results.getCode())) {
                            callBack.baseCallback(null, 100);
                            CommonUtils.showToast(results.getMsg());
                        } else {
                            callBack.baseCallback(results,what);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if(error.getType()==1){
                            CommonUtils.showToast(ResourceUtil.getString4(R.string.app_data_load_fial));
                        }
                        callBack.baseCallback(null, 100);

                    }
                });
    }

    /**
     * Unlike cancelServerOrder, buyId and token reach the service in the same order as here. A bad
     * code and a network failure both arrive as (null, 100).
     */
    public static void getServerOrderDetail(String buyId, String token, final LifecycleProvider provider, final NetBaseCallBack callBack,final int what) {
        ApiServices.getLiveApi().getServerOrderDetail(buyId,token).compose(XApi.<ServerOrderdetailResults>getApiTransformer())
                .compose(XApi.<ServerOrderdetailResults>getScheduler())
                .compose(provider.<ServerOrderdetailResults>bindToLifecycle())
                .subscribe(new ApiSubcriber<ServerOrderdetailResults>() {
                    @Override
                    public void onNext(ServerOrderdetailResults results) {
                        if (!"1".equals(results.getCode())) {
                            callBack.baseCallback(null, 100);
                            CommonUtils.showToast(results.getMsg());
                        } else {
                            callBack.baseCallback(results,what);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if(error.getType()==1){
                            CommonUtils.showToast(ResourceUtil.getString4(R.string.app_data_load_fial));
                        }
                        callBack.baseCallback(null, 100);

                    }
                });
    }

    /**
     * Passes ten getters of CommentAddPrameter positionally: getItem_id, getComment_imgs,
     * getContent, getStore_id, getUser_id, then the three ratings getMrs_level, getService_level
     * and getEnvironment_level, then getComment_pid and getAppoint_id.
     */
    public static void addComment(CommentAddPrameter prameter, final LifecycleProvider provider, final NetBaseCallBack callBack,final int what) {
        ApiServices.getLiveApi().addComment(prameter.getItem_id(),prameter.getComment_imgs(),prameter.getContent(),prameter.getStore_id(),prameter.getUser_id(),prameter.getMrs_level(),prameter.getService_level(),prameter.getEnvironment_level(),prameter.getComment_pid(),prameter.getAppoint_id()).compose(XApi.<BaseResults>getApiTransformer())
                .compose(XApi.<BaseResults>getScheduler())
                .compose(provider.<BaseResults>bindToLifecycle())
                .subscribe(new ApiSubcriber<BaseResults>() {
                    @Override
                    public void onNext(BaseResults results) {
                        if (!"1".equals(results.getCode())) {
                            callBack.baseCallback(null, 100);
                            CommonUtils.showToast(results.getMsg());
                        } else {
                            callBack.baseCallback(results,what);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if(error.getType()==1){
                            CommonUtils.showToast(ResourceUtil.getString4(R.string.app_data_load_fial));
                        }
                        callBack.baseCallback(null, 100);

                    }
                });
    }

    /**
     * Takes no callback or provider. The only visible outcomes are a toast of the server's msg on
     * a non-"1" reply or the load-failure toast for errors of type 1. A successful reply shows
     * nothing.
     */
    public static void reportFeedback(String sug, String phone) {
        ApiServices.getLiveApi().reportFeedback(sug,phone).compose(XApi.<BaseResults>getApiTransformer())
                .compose(XApi.<BaseResults>getScheduler())
                .subscribe(new ApiSubcriber<BaseResults>() {
                    @Override
                    public void onNext(BaseResults results) {
                        if (!"1".equals(results.getCode())) {
                            CommonUtils.showToast(results.getMsg());
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if(error.getType()==1){
                            CommonUtils.showToast(ResourceUtil.getString4(R.string.app_data_load_fial));
                        }

                    }
                });
    }

    /**
     * Every reply goes to the callback with code 1 regardless of its result code, so the handler
     * must read getCode itself. A network failure produces no callback. token precedes buyId in
     * both signatures.
     */
    public static void queryStatus (String token, String buyId, final NetBaseCallBack callBack) {
        ApiServices.getLiveApi().queryStatus(token, buyId).compose(XApi.<BaseResults>getApiTransformer())
                .compose(XApi.<BaseResults>getScheduler())
                .subscribe(new ApiSubcriber<BaseResults>() {
                    @Override
                    public void onNext(BaseResults results) {
                            callBack.baseCallback(results,1);
                    }

                    @Override
                    protected void onFail(NetError error) {

                    }
                });
    }

    /**
     * The ids array becomes a single string through JsonUtil.toJson and is sent between date and
     * types. No toast is shown here, and a non-"1" code and a network failure both arrive as
     * (null, 100).
     */
    public static void getCashList(String token, String date,Integer[] ids,String types,final NetBaseCallBack callBack,final int what) {
        ApiServices.getLiveApi().getCashList(token, date, JsonUtil.toJson(ids),types).compose(XApi.<CashListResults>getApiTransformer())
                .compose(XApi.<CashListResults>getScheduler())
                .subscribe(new ApiSubcriber<CashListResults>() {
                    @Override
                    public void onNext(CashListResults results) {
                        if (!"1".equals(results.getCode())) {
                            callBack.baseCallback(null, 100);
                        } else {
                            callBack.baseCallback(results,what);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        callBack.baseCallback(null, 100);

                    }
                });
    }

    /**
     * A non-"1" reply is forwarded as (results, 100) rather than (null, 100), but a network
     * failure sends null with the same code 100. A handler for 100 must therefore null-check
     * before reading the result. getScoreGoods, getScoreList and getExchangeOrder split the cases
     * the same way.
     */
    public static void getUserScore(String token,final NetBaseCallBack callBack,final int what) {
        ApiServices.getLiveApi().getUserScore(token).compose(XApi.<UserScoreResults>getApiTransformer())
                .compose(XApi.<UserScoreResults>getScheduler())
                .subscribe(new ApiSubcriber<UserScoreResults>() {
                    @Override
                    public void onNext(UserScoreResults results) {
                        if (!"1".equals(results.getCode())) {
                            callBack.baseCallback(results, 100);
                        } else {
                            callBack.baseCallback(results,what);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        callBack.baseCallback(null, 100);

                    }
                });
    }

    /**
     * Reads the store id and user id from MainActivity.currentUser and sends them as strings via
     * toString after the token. An unset current user or a null id throws before the request is
     * made.
     */
    public static void getScoreGoods(String token,final NetBaseCallBack callBack,final int what) {
        ApiServices.getLiveApi().getScoreGoods(token,MainActivity.currentUser.getStoreid().toString(),MainActivity.currentUser.getId().toString()).compose(XApi.<Score_goodsResults>getApiTransformer())
                .compose(XApi.<Score_goodsResults>getScheduler())
                .subscribe(new ApiSubcriber<Score_goodsResults>() {
                    @Override
                    public void onNext(Score_goodsResults results) {
                        if (!"1".equals(results.getCode())) {
                            callBack.baseCallback(results, 100);
                        } else {
                            callBack.baseCallback(results,what);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        callBack.baseCallback(null, 100);

                    }
                });
    }

    /**
     * Always toasts the server's msg and forwards the result with what, whatever its code, so the
     * callback must decide success from getCode. The current user's id and store id are appended
     * after the caller's four strings.
     */
    public static void submitExchange(String token, String goodsId, String mobile, String buytype,final NetBaseCallBack callBack,final int what) {
        ApiServices.getLiveApi().submitExchange(token,goodsId,mobile,buytype,MainActivity.currentUser.getId().toString(),MainActivity.currentUser.getStoreid().toString()).compose(XApi.<BaseResults>getApiTransformer())
                .compose(XApi.<BaseResults>getScheduler())
                .subscribe(new ApiSubcriber<BaseResults>() {
                    @Override
                    public void onNext(BaseResults results) {
                        CommonUtils.showToast(results.getMsg());
                        callBack.baseCallback(results,what);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        callBack.baseCallback(null, 100);

                    }
                });
    }

    /**
     * page goes first, then the current user's id as a string, then type, which is an Integer
     * passed as given. Replies split into (results, what), (results, 100) or (null, 100) as in
     * getUserScore.
     */
    public static void getScoreList(int page,final NetBaseCallBack callBack,final int what,Integer type) {
        ApiServices.getLiveApi().getScoreList(page,MainActivity.currentUser.getId().toString(),type).compose(XApi.<Score_listResults>getApiTransformer())
                .compose(XApi.<Score_listResults>getScheduler())
                .subscribe(new ApiSubcriber<Score_listResults>() {
                    @Override
                    public void onNext(Score_listResults results) {
                        if (!"1".equals(results.getCode())) {
                            callBack.baseCallback(results, 100);
                        } else {
                            callBack.baseCallback(results,what);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        callBack.baseCallback(null, 100);

                    }
                });
    }

    /**
     * Takes only the token. A bad code sends the results under 100, and a network failure sends
     * null under 100.
     */
    public static void getExchangeOrder(String token,final NetBaseCallBack callBack,final int what) {
        ApiServices.getLiveApi().getExchangeOrder(token).compose(XApi.<Exchange_orderResults>getApiTransformer())
                .compose(XApi.<Exchange_orderResults>getScheduler())
                .subscribe(new ApiSubcriber<Exchange_orderResults>() {
                    @Override
                    public void onNext(Exchange_orderResults results) {
                        if (!"1".equals(results.getCode())) {
                            callBack.baseCallback(results, 100);
                        } else {
                            callBack.baseCallback(results,what);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        callBack.baseCallback(null, 100);

                    }
                });
    }

    /**
     * Sends receipt_id together with the fixed second argument "2" and ignores both the reply and
     * any failure. The caller gets no signal either way.
     */
    public static void setStatusFlag(String receipt_id) {
        ApiServices.getLiveApi().setStatusFlag(receipt_id,"2").compose(XApi.<BaseResults>getApiTransformer())
                .compose(XApi.<BaseResults>getScheduler())
                .subscribe(new ApiSubcriber<BaseResults>() {
                    @Override
                    public void onNext(BaseResults results) {
                    }

                    @Override
                    protected void onFail(NetError error) {

                    }
                });
    }

    /**
     * Both branches forward the result with what; a non-"1" reply also toasts its msg first. Only
     * a network failure yields (null, 100). prizeId and cardId are followed by the current user's
     * id and store id.
     */
    public static void getSettlementCenter(String token,String prizeId,String cardId,final NetBaseCallBack callBack,final int what) {
        ApiServices.getLiveApi().getSettlementCenter(token,prizeId,cardId,MainActivity.currentUser.getId().toString(),MainActivity.currentUser.getStoreid().toString()).compose(XApi.<Settlement_centerResults>getApiTransformer())
                .compose(XApi.<Settlement_centerResults>getScheduler())
                .subscribe(new ApiSubcriber<Settlement_centerResults>() {
                    @Override
                    public void onNext(Settlement_centerResults results) {
                        if (!"1".equals(results.getCode())) {
                            CommonUtils.showToast(results.getMsg());
                            callBack.baseCallback(results, what);
                        } else {
                            callBack.baseCallback(results,what);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        callBack.baseCallback(null, 100);

                    }
                });
    }

    /**
     * The service takes type, keyword, time and then token, so token moves from the first
     * parameter here to the last argument there. The list and failure handling match getItemList.
     */
    public static void getGoodsList(String token,String type, String keyword,int time,final LifecycleProvider provider,final BaseRecyclerMoreV1Fragment fragment) {
        ApiServices.getLiveApi().getGoods(type, keyword, time,token).compose(XApi.<Get_goodsResults>getApiTransformer())
                .compose(XApi.<Get_goodsResults>getScheduler())
                .compose(provider.<Get_goodsResults>bindToLifecycle())
                .subscribe(new ApiSubcriber<Get_goodsResults>() {
                    @Override
                    public void onNext(Get_goodsResults results) {
                        if (!"1".equals(results.getCode())) {
                            fragment.onDataLoaded(new ArrayList());
                        } else {
                            if(results.getData()==null||results.getData().size()==0){
                                fragment.onDataLoaded(new ArrayList());
                            }else{
                                fragment.onDataLoaded(results.getData());
                            }
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if(error.getType()==1){
                            CommonUtils.showToast(ResourceUtil.getString4(R.string.app_data_load_fial));
                           fragment.onDataLoaded((List) null);
                        }else {
                            fragment.onDataLoaded(new ArrayList());
                        }
                    }
                });
    }

    /**
     * Delivers a raw List to the callback rather than a results object, always under code 1. That
     * is the data list on success, a new empty ArrayList for a non-"1" reply or missing data, and
     * null for a network failure. A handler must test for null before using the argument as a
     * list. No toast is shown in any case.
     */
    public static void getGoodsData(String token, String type, String keyword, int time, final LifecycleProvider provider, final NetBaseCallBack callBack) {
        ApiServices.getLiveApi().getGoods(type, keyword, time,token).compose(XApi.<Get_goodsResults>getApiTransformer())
                .compose(XApi.<Get_goodsResults>getScheduler())
                .compose(provider.<Get_goodsResults>bindToLifecycle())
                .subscribe(new ApiSubcriber<Get_goodsResults>() {
                    @Override
                    public void onNext(Get_goodsResults results) {
                        if (!"1".equals(results.getCode())) {
                            callBack.baseCallback(new ArrayList<>(),1);
                        } else {
                            if(results.getData()==null||results.getData().size()==0){
                                callBack.baseCallback(new ArrayList<>(),1);
                            }else{
                                callBack.baseCallback(results.getData(),1);
                            }
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        callBack.baseCallback(null, 1);
                    }
                });
    }

    /**
     * type is an int sent after token and live_id. Success answers with code 2. Any other code
     * toasts the server's msg without a callback, and a network failure gives neither a callback
     * nor a toast.
     */
    public static void signUpLive(String token, String  live_id,int type, final LifecycleProvider provider, final NetBaseCallBack callBack) {
        ApiServices.getLiveApi().signUpLive(token, live_id,type).compose(XApi.<Live_signupResults>getApiTransformer())
                .compose(XApi.<Live_signupResults>getScheduler())
                .compose(provider.<Live_signupResults>bindToLifecycle())
                .subscribe(new ApiSubcriber<Live_signupResults>() {
                    @Override
                    public void onNext(Live_signupResults results) {
                        if (results.getCode().equals( "1")){
                            callBack.baseCallback(results, 2);
                        }else{
                            CommonUtils.showToast(results.getMsg());
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                    }
                });
        }

    /**
     * Checks the sign-up state of liveId for the token's user. A "1" reply goes out under code 1,
     * other codes toast the msg, and failures are silent.
     */
    public static void checkLiveSign(String token, String liveId, final LifecycleProvider provider, final NetBaseCallBack callBack) {
        ApiServices.getLiveApi().checkLiveSign(token, liveId).compose(XApi.<Is_live_signResults>getApiTransformer())
                .compose(XApi.<Is_live_signResults>getScheduler())
                .compose(provider.<Is_live_signResults>bindToLifecycle())
                .subscribe(new ApiSubcriber<Is_live_signResults>() {
                    @Override
                    public void onNext(Is_live_signResults results) {
                        if (results.getCode().equals("1")) {
                            callBack.baseCallback(results, 1);
                        } else {
                            CommonUtils.showToast(results.getMsg());
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                    }
                });
    }

    /**
     * Always toasts the reply's msg and uses code 2 for both outcomes: the result object when a
     * reply arrives, null on network failure. The handler tells the two apart by the null check
     * alone.
     */
    public static void submitVideo(String token,int id,final NetBaseCallBack callBack) {
        ApiServices.getLiveApi().submitVideo(token,Integer.valueOf(id)).compose(XApi.<Submit_videoResults>getApiTransformer())
                .compose(XApi.<Submit_videoResults>getScheduler())
                .subscribe(new ApiSubcriber<Submit_videoResults>() {
                    @Override
                    public void onNext(Submit_videoResults results) {
                        CommonUtils.showToast(results.getMsg());
                        callBack.baseCallback(results,2);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        callBack.baseCallback(null, 2);
                    }
                });
    }

    /**
     * Sends the current user's mobile, the id turned into a string by concatenation (42 becomes
     * "42"), and cmd boxed to Integer. Replies and failures are reported exactly as in
     * submitVideo, under code 2.
     */
    public static void submitVideoById(int id,int cmd,final NetBaseCallBack callBack) {
        ApiServices.getLiveApi().submitVideoById(MainActivity.currentUser.getMobile(),"" + id,Integer.valueOf(cmd)).compose(XApi.<Submit_videoResults>getApiTransformer())
                .compose(XApi.<Submit_videoResults>getScheduler())
                .subscribe(new ApiSubcriber<Submit_videoResults>() {
                    @Override
                    public void onNext(Submit_videoResults results) {
                        CommonUtils.showToast(results.getMsg());
                        callBack.baseCallback(results,2);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        callBack.baseCallback(null, 2);
                    }
                });
    }

    /**
     * The current user's id is sent as a string to the extra API. Only a "S_000001" reply reaches
     * the callback with what; failures give the toast and (null, 100).
     */
    public static void getTransferState(final LifecycleProvider provider, final NetBaseCallBack callBack, final int what) {
        ApiServices.getExtraApi().getTransferButton(MainActivity.currentUser.getId().toString()).compose(XApi.<TransferbuttonResults>getApiTransformer())
                .compose(XApi.<TransferbuttonResults>getScheduler())
                .compose(provider.<TransferbuttonResults>bindToLifecycle())
                .subscribe(new ApiSubcriber<TransferbuttonResults>() {
                    @Override
                    public void onNext(TransferbuttonResults results) {
                        if ("S_000001".equals(results.getCode())) {
                            callBack.baseCallback(results, what);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        CommonUtils.showToast(ResourceUtil.getString4(R.string.app_data_load_fial));
                        callBack.baseCallback(null, 100);
                    }
                });
    }

    /**
     * Forwards any reply with code 1 without checking its code. On failure the callback runs
     * before the toast, so a handler that throws would skip the toast.
     */
    public static void getInvitor(final LifecycleProvider provider, String id, final NetBaseCallBack callBack) {
        ApiServices.getUserApi().getInvitor(id)
                .compose(XApi.<InvitorResults>getApiTransformer())
                .compose(XApi.<InvitorResults>getScheduler())
                .compose(provider.<InvitorResults>bindToLifecycle())
                .subscribe(new ApiSubcriber<InvitorResults>() {
                    @Override
                    public void onNext(InvitorResults invitorResults) {
                        callBack.baseCallback(invitorResults, 1);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        callBack.baseCallback(null, 100);
                        CommonUtils.showToast(ResourceUtil.getString4(R.string.app_data_load_fial));
                    }
                });
    }

    /**
     * Toasts the server's msg on every reply, then sends (results, 100) for a non-"S_000001" code
     * or (results, what) on success. A network failure sends (null, 100) with the generic toast.
     * appoint_id is boxed, and the current user's Integer id is passed as is.
     */
    public static void confirmAppoint(int appoint_id, final LifecycleProvider provider,final NetBaseCallBack callBack,final int what) {
        ApiServices.getExtraApi().confirmAppoint(Integer.valueOf(appoint_id),MainActivity.currentUser.getId())
                .compose(XApi.<BaseResults>getApiTransformer())
                .compose(XApi.<BaseResults>getScheduler())
                .compose(provider.<BaseResults>bindToLifecycle())
                .subscribe(new ApiSubcriber<BaseResults>() {
                    @Override
                    public void onNext(BaseResults userInfoResults) {
                        CommonUtils.showToast(userInfoResults.getMsg());
                        if (!"S_000001".equals(userInfoResults.getCode())) {
                            callBack.baseCallback(userInfoResults, 100);
                        }else {
                            callBack.baseCallback(userInfoResults, what);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        CommonUtils.showToast(ResourceUtil.getString4(R.string.app_data_load_fial));
                        callBack.baseCallback(null, 100);
                    }
                });

    }

    /**
     * A "S_000001" reply goes to the callback under code 1. Other codes only toast the msg, and a
     * network failure is not reported.
     */
    public static void getAppointLog(int appoint_id, final LifecycleProvider provider, final NetBaseCallBack callBack) {
        ApiServices.getGoodsApi().getAppointLog(appoint_id).compose(XApi.<BaseResults>getApiTransformer())
                .compose(XApi.<BaseResults>getScheduler())
                .compose(provider.<BaseResults>bindToLifecycle())
                .subscribe(new ApiSubcriber<BaseResults>() {
                    @Override
                    public void onNext(BaseResults results) {
                        if (!results.getCode().equals("S_000001")) {
                        CommonUtils.showToast(results.getMsg());
                        } else {
                            callBack.baseCallback(results, 1);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {

                    }
                });
    }

    /**
     * Reports through EventBus instead of a callback. The reply is posted whatever its code, and a
     * failure posts a newly constructed CardiscountResults, so a subscriber gets an event for each
     * request that finishes and must inspect the payload to tell the cases apart. mealId is boxed,
     * and ids is passed as the list given.
     */
    public static void getCardDiscount(final int goodsId ,final int mealId , final List<String> ids) {
        ApiServices.getGoodsApi().getCardDiscount(goodsId,Integer.valueOf(mealId),ids).compose(XApi.<CardiscountResults>getApiTransformer())
                .compose(XApi.<CardiscountResults>getScheduler())
                .subscribe(new ApiSubcriber<CardiscountResults>() {
                    @Override
                    public void onNext(CardiscountResults results) {
                            EventBus.getDefault().post(results);
                        }

                    @Override
                    protected void onFail(NetError error) {
                        EventBus.getDefault().post(new CardiscountResults());

                    }
                });
    }


    /**
     * Forwards any reply with code 10 without checking it; failures produce no callback.
     */
    public static void endLive(String live_id,LifecycleProvider provider,NetBaseCallBack callBack) {
        ApiServices.getLiveApi().endLive(live_id).compose(XApi.<Live_endResults>getApiTransformer())
                .compose(XApi.<Live_endResults>getScheduler())
                .compose(provider.<Live_endResults>bindToLifecycle())
                .subscribe(new ApiSubcriber<Live_endResults>() {
                    @Override
                    public void onNext(Live_endResults results) {
                        callBack.baseCallback(results,10);
                    }

                    @Override
                    protected void onFail(NetError error) {
                    }
                });
    }

    /**
     * Sends token and mobile and discards both the reply and any failure, so the caller learns
     * nothing of the outcome.
     */
    public static void submitWithdraw(String token,String mobile) {
        ApiServices.getLiveApi().submitWithdraw(token,mobile).compose(XApi.<BaseResults>getApiTransformer())
                .compose(XApi.<BaseResults>getScheduler())
                .subscribe(new ApiSubcriber<BaseResults>() {
                    @Override
                    public void onNext(BaseResults results) {
                    }

                    @Override
                    protected void onFail(NetError error) {

                    }
                });
    }


    /**
     * Uses the goods API, so success is "S_000001", and the items come from getGoodlist(). storeId
     * and the boxed type precede token in the service call. Failure handling matches getItemList.
     */
    public static void getStoreGoodsList(String token,int storeId, int type, final LifecycleProvider provider,final BaseRecyclerMoreV1Fragment fragment) {
        ApiServices.getGoodsApi().getStoreGoodsList(storeId,Integer.valueOf(type),token).compose(XApi.<StoregoodslistResults>getApiTransformer())
                .compose(XApi.<StoregoodslistResults>getScheduler())
                .compose(provider.<StoregoodslistResults>bindToLifecycle())
                .subscribe(new ApiSubcriber<StoregoodslistResults>() {
                    @Override
                    public void onNext(StoregoodslistResults results) {
                        if ("S_000001".equals(results.getCode())) {
                        if(results.getGoodlist()==null||results.getGoodlist().size()==0){
                            fragment.onDataLoaded(new ArrayList());
                        }else{
                            fragment.onDataLoaded(results.getGoodlist());
                        }
                            } else {
                            fragment.onDataLoaded(new ArrayList());
                            }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if(error.getType()==1){
                            CommonUtils.showToast(ResourceUtil.getString4(R.string.app_data_load_fial));
                            fragment.onDataLoaded((List) null);
                        }else {
                            fragment.onDataLoaded(new ArrayList());
                        }
                    }
                });
    }

    /**
     * Sends store, goods, type and date along with the keyword that HotSettingFragment's companion
     * holds at the moment of the call, so that value must be set beforehand. The result is
     * forwarded with code 0 whatever its code, after a toast of the msg for non-"S_000001"
     * replies. A failure gives (null, 100).
     */
    public static void addHotGoods(int storeId,int goodsId,int type,int date ,final NetBaseCallBack callBack) {
        ApiServices.getGoodsApi().addHotGoods(storeId,Integer.valueOf(goodsId),Integer.valueOf(type),Integer.valueOf(date), HotSettingFragment.Companion.getKeywordValue()).compose(XApi.<BaseResults>getApiTransformer())
                .compose(XApi.<BaseResults>getScheduler())
                .subscribe(new ApiSubcriber<BaseResults>() {
                    @Override
                    public void onNext(BaseResults results) {
                    if (!"S_000001".equals(results.getCode())) {
                        CommonUtils.showToast(results.getMsg());
                    }
                    callBack.baseCallback(results, 0);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        callBack.baseCallback(null, 100);
                    }
                });
    }

    /**
     * Same request shape as addHotGoods, but sent to updateHotGoods and reporting code 1. A
     * callback shared by both can tell an add (0) from an update (1).
     */
    public static void updateHotGoods(int storeId,int goodsId,int type,int date ,final NetBaseCallBack callBack) {
        ApiServices.getGoodsApi().updateHotGoods(storeId,Integer.valueOf(goodsId),Integer.valueOf(type),Integer.valueOf(date), HotSettingFragment.Companion.getKeywordValue()).compose(XApi.<BaseResults>getApiTransformer())
                .compose(XApi.<BaseResults>getScheduler())
                .subscribe(new ApiSubcriber<BaseResults>() {
                    @Override
                    public void onNext(BaseResults results) {
                    if (!"S_000001".equals(results.getCode())) {
                        CommonUtils.showToast(results.getMsg());
                    }
                    callBack.baseCallback(results, 1);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        callBack.baseCallback(null, 100);
                    }
                });
    }
    /**
     * On success it first posts a HotCountBean, built from the reply's size field and the constant
     * 3, to EventBus, and then hands getObj().getGoodlist() to the fragment; the post is issued
     * before onDataLoaded. Any other code and any failure give an empty list with no toast and no
     * count event.
     */
    public static void getStoreGoodsListWithCount(int storeId, int type, int date, final BaseListFragment fragment) {
        ApiServices.getGoodsApi().getStoreGoodsListWithCount(storeId,Integer.valueOf(type),Integer.valueOf(date)).compose(XApi.<StoreGoodsListaResults>getApiTransformer())
                .compose(XApi.<StoreGoodsListaResults>getScheduler())
                .subscribe(new ApiSubcriber<StoreGoodsListaResults>() {
                    @Override
                    public void onNext(StoreGoodsListaResults results) {
                            if ("S_000001".equals(results.getCode())) {
                                EventBus.getDefault().post(new HotCountBean(results.getObj().size, 3));
                                fragment.onDataLoaded(results.getObj().getGoodlist());
                            } else {
                                fragment.onDataLoaded(new ArrayList());
                            }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        fragment.onDataLoaded(new ArrayList());

                    }
                });
    }

    public  static void uploadLogCollect(Log_collectBean.Log_collect log_collect){
        // The log entry is serialized to JSON with JsonUtil and sent as one string. The stored
        // rows sent are deleted only once the server accepts them, so a failed upload keeps them
        // for the next one.
        final List<Log_collectBean.Log_collect.LiveDataBean> sent = new ArrayList<>(log_collect.getLive_data());
        // The copy made just before this call fixes the set of rows deleted later to the rows
        // serialized now, even if live data is added to log_collect while the upload is in flight.
        ApiServices.getLiveApi().uploadLogCollect(JsonUtil.toJson(log_collect)).compose(XApi.<BaseResults>getApiTransformer())
                .compose(XApi.<BaseResults>getScheduler())
                .subscribe(new ApiSubcriber<BaseResults>() {
                    @Override
                    public void onNext(BaseResults results) {
                        // A reply with any code other than "1" is handled like a failure: nothing
                        // is deleted.
                        if ("1".equals(results.getCode())) {
                            for (Log_collectBean.Log_collect.LiveDataBean row : sent) {
                                row.delete();
                            }
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {

                    }
                });
    }


    /**
     * userId and token surround the boxed liveId. Every reply goes to the callback with code 0
     * unchecked, and a failure sends (null, 100) without a toast.
     */
    public static void getGiftInfo(int userId,int liveId,String token ,final LifecycleProvider provider, final NetBaseCallBack callBack) {
        ApiServices.getGoodsApi().getGiftInfo(userId,Integer.valueOf(liveId), token).compose(XApi.<GiftinfoResults>getApiTransformer())
                .compose(XApi.<GiftinfoResults>getScheduler())
                .compose(provider.<GiftinfoResults>bindToLifecycle())
                .subscribe(new ApiSubcriber<GiftinfoResults>() {
                    @Override
                    public void onNext(GiftinfoResults results) {
                       callBack.baseCallback(results,0);
                    }

                    @Override
                    protected void onFail(NetError error) {
                       callBack.baseCallback(null,100);
                    }
                });

    }

    /**
     * Reads App.currentUser (getUid and getIdstore), not MainActivity.currentUser, so that object
     * must be populated first. The callback comes before the provider in this signature. Every
     * reply goes out with code 1, and failures are dropped.
     */
    public static void getUserCopyrooms(final NetBaseCallBack callBack, LifecycleProvider provider) {
        ApiServices.getLiveApi().getUserCopyrooms(App.currentUser.getUid().toString(),App.currentUser.getIdstore().toString()).compose(XApi.<BaseResults>getApiTransformer())
                .compose(XApi.<BaseResults>getScheduler())
                .compose(provider.<BaseResults>bindToLifecycle())
                .subscribe(new ApiSubcriber<BaseResults>() {
            @Override
            public void onNext(BaseResults results) {
                callBack.baseCallback(results,1);
            }

            @Override
            protected void onFail(NetError error) {

            }
        });
    }


    /**
     * Uses the same App.currentUser ids as getUserCopyrooms but has no lifecycle binding. A "1"
     * reply goes out with code 1, other codes toast their msg, and failures are silent.
     */
    public static void getCopyroom(final NetBaseCallBack callBack) {
        ApiServices.getLiveApi().getCopyroom(App.currentUser.getUid().toString(),App.currentUser.getIdstore().toString()).compose(XApi.<Get_copyroomResults>getApiTransformer())
                .compose(XApi.<Get_copyroomResults>getScheduler())
                .subscribe(new ApiSubcriber<Get_copyroomResults>() {
                    @Override
                    public void onNext(Get_copyroomResults results) {
                        if (results.getCode().equals( "1")){
                            callBack.baseCallback(results, 1);
                        }else{
                            CommonUtils.showToast(results.getMsg());
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                    }
                });
    }


    /**
     * The only call in this class that reports code 11. Replies with other codes and network
     * failures produce no callback or toast.
     */
    public static void getCurrentCopyroom(final String token,final LifecycleProvider provider, final NetBaseCallBack callBack) {
        ApiServices.getLiveApi().getCurrentCopyroom(token).compose(XApi.<Current_copyroomResults>getApiTransformer())
                .compose(XApi.<Current_copyroomResults>getScheduler())
                .compose(provider.<Current_copyroomResults>bindToLifecycle())
                .subscribe(new ApiSubcriber<Current_copyroomResults>() {
                    @Override
                    public void onNext(Current_copyroomResults results) {
                        if (results.getCode().equals( "1")){
                            callBack.baseCallback(results, 11);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                    }
                });
    }


    /**
     * Sends the token with the current user's mobile and picks the list from data.getType(): 1
     * selects getPerson_list, and any other value, or a missing data object, selects
     * getExaminer_list. For example, a type-2 reply with two examiners marks both beans with type
     * 2 and passes that two-item list.
     */
    public static void getAssessList(String token,LifecycleProvider provider,BaseRecyclerMoreV1Fragment fragment) {
        ApiServices.getLiveApi().getAssessList(token,MainActivity.currentUser.getMobile()).compose(XApi.<Assess_listResults>getApiTransformer())
                .compose(XApi.<Assess_listResults>getScheduler())
                .compose(provider.<Assess_listResults>bindToLifecycle())
                .subscribe(new ApiSubcriber<Assess_listResults>() {
                    @Override
                    public void onNext(Assess_listResults results) {
                                if ("1".equals(results.getCode())) {
                                    if(results.getData()!=null&&results.getData().getType()==1){
                                        if(results.getData()==null||results.getData().getPerson_list()==null||results.getData().getPerson_list().size()==0){
                                            fragment.onDataLoaded(new ArrayList());
                                        }else{
                                            // The type is written into the reply's own bean
                                            // objects, the same instances then handed to the
                                            // fragment, so each row carries the list kind it came
                                            // from.
                                            for(Assess_listResults.DataBean.PersonListBean d:results.getData().getPerson_list()){
                                                d.type=results.getData().getType();
                                            }
                                            fragment.onDataLoaded(results.getData().getPerson_list());
                                        }
                                    }else{
                                        if(results.getData()==null||results.getData().getExaminer_list()==null||results.getData().getExaminer_list().size()==0){
                                            fragment.onDataLoaded(new ArrayList());
                                        }else{
                                            for(Assess_listResults.DataBean.PersonListBean d:results.getData().getExaminer_list()){
                                                d.type=results.getData().getType();
                                            }
                                            fragment.onDataLoaded(results.getData().getExaminer_list());
                                        }
                                    }
                                } else {
                                    fragment.onDataLoaded(new ArrayList());
                                }
                     }

                    @Override
                    protected void onFail(NetError error) {
                        if(error.getType()==1){
                            CommonUtils.showToast(ResourceUtil.getString4(R.string.app_data_load_fial));
                            fragment.onDataLoaded((List<Assess_listResults.DataBean.PersonListBean>) null);
                        }else {
                            fragment.onDataLoaded(new ArrayList());
                        }
                    }
                });
    }

    /**
     * A non-"1" reply is reported exactly like a network failure, as (null, 100) with no toast, so
     * the callback cannot tell the two apart. getAssessDetailByMobile and getExamineeList use the
     * same mapping.
     */
    public static void getAssessDetail(String testee_id,LifecycleProvider provider, final NetBaseCallBack callBack) {
        ApiServices.getLiveApi().getAssessDetail(testee_id).compose(XApi.<Assess_detailResults>getApiTransformer())
                .compose(XApi.<Assess_detailResults>getScheduler())
                .compose(provider.<Assess_detailResults>bindToLifecycle())
                .subscribe(new ApiSubcriber<Assess_detailResults>() {
                    @Override
                   public void onNext(Assess_detailResults results) {
                        if ("1".equals(results.getCode())) {
                            callBack.baseCallback(results, 1);
                        } else {
                            callBack.baseCallback(null, 100);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        callBack.baseCallback(null, 100);
                    }
                });
    }


    /**
     * Sends the current user's mobile ahead of testee_id. An unset MainActivity.currentUser throws
     * before the request is built.
     */
    public static void getAssessDetailByMobile(String testee_id,LifecycleProvider provider, final NetBaseCallBack callBack) {
        ApiServices.getLiveApi().getAssessDetailByMobile(MainActivity.currentUser.getMobile(),testee_id).compose(XApi.<Assess_detailResults>getApiTransformer())
                .compose(XApi.<Assess_detailResults>getScheduler())
                .compose(provider.<Assess_detailResults>bindToLifecycle())
                .subscribe(new ApiSubcriber<Assess_detailResults>() {
                    @Override
                    public void onNext(Assess_detailResults results) {
                        if ("1".equals(results.getCode())) {
                            callBack.baseCallback(results, 1);
                        } else {
                            callBack.baseCallback(null, 100);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        callBack.baseCallback(null, 100);
                    }
                });
    }
    /**
     * Sends the current user's mobile ahead of the search key. The full Examinee_listResults goes
     * out under code 1 when the code is "1".
     */
    public static void getExamineeList(String key,LifecycleProvider provider, final NetBaseCallBack callBack) {
        ApiServices.getLiveApi().getExamineeList(MainActivity.currentUser.getMobile(),key).compose(XApi.<Examinee_listResults>getApiTransformer())
                .compose(XApi.<Examinee_listResults>getScheduler())
                .compose(provider.<Examinee_listResults>bindToLifecycle())
                .subscribe(new ApiSubcriber<Examinee_listResults>() {
                    @Override
                    public void onNext(Examinee_listResults results) {
                        if ("1".equals(results.getCode())) {
                            callBack.baseCallback(results, 1);
                        } else {
                            callBack.baseCallback(null, 100);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        callBack.baseCallback(null, 100);
                    }
                });
    }
}
