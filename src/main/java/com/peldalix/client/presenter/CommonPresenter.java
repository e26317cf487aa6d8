/*
 * Issues one-off network requests for several unrelated screens and hands each result back through
 * a baseCallback(result, requestCode) call. Every method builds a request from the ApiServices
 * accessors, composes the library's API transformer and scheduler, usually binds it to a
 * lifecycle, and subscribes an ApiSubcriber whose onNext casts the untyped result and passes it
 * on. Failures go through the same callback with a null result, so receivers tell success from
 * failure by checking for null and route by request code. The two static methods take their
 * callback and lifecycle from the caller; the instance methods report to the view returned by
 * getV().
 */
package com.peldalix.client.presenter;

import android.util.Log;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubcriber;
import cn.droidlover.xdroidmvp.net.NetBaseCallBack;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.peldalix.client.api.ApiServices;
import com.peldalix.client.kit.CommonUtils;
import com.peldalix.client.model.BankinfoResult;
import com.peldalix.client.model.BuytotalResult;
import com.peldalix.client.model.CashInforResults;
import com.peldalix.client.model.ConsultationResults;
import com.peldalix.client.model.LoginActivitiesV2Results;
import com.peldalix.client.model.Upd_scoresResults;
import com.peldalix.client.model.UploadResults;
import com.peldalix.client.model.dbmodel.WeiLogdinResult;
import com.trello.rxlifecycle.LifecycleProvider;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Presenter typed to XActivity; its instance methods call getV() both when composing the lifecycle
 * binding and again when the response or failure arrives.
 */
public class CommonPresenter extends XPresent<XActivity>{

    /**
     * Static, so it needs no presenter instance; the result arrives through the given callback,
     * tagged with requestCode, and the subscription is tied to the provider's lifecycle rather
     * than to a view of this presenter.
     */
    public static void loadLoginActivities(String roomId,String type,LifecycleProvider provider, final NetBaseCallBack callback, final int requestCode){
        // The third request argument is always the fixed string "1"; only roomId and type come
        // from the caller.
        ApiServices.getLiveApi().getLoginActivities(roomId,type,"1")
                .compose(XApi.<LoginActivitiesV2Results>getApiTransformer())
                .compose(XApi.<LoginActivitiesV2Results>getScheduler())
                .compose(provider.<LoginActivitiesV2Results>bindToLifecycle())
                .subscribe(new ApiSubcriber() {
                    @Override
                    public void onNext(Object o) {
                        handleActivities((LoginActivitiesV2Results) o);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        Log.e("loginActivities","onFail");
                        // A failure is reported as a null result with the same requestCode, so the
                        // callback must handle null before reading any field.
                        callback.baseCallback(null,requestCode);

                    }

                    public void handleActivities(LoginActivitiesV2Results results) {
                        Log.e("loginActivities","onNext");
                        callback.baseCallback(results,requestCode);
                    }
                });
    }

    /**获取咨询案例*/
    public static void loadConsultation(final NetBaseCallBack callback,final int requestCode){
        // No lifecycle binding is composed into this chain, so nothing ties its delivery to a
        // screen's lifecycle; the callback receives the results, or null on failure, with the
        // caller's requestCode.
        ApiServices.getLiveApi().getConsultation()
                .compose(XApi.<ConsultationResults>getApiTransformer())
                .compose(XApi.<ConsultationResults>getScheduler())
                .subscribe(new ApiSubcriber() {
                    @Override
                    public void onNext(Object o) {
                        handleConsultation((ConsultationResults) o);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        callback.baseCallback(null,requestCode);
                    }

                    public void handleConsultation(ConsultationResults results) {
                        callback.baseCallback(results,requestCode);
                    }
                });
    }
    /**
     * 上传图片
     *
     * @param path
     * @param requestCode
     */
    public void uploadImage(String path,final int requestCode) {
        // Wraps the file at path as the request body; the multipart part is named "image" and
        // carries the file's own name, so /sdcard/a.jpg is sent with the filename a.jpg.
        File file = new File(path);
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("image", file.getName(), requestFile);

        ApiServices.getExtraApi().uploadImage(body)
                .compose(XApi.<UploadResults>getApiTransformer())
                .compose(XApi.<UploadResults>getScheduler())
                .compose(getV().<UploadResults>bindToLifecycle())
                .subscribe(new ApiSubcriber() {
                    @Override
                    public void onNext(Object o) {
                        handleUpload((UploadResults) o);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().baseCallback(null, requestCode);
                    }

                    public void handleUpload(UploadResults results) {
                        getV().baseCallback(results, requestCode);
                    }
                });
    }


    /**
     * Both the given provider and the view of this presenter bind the subscription, so it ends
     * when either lifecycle reaches its end event; the provider binding is composed before the
     * scheduler and the view binding after it.
     */
    public void updateScores(String user_phone, String order_amount, String account_charge_type, String account_charge_name, LifecycleProvider provider, final int requestCode){
        // The four strings are forwarded in the order they are received.
        ApiServices.getLiveApi().updateScores(user_phone,order_amount,account_charge_type,account_charge_name)
                .compose(XApi.<Upd_scoresResults>getApiTransformer())
                .compose(provider.<Upd_scoresResults>bindToLifecycle())
                .compose(XApi.<Upd_scoresResults>getScheduler())
                .compose(getV().<Upd_scoresResults>bindToLifecycle())
                .subscribe(new ApiSubcriber() {
                    @Override
                    public void onNext(Object o) {
                        handleScores((Upd_scoresResults) o);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().baseCallback(null, requestCode);
                        // Unlike the other failure paths in this class, the error message is also
                        // shown as a toast, after the view has been given the null result.
                        CommonUtils.showToast(error.getMessage());
                    }

                    public void handleScores(Upd_scoresResults results) {
                        getV().baseCallback(results, requestCode);
                    }
                });
    }

    /**
     * Reports through the view with request code 0 whether the call succeeds or fails, so the view
     * must recognise this response by code 0, with a WeiLogdinResult on success or null on
     * failure.
     */
    public void loadWeiLogin(int type, String code, String state){
        // The API takes code and state first and type last, so type moves from first to last
        // position relative to this method's parameters.
        ApiServices.getWechatApi().weiLogin(code,state,type)
                .compose(XApi.<WeiLogdinResult>getApiTransformer())
                .compose(XApi.<WeiLogdinResult>getScheduler())
                .compose(getV().<WeiLogdinResult>bindToLifecycle())
                .subscribe(new ApiSubcriber() {
                    @Override
                    public void onNext(Object o) {
                        handleWeiLogin((WeiLogdinResult) o);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().baseCallback(null,0);
                    }

                    public void handleWeiLogin(WeiLogdinResult results) {
                        getV().baseCallback(results, 0);
                    }
                });
    }

    /**
     * 加载银行信息
     */
    public void loadBankInfo(int bank_id, final int bankInfo) {
        // The second parameter is not sent with the request; it is only the request code passed
        // back with the result or with the null failure.
        ApiServices.getExtraApi().getBankInfo(bank_id)
                .compose(XApi.<BankinfoResult>getApiTransformer())
                .compose(XApi.<BankinfoResult>getScheduler())
                .compose(getV().<BankinfoResult>bindToLifecycle())
                .subscribe(new ApiSubcriber() {
                    @Override
                    public void onNext(Object o) {
                        handleBankInfo((BankinfoResult) o);
                    }
                    @Override
                    protected void onFail(NetError error) {
                        getV().baseCallback(null, bankInfo);
                    }
                    public void handleBankInfo(BankinfoResult results) {
                        getV().baseCallback(results, bankInfo);
                    }
                });
    }

    /**
     * 加载现金信息
     */
    public void loadCashInfo(String uid) {
        // Only uid is sent, and the fixed request code 10 is used on both success and failure.
        ApiServices.getExtraApi().getCashInfo(uid)
                .compose(XApi.<CashInforResults>getApiTransformer())
                .compose(XApi.<CashInforResults>getScheduler())
                .compose(getV().<CashInforResults>bindToLifecycle())
                .subscribe(new ApiSubcriber() {
                    @Override
                    public void onNext(Object o) {
                        handleCashInfo((CashInforResults) o);
                    }
                    @Override
                    protected void onFail(NetError error) {
                        getV().baseCallback(null, 10);
                    }
                    public void handleCashInfo(CashInforResults results) {
                        getV().baseCallback(results, 10);
                    }
                });
    }

    /**
     * Each of the fourteen parameters is forwarded unchanged, in the same order, to getBuyTotal;
     * only scoreToCash is an int, the rest are sent as strings.
     */
    public void loadBuyTotal(
                             int scoreToCash,//积分可以兑换多少钱
                             String store_coupon,
                             String system_coupon,
                             String city,
                             String score_user_id,
                             String score_user_total,
                             String order_amount,
                             String uid,
                             String store_id,
                             String is_self_take,
                             String only_need_score,
                             String delivery_type,
                             String order_good_id,
                             String order_source) {
        ApiServices.getExtraApi().getBuyTotal(
                scoreToCash,//积分可以兑换多少钱
                store_coupon,
                system_coupon,
                city,
                score_user_id,
                score_user_total,
                order_amount,
                uid,
                store_id,
                is_self_take,
                only_need_score,
                delivery_type,
                order_good_id,
                order_source)
                .compose(XApi.<BuytotalResult>getApiTransformer())
                .compose(XApi.<BuytotalResult>getScheduler())
                .compose(getV().<BuytotalResult>bindToLifecycle())
                .subscribe(new ApiSubcriber() {
                    @Override
                    public void onNext(Object o) {
                        handleBuyTotal((BuytotalResult) o);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // Uses the same fixed request code 10 as loadCashInfo; on success the
                        // result is a BuytotalResult.
                        getV().baseCallback(null, 10);
                    }

                    public void handleBuyTotal(BuytotalResult results) {
                        getV().baseCallback(results, 10);
                    }
                });
    }
}
