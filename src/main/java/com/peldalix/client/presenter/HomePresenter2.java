/*
 * Wraps server endpoints from ApiServices' live and extra APIs in RxJava pipelines and hands each
 * response back to the UI. Every request composes XApi's API transformer and scheduler, then
 * subscribes with an ApiSubcriber whose onNext casts the value and routes it through a local
 * onSuccess, while onFail usually reports null. Most results reach the caller through
 * baseCallback(result, tag) on a callback or fragment, where the int tag tells the receiver which
 * request answered. A few methods instead fill a list fragment, show a toast, update views or
 * write a static field. The three instance methods bind to the attached view's lifecycle through
 * getV(); the static helpers bind only when given a LifecycleProvider, so their callbacks can
 * arrive after the screen has gone.
 */
package com.peldalix.client.presenter;

import android.util.Log;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.kit.JSONUtil;
import cn.droidlover.xdroidmvp.mvp.LazyFragment;
import cn.droidlover.xdroidmvp.mvp.XLazyFragment;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubcriber;
import cn.droidlover.xdroidmvp.net.NetBaseCallBack;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.peldalix.client.api.ApiServices;
import com.peldalix.client.kit.CommonUtils;
import com.peldalix.client.kit.SharedPrefsUtil;
import com.peldalix.client.model.Anchor_infoResults;
import com.peldalix.client.model.Anchor_info_ownResults;
import com.peldalix.client.model.BaseResults;
import com.peldalix.client.model.Follow_listResults;
import com.peldalix.client.model.Follow_userResults;
import com.peldalix.client.model.Get_collect_videoResults;
import com.peldalix.client.model.Get_colletResults;
import com.peldalix.client.model.Get_contentResults;
import com.peldalix.client.model.Get_label_listResults;
import com.peldalix.client.model.GoodsbuyinfoResult;
import com.peldalix.client.model.HomeResults;
import com.peldalix.client.model.Home_imgResults;
import com.peldalix.client.model.LiveListResults;
import com.peldalix.client.model.LiveMoreResults;
import com.peldalix.client.model.LoginResults;
import com.peldalix.client.model.MyshopnResult;
import com.peldalix.client.model.Other_infoResults;
import com.peldalix.client.model.PointpraiseResults;
import com.peldalix.client.model.PshareResults;
import com.peldalix.client.model.Ranking_listResults;
import com.peldalix.client.model.ReportResults;
import com.peldalix.client.model.Scores_infoResults;
import com.peldalix.client.model.SmsCodeResults;
import com.peldalix.client.model.UploadResults;
import com.peldalix.client.model.busbean.Follow_userBean;
import com.peldalix.client.model.mobile_editResults;
import com.peldalix.client.ui.WelcomeActivity;
import com.peldalix.client.ui.base.BaseListFragment;
import com.peldalix.client.ui.plvideo.PLVideoTextureActivity;
import com.peldalix.client.ui.user.UserFeedbackFragment;
import com.trello.rxlifecycle.LifecycleProvider;

import java.io.File;
import java.net.ConnectException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * getV() is used only by the first three methods; every method after them is static and runs
 * without an attached view, reaching the UI only through the arguments it is given.
 */
public class HomePresenter2 extends XPresent<XLazyFragment> { // 泛型为当前View的类型

    /**
     * The response, or null on failure, goes to the attached view's baseCallback with tag 0.
     * Composing bindToLifecycle last ties the subscription to that view, so a response arriving
     * after its lifecycle ends is not delivered.
     */
    public void getScoresInfo(String videoId) {
        ApiServices.getLiveApi()
                .getScoresInfo(videoId)
                .compose(XApi.<Scores_infoResults>getApiTransformer())
                .compose(XApi.<Scores_infoResults>getScheduler())
                .compose(getV().<Scores_infoResults>bindToLifecycle())
                .subscribe(new ApiSubcriber() {
                    @Override
                    public void onNext(Object o) {
                        // ApiSubcriber is used raw here, so onNext receives Object and the cast
                        // relies on the transformer emitting the same type the endpoint declares.
                        onSuccess((Scores_infoResults) o);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // Success and failure share tag 0, so the receiver can only tell a failed
                        // request by the null result.
                        getV().baseCallback(null, 0);
                    }

                    public void onSuccess(Scores_infoResults o) {
                        getV().baseCallback(o, 0);
                    }
                });
    }

    /**
     * Uses the same tag 0 as getScoresInfo and getGoodsBuyInfo, so a view that drives more than
     * one of them must tell the responses apart by the result's type.
     */
    public void getMyShop(int type) {
        ApiServices.getExtraApi()
                .getMyShop(type)
                .compose(XApi.<MyshopnResult>getApiTransformer())
                .compose(XApi.<MyshopnResult>getScheduler())
                .compose(getV().<MyshopnResult>bindToLifecycle())
                .subscribe(new ApiSubcriber() {
                    @Override
                    public void onNext(Object o) {
                        onSuccess((MyshopnResult) o);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().baseCallback(null, 0);
                    }

                    public void onSuccess(MyshopnResult o) {
                        getV().baseCallback(o, 0);
                    }
                });
    }

    /**
     * The endpoint is called with goods_id first and page second, the reverse of this method's own
     * parameter order; callers pass page first.
     */
    public void getGoodsBuyInfo(int page, int goods_id) {
        ApiServices.getExtraApi()
                .getGoodsBuyInfo(goods_id, page)
                .compose(XApi.<GoodsbuyinfoResult>getApiTransformer())
                .compose(XApi.<GoodsbuyinfoResult>getScheduler())
                .compose(getV().<GoodsbuyinfoResult>bindToLifecycle())
                .subscribe(new ApiSubcriber() {
                    @Override
                    public void onNext(Object o) {
                        onSuccess((GoodsbuyinfoResult) o);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().baseCallback(null, 0);
                    }

                    public void onSuccess(GoodsbuyinfoResult o) {
                        getV().baseCallback(o, 0);
                    }
                });
    }


    /**
     * Unlike the other static helpers, failure is reported with tag 100 and success with tag 0, so
     * the caller can branch on the tag alone. The supplied lifeCycle drops a late response once
     * that provider's lifecycle ends.
     */
    public static void getHome(String platform, LifecycleProvider lifeCycle, final NetBaseCallBack callback){
        ApiServices.getExtraApi().getHome(platform)
                .compose(XApi.<HomeResults>getApiTransformer())
                .compose(XApi.<HomeResults>getScheduler())
                .compose(lifeCycle.bindToLifecycle())
                .subscribe(new ApiSubcriber() {
                    @Override
                    public void onNext(Object o) {
                        onSuccess((HomeResults)o);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        callback.baseCallback(null, 100);
                    }

                    public void onSuccess(final HomeResults homeResults) {
                        callback.baseCallback(homeResults, 0);
                    }
                });
    }

    /**
     * Same request as getHome with the platform fixed to "1", but not bound to any lifecycle and
     * reporting both outcomes with tag 0, so null is the only sign of failure.
     */
    public static void loadHome(final LazyFragment fragment){
        ApiServices.getExtraApi().getHome("1")
                .compose(XApi.<HomeResults>getApiTransformer())
                .compose(XApi.<HomeResults>getScheduler())
                .subscribe(new ApiSubcriber() {
                    @Override
                    public void onNext(Object o) {
                        onSuccess((HomeResults)o);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        fragment.baseCallback(null, 0);
                    }

                    public void onSuccess(final HomeResults homeResults) {
                        fragment.baseCallback(homeResults, 0);
                    }
                });
    }

    /**
     * Reads the saved login JSON from shared preferences synchronously on the calling thread
     * before the request starts; both outcomes reach the fragment with tag 1.
     */
    public static void loadLiveListForFragment(final LazyFragment fragment) {
        //没登陆storeid 和 userid 传0
        LoginResults.ObjBean userInfo = JSONUtil.fromJson(SharedPrefsUtil.getValue("saveLoginUserData", "").toString(), LoginResults.ObjBean.class);
        // Each id is null-checked separately, so a failed parse sends 0 for both; the first
        // argument is always 1.
        ApiServices.getLiveApi().getLiveList(1, userInfo == null ? 0 : userInfo.getStoreid(), userInfo == null ? 0 : userInfo.getId())
                .compose(XApi.<LiveListResults>getApiTransformer())
                .compose(XApi.<LiveListResults>getScheduler())
                .subscribe(new ApiSubcriber() {
                    @Override
                    public void onNext(Object o) {
                        onSuccess((LiveListResults)o);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        fragment.baseCallback(null, 1);
                    }

                    public void onSuccess(final LiveListResults liveListResults) {
                        fragment.baseCallback(liveListResults, 1);
                    }
                });
    }

    /**
     * Builds exactly the same request as loadLiveListForFragment but reports to a NetBaseCallBack;
     * a change to the request parameters has to be made in both methods to keep them consistent.
     */
    public static void loadLiveList(final NetBaseCallBack callback) {
        LoginResults.ObjBean userInfo = JSONUtil.fromJson(SharedPrefsUtil.getValue("saveLoginUserData", "").toString(), LoginResults.ObjBean.class);
        ApiServices.getLiveApi().getLiveList(1, userInfo == null ? 0 : userInfo.getStoreid(), userInfo == null ? 0 : userInfo.getId())
                .compose(XApi.<LiveListResults>getApiTransformer())
                .compose(XApi.<LiveListResults>getScheduler())
                .subscribe(new ApiSubcriber() {
                    @Override
                    public void onNext(Object o) {
                        onSuccess((LiveListResults)o);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        callback.baseCallback(null, 1);
                    }

                    public void onSuccess(final LiveListResults liveListResults) {
                        callback.baseCallback(liveListResults, 1);
                    }
                });
    }

    /**
     * Only liveId and praiseCount go to the server. replaceCountView must be non-null because it
     * is always updated, while praiseCountView and audienceLisnter may be null. The request is not
     * lifecycle-bound, so the views are updated whenever the response arrives.
     */
    public static void pointPraise(String praiseCount, String userId, String liveId, TextView replaceCountView, TextView praiseCountView, final PLVideoTextureActivity.AudienceListener audienceLisnter) {
        ApiServices.getLiveApi().pointPraise(liveId, praiseCount)
                .compose(XApi.<PointpraiseResults>getApiTransformer())
                .compose(XApi.<PointpraiseResults>getScheduler())
                .subscribe(new ApiSubcriber() {
                    @Override
                    public void onNext(Object o) {
                        onSuccess((PointpraiseResults)o);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // Failure is only logged, so the views and the audience listener keep
                        // whatever values they showed before.
                        Log.e("onFail","222");
                    }

                    public void onSuccess(final PointpraiseResults results) {
                        // point_count is passed to setText unchanged, so whatever text the server
                        // returns is what the user sees in both views.
                        Log.e("onNext", "pointpraise==" + results.data.point_count);
                            replaceCountView.setText(results.data.point_count);
                            if (praiseCountView != null)
                                praiseCountView.setText(results.data.point_count);
                            // A missing audience value is reported as 1. A value that is not a
                            // plain integer string makes Long.parseLong throw
                            // NumberFormatException inside onSuccess, after the text views have
                            // already been updated.
                            if (audienceLisnter != null)
                                if (results.data.audience == null) {
                                    audienceLisnter.onAudienceChanged(1L);
                                } else
                                    audienceLisnter.onAudienceChanged(Long.parseLong(results.data.audience));
                    }
                });

    }

    /**
     * Both outcomes reach the fragment with tag 2, and the fragment receives null only when the
     * failure was a connection error.
     */
    public static void loadLiveMore(final LazyFragment fragment) {
        ApiServices.getLiveApi().getLiveMore()
                .compose(XApi.<LiveMoreResults>getApiTransformer())
                .compose(XApi.<LiveMoreResults>getScheduler())
                .subscribe(new ApiSubcriber() {
                    @Override
                    public void onNext(Object o) {
                        onSuccess((LiveMoreResults)o);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // A ConnectException cause yields null; any other failure, such as an HTTP
                        // or parse error, yields an empty LiveMoreResults so the fragment treats
                        // it like an empty answer.
                        if (error.getCause() instanceof ConnectException) {
                            fragment.baseCallback(null, 2);
                        } else {
                            fragment.baseCallback(new LiveMoreResults(), 2);
                        }
                    }

                    public void onSuccess(final LiveMoreResults liveMoreResults) {
                        // A response with null data is replaced by a fresh LiveMoreResults, so the
                        // fragment sees the same shape for "server sent nothing" and for
                        // non-connection failures.
                        if (liveMoreResults.getData() == null) {
                            fragment.baseCallback(new LiveMoreResults(), 2);
                        } else {
                            fragment.baseCallback(liveMoreResults, 2);
                        }
                    }
                });
    }

    /**
     * All images go out in a single request, and resultTag is echoed back for both outcomes so one
     * callback can serve several uploads.
     */
    public static void uploadImages(String[] imagePath, final int resultTag, final NetBaseCallBack callback) {
        // The counter is incremented before use, so keys start at 1: for {"a.jpg", "b.png"} the
        // map holds image1 and image2.
        int i = 0;
        Map<String,RequestBody> reqMapBody = new HashMap<>();
        for (String path : imagePath) {
            ++i;
            // No existence check is made here; okhttp's file-backed RequestBody reads the file
            // only when the body is written.
            File file = new File(path);
            // Each image becomes its own multipart body with a single form part named "file"
            // carrying the file's base name.
            RequestBody multipartBody = new MultipartBody.Builder()
                    .addFormDataPart("file", file.getName(), okhttp3.RequestBody.create(MultipartBody.FORM, file))
                    .build();
            // Keys come from the loop position rather than the path, so duplicate paths still
            // produce separate entries.
            reqMapBody.put("image" + i, multipartBody);
        }
        // An empty imagePath array still sends the request, with an empty map.
        ApiServices.getExtraApi()
                .uploadImages(reqMapBody)
                .compose(XApi.<UploadResults>getApiTransformer())
                .compose(XApi.<UploadResults>getScheduler())
                .subscribe(new ApiSubcriber() {
                    @Override
                    public void onNext(Object o) {
                        onSuccess((UploadResults)o);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        callback.baseCallback(null, resultTag);
                    }

                    public void onSuccess(final UploadResults uploadResults) {
                        callback.baseCallback(uploadResults, resultTag);
                    }
                });
    }

    /**
     * The four FeedbackRequest fields are forwarded as given; the reply is parsed as
     * SmsCodeResults and delivered to the fragment with tag 1 for both outcomes.
     */
    public static void submitFeedback(UserFeedbackFragment.FeedbackRequest feedbackRequest, final XLazyFragment fragment) {
        ApiServices.getExtraApi()
                .submitFeedback(feedbackRequest.mobile, feedbackRequest.type, feedbackRequest.content, feedbackRequest.images)
                .compose(XApi.<SmsCodeResults>getApiTransformer())
                .compose(XApi.<SmsCodeResults>getScheduler())
                .subscribe(new ApiSubcriber() {
                    @Override
                    public void onNext(Object o) {
                        onSuccess((SmsCodeResults)o);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        fragment.baseCallback(null, 1);
                    }

                    public void onSuccess(final SmsCodeResults smsCodeResults) {
                        fragment.baseCallback(smsCodeResults, 1);
                    }
                });
    }

    /**
     * Calls the share endpoint with articleId, page and userId. Success is reported with tag 1 and
     * failure with tag 100, so the caller can branch on the tag.
     */
    public static void loadComments(String articleId, int page, String userId,  final NetBaseCallBack callback) {
        ApiServices.getLiveApi().share(articleId, page, userId)
                .compose(XApi.<PshareResults>getApiTransformer())
                .compose(XApi.<PshareResults>getScheduler())
                .subscribe(new ApiSubcriber() {
                    @Override
                    public void onNext(Object o) {
                        onSuccess((PshareResults)o);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        callback.baseCallback(null, 100);
                    }

                    public void onSuccess(final PshareResults pshareResults) {
                        callback.baseCallback(pshareResults, 1);
                    }
                });
    }

    /**
     * Sends userId, articleId and type to postFeedback. On success the server's message is shown
     * as a toast; a failure gives no feedback, and callback is not called on either path.
     */
    public static void setCollect(String userId, String articleId, int type, final NetBaseCallBack callback) {
        ApiServices.getLiveApi().postFeedback(userId, articleId, type)
                .compose(XApi.<BaseResults>getApiTransformer())
                .compose(XApi.<BaseResults>getScheduler())
                .subscribe(new ApiSubcriber() {
                    @Override
                    public void onNext(Object o) {
                        onSuccess((BaseResults)o);
                    }

                    @Override
                    protected void onFail(NetError error) {
                    }

                    public void onSuccess(final BaseResults result) {
                        CommonUtils.showToast(result.getMsg());
                    }
                });
    }

    /**
     * As in setCollect, the server's message is shown as a toast on success only, and callback
     * is not called on either path.
     */
    public static void postComment(String userId, String articleId, String preCommentId, String commentContent, final NetBaseCallBack callback) {
        // preCommentId is forwarded unchanged alongside the content.
        ApiServices.getLiveApi().postComplaint(userId, articleId, preCommentId, commentContent)
                .compose(XApi.<BaseResults>getApiTransformer())
                .compose(XApi.<BaseResults>getScheduler())
                .subscribe(new ApiSubcriber() {
                    @Override
                    public void onNext(Object o) {
                        onSuccess((BaseResults)o);
                    }

                    @Override
                    protected void onFail(NetError error) {
                    }

                    public void onSuccess(final BaseResults result) {
                        CommonUtils.showToast(result.getMsg());
                    }
                });
    }

    /**
     * page is sent as a string built by concatenation, so page 3 is sent as "3".
     */
    public static void loadContent(int page, String plateform, final BaseListFragment fragment) {
        ApiServices.getLiveApi()
                .getContent(page + "", plateform)
                .compose(XApi.<Get_contentResults>getApiTransformer())
                .compose(XApi.<Get_contentResults>getScheduler())
                .subscribe(new ApiSubcriber() {
                    @Override
                    public void onNext(Object o) {
                        onSuccess((Get_contentResults)o);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // Failure hands the fragment null; the (List) cast gives the null argument
                        // a static List type for the onDataLoaded call.
                        fragment.onDataLoaded((List) null);
                    }

                    public void onSuccess(final Get_contentResults results) {
                        // results.getData() is passed as is, so a null data field looks the same
                        // to the fragment as a failure.
                        fragment.onDataLoaded(results.getData());
                    }
                });
    }

    /**
     * callback is dereferenced without a check, so it must be non-null; resultTag is echoed back
     * for both outcomes.
     */
    public static void loadFollowList(String otherUserId, String userId, String type, final NetBaseCallBack callback, final int resultTag) {
        ApiServices.getLiveApi()
                .getFollowList(otherUserId, userId, type)
                .compose(XApi.<Follow_listResults>getApiTransformer())
                .compose(XApi.<Follow_listResults>getScheduler())
                .subscribe(new ApiSubcriber() {
                    @Override
                    public void onNext(Object o) {
                        onSuccess((Follow_listResults)o);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        callback.baseCallback(null, resultTag);
                    }

                    public void onSuccess(final Follow_listResults follow_listResults) {
                        callback.baseCallback(follow_listResults, resultTag);
                    }
                });
    }

    /**
     * callback may be null here; the call is then fire-and-forget apart from the event below.
     */
    public static void followUser(String userId, String followerId, int relationType, String liveId,  final NetBaseCallBack callback, final int resultTag) {
        ApiServices.getLiveApi().followUser(userId, followerId, relationType, liveId)
                .compose(XApi.<Follow_userResults>getApiTransformer())
                .compose(XApi.<Follow_userResults>getScheduler())
                .subscribe(new ApiSubcriber() {
                    @Override
                    public void onNext(Object o) {
                        onSuccess((Follow_userResults)o);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // The null check lets callers follow a user without waiting for a result.
                        if (callback != null) {
                            callback.baseCallback(null, resultTag);
                        }
                    }

                    public void onSuccess(final Follow_userResults followUserResults) {
                        if (callback != null) {
                            callback.baseCallback(followUserResults, resultTag);
                        }
                        // Posted on the default EventBus after every success, whether or not a
                        // callback was given, so any registered subscriber learns about the
                        // change; a failure posts nothing.
                        EventBus.getDefault().post(new Follow_userBean());
                    }
                });
    }

    /**
     * callback may be null, in which case the response is discarded; otherwise resultTag is echoed
     * back for both outcomes.
     */
    public static void loadCollect(String userId, int page, final NetBaseCallBack callback, final int resultTag) {
        ApiServices.getLiveApi()
                .getCollect(userId, page)
                .compose(XApi.<Get_colletResults>getApiTransformer())
                .compose(XApi.<Get_colletResults>getScheduler())
                .subscribe(new ApiSubcriber() {
                    @Override
                    public void onNext(Object o) {
                        onSuccess((Get_colletResults)o);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (callback != null) {
                            callback.baseCallback(null, resultTag);
                        }
                    }

                    public void onSuccess(final Get_colletResults get_colletResults) {
                        if (callback != null) {
                            callback.baseCallback(get_colletResults, resultTag);
                        }
                    }
                });
    }

    /**
     * Same null-tolerant callback handling as loadCollect.
     */
    public static void loadCollectVideo(String otherUserId, String userId, final NetBaseCallBack callback, final int resultTag) {
        ApiServices.getLiveApi()
                .getCollectVideo(otherUserId, userId)
                .compose(XApi.<Get_collect_videoResults>getApiTransformer())
                .compose(XApi.<Get_collect_videoResults>getScheduler())
                .subscribe(new ApiSubcriber() {
                    @Override
                    public void onNext(Object o) {
                        onSuccess((Get_collect_videoResults)o);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (callback != null) {
                            callback.baseCallback(null, resultTag);
                        }
                    }

                    public void onSuccess(final Get_collect_videoResults get_collect_videoResults) {
                        if (callback != null) {
                            callback.baseCallback(get_collect_videoResults, resultTag);
                        }
                    }
                });
    }

    /**
     * Takes no callback and is not lifecycle-bound; its only effect is writing the static
     * WelcomeActivity.startupAd field.
     */
    public static void loadHomeImages() {
        ApiServices.getLiveApi().getHomeImages()
                .compose(XApi.<Home_imgResults>getApiTransformer())
                .compose(XApi.<Home_imgResults>getScheduler())
                .subscribe(new ApiSubcriber() {
                    @Override
                    public void onNext(Object o) {
                        onSuccess((Home_imgResults)o);
                    }

                    // A failure leaves startupAd holding whatever it held before, which may still
                    // be its initial value.
                    @Override
                    protected void onFail(NetError error) {
                    }

                    public void onSuccess(final Home_imgResults results) {
                        // The write happens when the response arrives, so code reading startupAd
                        // earlier sees the previous value.
                        WelcomeActivity.startupAd = results.getData();
                    }
                });
    }

    /**
     * callback is dereferenced on both paths without a check, so it must be non-null; resultTag is
     * echoed back for both outcomes.
     */
    public static void loadOtherInfo(final String userId, final NetBaseCallBack callback, final int resultTag) {
        ApiServices.getLiveApi()
                .getOtherInfo(userId)
                .compose(XApi.<Other_infoResults>getApiTransformer())
                .compose(XApi.<Other_infoResults>getScheduler())
                .subscribe(new ApiSubcriber() {
                    @Override
                    public void onNext(Object o) {
                        onSuccess((Other_infoResults)o);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        callback.baseCallback(null, resultTag);
                    }

                    public void onSuccess(final Other_infoResults other_infoResults) {
                        callback.baseCallback(other_infoResults, resultTag);
                    }
                });
    }

    /**
     * Same contract as loadOtherInfo: a non-null callback receives the response or null with
     * resultTag.
     */
    public static void loadAnchorInfoOwn(String otherUserId, String userId, final NetBaseCallBack callback, final int resultTag) {
        ApiServices.getLiveApi()
                .getAnchorInfoOwn(otherUserId, userId)
                .compose(XApi.<Anchor_info_ownResults>getApiTransformer())
                .compose(XApi.<Anchor_info_ownResults>getScheduler())
                .subscribe(new ApiSubcriber() {
                    @Override
                    public void onNext(Object o) {
                        onSuccess((Anchor_info_ownResults)o);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        callback.baseCallback(null, resultTag);
                    }

                    public void onSuccess(final Anchor_info_ownResults anchor_info_ownResults) {
                        callback.baseCallback(anchor_info_ownResults, resultTag);
                    }
                });
    }

    /**
     * Same contract as loadOtherInfo, keyed only by userId.
     */
    public static void loadAnchorInfo(final String userId, final NetBaseCallBack callback, final int resultTag) {
        ApiServices.getLiveApi()
                .getAnchorInfo(userId)
                .compose(XApi.<Anchor_infoResults>getApiTransformer())
                .compose(XApi.<Anchor_infoResults>getScheduler())
                .subscribe(new ApiSubcriber() {
                    @Override
                    public void onNext(Object o) {
                        onSuccess((Anchor_infoResults)o);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        callback.baseCallback(null, resultTag);
                    }

                    public void onSuccess(final Anchor_infoResults anchor_infoResults) {
                        callback.baseCallback(anchor_infoResults, resultTag);
                    }
                });
    }

    /**
     * The request is sent and its response is ignored on both paths; nothing is reported back to
     * the caller.
     */
    public static void sendReport(String userId, String reporterId, String msg, final NetBaseCallBack netBaseCallBack, final int tag_report) {
        ApiServices.getLiveApi()
                .report(userId, reporterId, msg)
                .compose(XApi.<ReportResults>getApiTransformer())
                .compose(XApi.<ReportResults>getScheduler())
                .subscribe(new ApiSubcriber() {
                    @Override
                    public void onNext(Object o) {
                        onSuccess((ReportResults)o);
                    }

                    @Override
                    protected void onFail(NetError error) {
                    }

                    public void onSuccess(final ReportResults reportResults) {
                    }
                });
    }

    /**
     * callback must be non-null; the response or null is delivered with resultTag.
     */
    public static void loadLabelList(final NetBaseCallBack callback, final int resultTag) {
        ApiServices.getLiveApi().getLabelList()
                .compose(XApi.<Get_label_listResults>getApiTransformer())
                .compose(XApi.<Get_label_listResults>getScheduler())
                .subscribe(new ApiSubcriber() {
                    @Override
                    public void onNext(Object o) {
                        onSuccess((Get_label_listResults)o);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        callback.baseCallback(null, resultTag);
                    }

                    public void onSuccess(final Get_label_listResults get_label_listResults) {
                        callback.baseCallback(get_label_listResults, resultTag);
                    }
                });
    }

    /**
     * picUrls is serialized by JSONUtil into a single text parameter. resultTag is echoed back for
     * both outcomes.
     */
    public static void postArticle(String labels, String title, String content, int userId, String[] picUrls, final int resultTag, final NetBaseCallBack callback) {
        ApiServices.getLiveApi()
                .editMobile(labels, title, content, userId, JSONUtil.toJSON(picUrls))
                .compose(XApi.<mobile_editResults>getApiTransformer())
                .compose(XApi.<mobile_editResults>getScheduler())
                .subscribe(new ApiSubcriber() {
                    @Override
                    public void onNext(Object o) {
                        onSuccess((mobile_editResults)o);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        callback.baseCallback(null, resultTag);
                    }

                    public void onSuccess(mobile_editResults mobile_editResults) {
                        callback.baseCallback(mobile_editResults, resultTag);
                    }
                });
    }

    /**
     * callback and lifecycle are both dereferenced without checks, so neither may be null.
     */
    public static void loadRankingList(String userId, final int resultTag, final NetBaseCallBack callback, LifecycleProvider lifecycle) {
        ApiServices.getLiveApi()
                .getRankingList(userId)
                .compose(lifecycle.bindToLifecycle())
                .compose(XApi.<Ranking_listResults>getApiTransformer())
                .compose(XApi.<Ranking_listResults>getScheduler())
                .subscribe(new ApiSubcriber() {
                    @Override
                    public void onNext(Object o) {
                        onSuccess((Ranking_listResults)o);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        callback.baseCallback(null, resultTag);
                    }

                    public void onSuccess(Ranking_listResults ranking_listResults) {
                        callback.baseCallback(ranking_listResults, resultTag);
                    }
                });
    }
}
