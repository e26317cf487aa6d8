/*
 * Sends the app's login, SMS, profile, store, notice, live and address requests and routes each
 * reply either to the attached view or to a caller's callback. Every request follows one chain: a
 * Retrofit observable from ApiServices, or from a Retrofit built for the notice base URL, passes
 * through XApi's API transformer and scheduler, may be bound to a lifecycle, and is subscribed
 * with an ApiSubcriber. That subscriber's onNext casts the reply and hands it to a local
 * handleResult, while onFail receives the NetError. Instance methods talk to the BaseUserActivity
 * through getV(), and many of their paths end in its reload(). Static methods need no presenter
 * and report through NetBaseCallBack.baseCallback(results, tag), where the tag tells the caller
 * which request answered and, in most of them, 100 with null results marks a network failure.
 * Where a handler checks the reply, success is the code S_000001.
 */
package com.peldalix.client.presenter;

import android.util.Log;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubcriber;
import cn.droidlover.xdroidmvp.net.NetBaseCallBack;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.peldalix.client.R;
import com.peldalix.client.config.ServerConfig;
import com.peldalix.client.kit.CommonUtils;
import com.peldalix.client.kit.ResourceUtil;
import com.peldalix.client.model.AddVipResults;
import com.peldalix.client.model.BaseResults;
import com.peldalix.client.model.Continue_liveResults;
import com.peldalix.client.model.Get_beautyResults;
import com.peldalix.client.model.Get_noticeResults;
import com.peldalix.client.model.LoginResults;
import com.peldalix.client.model.MemberaddressResults;
import com.peldalix.client.model.MyUserInfoResults;
import com.peldalix.client.model.NoticeResults;
import com.peldalix.client.model.RegionprovinceResults;
import com.peldalix.client.model.ResetResults;
import com.peldalix.client.model.SmsCodeResults;
import com.peldalix.client.model.StoreInfoResults;
import com.peldalix.client.model.TokenResults;
import com.peldalix.client.model.UploadResults;
import com.peldalix.client.model.VersionResults;
import com.peldalix.client.model.Whether_continueResults;
import com.peldalix.client.model.parameter.AddaddressParameter;
import com.peldalix.client.api.ApiServices;
import com.peldalix.client.api.UserApi;
import com.peldalix.client.ui.base.BaseUserActivity;
import com.trello.rxlifecycle.LifecycleProvider;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * The instance methods reach their view only through getV(). The static methods take a
 * NetBaseCallBack, and some also take a LifecycleProvider, so they can be called without a
 * presenter or view. Those without a LifecycleProvider are not bound to any lifecycle, so their
 * callback can still run after the caller has gone away.
 */
public class DataPresenter extends XPresent<BaseUserActivity> {

    /**
     * Password or code login. An S_000001 reply goes to onLoginResult. The code MSG0002_01 goes to
     * onLoginFailed plus a toast. Any other code only toasts the server message. All three reply
     * paths then call reload(). A network failure instead passes null to onLoginResult, so that
     * view method must accept null, and shows the generic load-failure text without calling
     * reload().
     */
    public void login(String mobile, String status, String pwd, String verifyCode, String loginToken) {
        // This chain repeats through the file. The transformer and scheduler from XApi come first,
        // then bindToLifecycle, which ends the subscription when the view's lifecycle reaches its
        // matching end event, so neither handler runs after that.
        ApiServices.getUserApi().login(mobile, status, pwd, verifyCode, loginToken)
                .compose(XApi.<LoginResults>getApiTransformer())
                .compose(XApi.<LoginResults>getScheduler())
                .compose(getV().<LoginResults>bindToLifecycle())
                .subscribe(new ApiSubcriber() {
                    @Override
                    public void onNext(Object data) {
                        // ApiSubcriber hands onNext an Object, so each subscriber casts it to the
                        // result type of its own API call before handling it.
                        handleResult((LoginResults) data);
                    }

                    public void handleResult(LoginResults results) {
                        // Success is decided by the code string alone. The view gets the whole
                        // results object and reads any payload from it.
                        if ("S_000001".equals(results.getCode())) {
                            getV().onLoginResult(results);
                        } else if (results.getCode().equals("MSG0002_01")) {
                            getV().onLoginFailed(results);
                            CommonUtils.showToast(results.getMsg());

                        } else {
                            CommonUtils.showToast(results.getMsg());
                        }
                        getV().reload();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // Null here is the only way the view can tell a network failure from a
                        // successful login on the same callback.
                        getV().onLoginResult(null);
                        CommonUtils.showToast(ResourceUtil.getString4(R.string.app_data_load_fial));
                    }
                });
    }

    /**
     * 快捷登陆
     */
    public void loginQuick(String mobile, String loginToken) {
        // The arguments are positional against login(idUser, status, pwd, verifyCode, loginToken). "3" is
        // the status and the token goes into the last slot, with pwd and verifyCode left null.
        ApiServices.getUserApi().login(mobile, "3", null, null, loginToken)
                .compose(XApi.<LoginResults>getApiTransformer())
                .compose(XApi.<LoginResults>getScheduler())
                .compose(getV().<LoginResults>bindToLifecycle())
                .subscribe(new ApiSubcriber() {
                    @Override
                    public void onNext(Object data) {
                        // Only success reaches the view. Any other code, or a network failure,
                        // just calls reload() with no message, so a failed quick login gives the
                        // user no text.
                        handleResult((LoginResults) data);
                    }

                    public void handleResult(LoginResults results) {
                        if ("S_000001".equals(results.getCode())) {
                            getV().onLoginResult(results);
                        } else {
                            getV().reload();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().reload();
                    }
                });
    }

    /**
     * 获取验证码
     */
    public void sendSmsCode(String mobile, String type, Integer codeType) {
        // On S_000001 the server message is toasted and reload() runs. Any other code calls
        // onNoData() and toasts the message, without reload(). A network failure calls both
        // onNoData() and reload() and shows the generic failure text, so onNoData() is the view's
        // signal that no code was sent.
        ApiServices.getUserApi().sendSmsCode(mobile, type, codeType)
                .compose(XApi.<SmsCodeResults>getApiTransformer())
                .compose(XApi.<SmsCodeResults>getScheduler())
                .compose(getV().<SmsCodeResults>bindToLifecycle())
                .subscribe(new ApiSubcriber() {
                    @Override
                    public void onNext(Object data) {
                        handleResult((SmsCodeResults) data);
                    }

                    public void handleResult(SmsCodeResults results) {

                        if ("S_000001".equals(results.getCode())) {
                            CommonUtils.showToast(results.getMsg());
                            getV().reload();
                        } else {
                            getV().onNoData();
                            CommonUtils.showToast(results.getMsg());
                        }

                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onNoData();
                        getV().reload();
                        CommonUtils.showToast(ResourceUtil.getString4(R.string.app_data_load_fial));
                    }
                });
    }

    /**
     * 获取验证码
     */
    public static void sendSmsCodeWithCallback(String mobile, String type, Integer codeType,
                                               LifecycleProvider lifecycleProvider, NetBaseCallBack callback) {
        // Same request as sendSmsCode, but reported to a callback under the given lifecycle. Tag 1
        // means S_000001, 99 means any other code with the results still passed, and 100 means a
        // network failure with null results. A toast is shown in all three cases.
        ApiServices.getUserApi().sendSmsCode(mobile, type, codeType)
                .compose(XApi.<SmsCodeResults>getApiTransformer())
                .compose(XApi.<SmsCodeResults>getScheduler())
                .compose(lifecycleProvider.<SmsCodeResults>bindToLifecycle())
                .subscribe(new ApiSubcriber() {
                    @Override
                    public void onNext(Object data) {
                        handleResult((SmsCodeResults) data);
                    }

                    public void handleResult(SmsCodeResults results) {

                        // The server message is toasted before the callback on both reply paths,
                        // so the callback does not need to show it again.
                        if ("S_000001".equals(results.getCode())) {
                            CommonUtils.showToast(results.getMsg());
                            callback.baseCallback(results, 1);
                        } else {
                            CommonUtils.showToast(results.getMsg());
                            callback.baseCallback(results, 99);
                        }

                    }

                    @Override
                    protected void onFail(NetError error) {
                        CommonUtils.showToast(ResourceUtil.getString4(R.string.app_data_load_fial));
                        callback.baseCallback(null, 100);
                    }
                });
    }

    /**
     * 重置密码
     */
    public void resetPassword(String mobile, String password, String code) {
        // Only an S_000001 reply reaches onDataResult. The server message is toasted for every
        // code, and reload() follows every reply. A network failure reloads and shows the generic
        // failure text instead.
        ApiServices.getUserApi().resetPassword(mobile, password, code)
                .compose(XApi.<ResetResults>getApiTransformer())
                .compose(XApi.<ResetResults>getScheduler())
                .compose(getV().<ResetResults>bindToLifecycle())
                .subscribe(new ApiSubcriber() {
                    @Override
                    public void onNext(Object data) {
                        handleResult((ResetResults) data);
                    }

                    public void handleResult(ResetResults results) {
                        if ("S_000001".equals(results.getCode())) {
                            CommonUtils.showToast(results.getMsg());
                            getV().onDataResult(results);
                        } else {
                            CommonUtils.showToast(results.getMsg());
                        }
                        getV().reload();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().reload();
                        CommonUtils.showToast(ResourceUtil.getString4(R.string.app_data_load_fial));
                    }
                });
    }

    /**
     * Uploads the file at path as one multipart part named image, carrying the file's own name.
     * The caller's type comes back unchanged as the tag on both success and failure, and the reply
     * code is never checked. A callback therefore tells failure apart only by null results. For
     * example, type 3 yields baseCallback(results, 3) or baseCallback(null, 3).
     */
    public static void uploadImage(String path, int type, LifecycleProvider lifecycleProvider, NetBaseCallBack callback) {

        File file = new File(path);
        // The whole file is the body of the part, sent with the media type multipart/form-data.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("image", file.getName(), requestBody);
        ApiServices.getUserApi()
                .uploadFile(part)
                .compose(XApi.<UploadResults>getApiTransformer())
                .compose(XApi.<UploadResults>getScheduler())
                .compose(lifecycleProvider.<UploadResults>bindToLifecycle())
                .subscribe(new ApiSubcriber() {
                    @Override
                    public void onNext(Object data) {
                        handleResult((UploadResults) data);
                    }

                    public void handleResult(UploadResults results) {
                        // Every reply code is passed through, including non-success ones, so the
                        // callback must check results.getCode() itself.
                        callback.baseCallback(results, type);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        callback.baseCallback(null, type);
                    }
                });
    }

    /**
     * 更新粉丝信息
     */
    public void updateFans(Integer emailFlag, String email, Integer uid, String name,
                           Integer sex, String birthday, String qq, String mobile,
                           String idcard, String address) {

        // UserApi.updateFans takes email and emailFlag last, so this argument order must follow that
        // signature rather than the order of this method's parameters.
        ApiServices.getUserApi()
                .updateFans(uid, name, sex, birthday, qq, mobile, idcard, address,
                        email, emailFlag)
                .compose(XApi.<BaseResults>getApiTransformer())
                .compose(XApi.<BaseResults>getScheduler())
                .compose(getV().<BaseResults>bindToLifecycle())
                .subscribe(new ApiSubcriber() {
                    @Override
                    public void onNext(Object data) {
                        handleResult((BaseResults) data);
                    }

                    public void handleResult(BaseResults results) {
                        // reload() and the toast come before the delayed success check, so the
                        // view reloads even when the update is rejected.
                        getV().reload();
                        CommonUtils.showToast(results.getMsg());
                        // The view callback runs 2000 ms later on the main thread, only for the
                        // S_000001 code and only while the view is not destroyed. The toast and
                        // reload above happen at once for every code.
                        Observable.timer(2000, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .compose(getV().<Long>bindUntilEvent(ActivityEvent.DESTROY))
                                .subscribe(new Action1<Long>() {
                            @Override
                            public void call(Long tick) {
                                if ("S_000001".equals(results.getCode())) {
                                    // Keeps anything thrown by the delayed view call from escaping.
                                    try {
                                        getV().onBaseResult(results);
                                    } catch (Exception e) {
                                    }
                                }
                            }
                        });//延时2000ms

                    }

                    // On a network failure the delayed onBaseResult is never scheduled. Only
                    // reload() and the generic failure text run.
                    @Override
                    protected void onFail(NetError error) {
                        getV().reload();
                        CommonUtils.showToast(ResourceUtil.getString4(R.string.app_data_load_fial));

                    }
                });

        // This request runs alongside the update above rather than after it. It is not bound to
        // the view's lifecycle, and it ignores both its result and its failure. Only mobile and
        // name are sent.
        ApiServices.getLiveApi()
                .syncFansInfo(mobile, name)
                .compose(XApi.<BaseResults>getApiTransformer())
                .compose(XApi.<BaseResults>getScheduler())
                .subscribe(new ApiSubcriber() {
                    @Override
                    public void onNext(Object data) {
                        handleResult((BaseResults) data);
                    }

                    public void handleResult(BaseResults results) {
                    }

                    @Override
                    protected void onFail(NetError error) {
                    }
                });
    }

    /**
     * Loads the user's record through loadMyFans. On S_000001 the results go to onDataResult and
     * then reload() runs. Any other code only toasts the message, without reload(). A network
     * failure reloads silently.
     */
    public void loadUserInfo(Integer uid) {
        ApiServices.getUserApi()
                .loadMyFans(uid)
                .compose(XApi.<MyUserInfoResults>getApiTransformer())
                .compose(XApi.<MyUserInfoResults>getScheduler())
                .compose(getV().<MyUserInfoResults>bindToLifecycle())
                .subscribe(new ApiSubcriber() {
                    @Override
                    public void onNext(Object data) {
                        handleResult((MyUserInfoResults) data);

                    }

                    public void handleResult(MyUserInfoResults results) {
                        // onDataResult is shared with resetPassword and loadStoreInfo, so the view
                        // has to tell these apart by the type of the results object.
                        if ("S_000001".equals(results.getCode())) {
                            getV().onDataResult(results);
                            getV().reload();
                        } else {
                            CommonUtils.showToast(results.getMsg());
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().reload();
                    }
                });
    }


    /**
     * 添加vip用户
     */
    public void addVip(Integer uid) {
        // On S_000001 only onAddVipResult runs, with no reload(). Any other code toasts and
        // reloads. A network failure reloads without a message.
        ApiServices.getUserApi().addVip(uid)
                .compose(XApi.<AddVipResults>getApiTransformer())
                .compose(XApi.<AddVipResults>getScheduler())
                .compose(getV().<AddVipResults>bindToLifecycle())
                .subscribe(new ApiSubcriber() {
                    @Override
                    public void onNext(Object data) {
                        handleResult((AddVipResults) data);
                    }

                    public void handleResult(AddVipResults results) {
                        if ("S_000001".equals(results.getCode())) {

                            getV().onAddVipResult(results);
                        } else {
                            CommonUtils.showToast(results.getMsg());
                            getV().reload();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().reload();
                    }
                });
    }

    public void loadStoreInfo(Integer id) {
        // Same flow as loadUserInfo, with results going to onDataResult, except that a network
        // failure here also shows the generic failure text.
        ApiServices.getUserApi().loadStoreInfo(id)
                .compose(XApi.<StoreInfoResults>getApiTransformer())
                .compose(XApi.<StoreInfoResults>getScheduler())
                .compose(getV().<StoreInfoResults>bindToLifecycle())
                .subscribe(new ApiSubcriber() {
                    @Override
                    public void onNext(Object data) {
                        handleResult((StoreInfoResults) data);
                    }

                    public void handleResult(StoreInfoResults results) {
                        if ("S_000001".equals(results.getCode())) {

                            getV().onDataResult(results);
                            getV().reload();
                        } else {
                            CommonUtils.showToast(results.getMsg());
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().reload();
                        CommonUtils.showToast(ResourceUtil.getString4(R.string.app_data_load_fial));
                    }
                });
    }

    /**
     * Static store lookup with no lifecycle binding. The callback runs only for S_000001, with tag
     * 1. Any other code is dropped with no message and no callback, and a network failure only
     * shows the generic failure text. A caller waiting on the callback therefore gets nothing on
     * those two paths.
     */
    public static void fetchStoreInfo(Integer id, NetBaseCallBack callBack) {
        ApiServices.getUserApi().loadStoreInfo(id)
                .compose(XApi.<StoreInfoResults>getApiTransformer())
                .compose(XApi.<StoreInfoResults>getScheduler())
                .subscribe(new ApiSubcriber() {
                    @Override
                    public void onNext(Object data) {
                        handleResult((StoreInfoResults) data);
                    }

                    public void handleResult(StoreInfoResults results) {
                        if ("S_000001".equals(results.getCode())) {
                            callBack.baseCallback(results, 1);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        CommonUtils.showToast(ResourceUtil.getString4(R.string.app_data_load_fial));
                    }
                });
    }

    public void loadNotice(String areaCode) {
        // This request does not use ApiServices. It builds a Retrofit for the base URL resolved by
        // ServerConfig.url and creates UserApi from it, so the notice call goes to that host.
        String base = ServerConfig.url("https://notice-app.example/");
        XApi.getInstance().getRetrofit(base, true).create(UserApi.class)
                .loadNotice(areaCode)
                .compose(XApi.<NoticeResults>getApiTransformer())
                .compose(XApi.<NoticeResults>getScheduler())
                .compose(getV().<NoticeResults>bindToLifecycle())
                .subscribe(new ApiSubcriber() {
                    @Override
                    public void onNext(Object data) {
                        handleResult((NoticeResults) data);
                    }

                    public void handleResult(NoticeResults results) {
                        // Success goes to onNoticeResult. Any other code toasts and calls
                        // onComplete(). reload() follows every reply. A network failure calls
                        // onComplete() and reload() without a message, so onComplete() marks every
                        // path that produced no notice.
                        if ("S_000001".equals(results.getCode())) {
                            getV().onNoticeResult(results);
                        } else {
                            CommonUtils.showToast(results.getMsg());
                            getV().onComplete();
                        }
                        getV().reload();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onComplete();
                        getV().reload();
                    }
                });
    }


    public void fetchToken(String code) {
        // Exchanges the given code for a token. Success goes to onTokenResult, any other code
        // toasts, and reload() follows every reply. A network failure reloads silently.
        ApiServices.getUserApi().loadToken(code)
                .compose(XApi.<TokenResults>getApiTransformer())
                .compose(XApi.<TokenResults>getScheduler())
                .compose(getV().<TokenResults>bindToLifecycle())
                .subscribe(new ApiSubcriber() {
                    @Override
                    public void onNext(Object data) {
                        handleResult((TokenResults) data);
                    }

                    public void handleResult(TokenResults results) {
                        if ("S_000001".equals(results.getCode())) {
                            getV().onTokenResult(results);
                        } else {
                            CommonUtils.showToast(results.getMsg());
                        }
                        getV().reload();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().reload();
                    }
                });
    }


    public void checkVersion(int versionCode) {
        // Sends the current versionCode to the server. Success goes to onVersionResult, any other
        // code toasts, and reload() runs after every reply and after a failure.
        ApiServices.getUserApi().loadVersion(versionCode)
                .compose(XApi.<VersionResults>getApiTransformer())
                .compose(XApi.<VersionResults>getScheduler())
                .compose(getV().<VersionResults>bindToLifecycle())
                .subscribe(new ApiSubcriber() {
                    @Override
                    public void onNext(Object data) {
                        handleResult((VersionResults) data);
                    }

                    public void handleResult(VersionResults results) {
                        // Error-level log entries mark which handler ran, under the tag
                        // showNoticeResultsData. They have no effect on the flow.
                        Log.e("showNoticeResultsData", "onNext");
                        if ("S_000001".equals(results.getCode())) {
                            getV().onVersionResult(results);
                        } else {
                            CommonUtils.showToast(results.getMsg());
                        }
                        getV().reload();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        Log.e("showNoticeResultsData", "onFail");
                        getV().reload();
                    }
                });
    }

    /**
     * Results are passed on with tag 1 whatever their code, so the callback must check the code
     * itself. The API takes userId first, then type and version.
     */
    public static void getNotice(String type, String version, String userId, LifecycleProvider lifecycleProvider, NetBaseCallBack callback) {
        // The callback runs only while the given lifecycle has not reached its end event, because
        // of the bindToLifecycle step below.
        ApiServices.getLiveApi().getNotice(userId, type, version)
                .compose(XApi.<Get_noticeResults>getApiTransformer())
                .compose(XApi.<Get_noticeResults>getScheduler())
                .compose(lifecycleProvider.<Get_noticeResults>bindToLifecycle())
                .subscribe(new ApiSubcriber() {
                    @Override
                    public void onNext(Object data) {
                        handleResult((Get_noticeResults) data);
                    }

                    public void handleResult(Get_noticeResults results) {
                        callback.baseCallback(results, 1);

                    }

                    @Override
                    protected void onFail(NetError error) {
                        // A network failure reports tag 100 with null results, the same failure
                        // tag the other callback methods use.
                        callback.baseCallback(null, 100);
                    }
                });
    }


    /**
     * Tag 2 for any code, bound to the given lifecycle. The API takes userId before version, the
     * reverse of this method's parameters.
     */
    public static void submitRequest(String version, String userId, LifecycleProvider lifecycleProvider, NetBaseCallBack callback) {
        // Arguments are reordered to match the API, so swapping them here would send the version
        // as the user id.
        ApiServices.getLiveApi().submitRequest(userId, version)
                .compose(XApi.<BaseResults>getApiTransformer())
                .compose(XApi.<BaseResults>getScheduler())
                .compose(lifecycleProvider.<BaseResults>bindToLifecycle())
                .subscribe(new ApiSubcriber() {
                    @Override
                    public void onNext(Object data) {
                        handleResult((BaseResults) data);
                    }

                    public void handleResult(BaseResults results) {
                        callback.baseCallback(results, 2);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // On failure the tag changes from 2 to 100 and results is null.
                        callback.baseCallback(null, 100);
                    }
                });
    }

    /**
     * Not bound to a lifecycle, and reports tag 1 for any code. The API takes userId before liveId,
     * unlike submitRequest.
     */
    public static void submitRequestAlt(String userId, String liveId, NetBaseCallBack callback) {
        ApiServices.getLiveApi().submitRequestAlt(userId, liveId)
                .compose(XApi.<BaseResults>getApiTransformer())
                .compose(XApi.<BaseResults>getScheduler())
                .subscribe(new ApiSubcriber() {
                    @Override
                    public void onNext(Object data) {
                        // The callback runs before the toast. Every reply code is passed on with
                        // tag 1 and the server message is always toasted.
                        handleResult((BaseResults) data);
                    }

                    public void handleResult(BaseResults results) {
                        callback.baseCallback(results, 1);
                        CommonUtils.showToast(results.getMsg());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        callback.baseCallback(null, 100);
                    }
                });
    }


    public static void submitAction(String userId, String liveId, NetBaseCallBack callback) {
        // Like submitRequestAlt, but the reply is tagged 3. The code is not checked, the message
        // is always toasted, and nothing is bound to a lifecycle.
        ApiServices.getLiveApi().submitAction(userId, liveId)
                .compose(XApi.<BaseResults>getApiTransformer())
                .compose(XApi.<BaseResults>getScheduler())
                .subscribe(new ApiSubcriber() {
                    @Override
                    public void onNext(Object data) {
                        handleResult((BaseResults) data);
                    }

                    public void handleResult(BaseResults results) {
                        // Tag 3 here, tag 1 for submitRequestAlt and tag 2 for submitActionAlt let
                        // one callback receive all three calls and tell them apart.
                        callback.baseCallback(results, 3);
                        CommonUtils.showToast(results.getMsg());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        callback.baseCallback(null, 100);
                    }
                });
    }

    public static void submitActionAlt(String userId, String liveId, NetBaseCallBack callback) {
        // Same flow as submitAction, with tag 2 for every reply code and 100 with null results on
        // failure.
        ApiServices.getLiveApi().submitActionAlt(userId, liveId)
                .compose(XApi.<BaseResults>getApiTransformer())
                .compose(XApi.<BaseResults>getScheduler())
                .subscribe(new ApiSubcriber() {
                    @Override
                    public void onNext(Object data) {
                        handleResult((BaseResults) data);
                    }

                    public void handleResult(BaseResults results) {
                        callback.baseCallback(results, 2);
                        CommonUtils.showToast(results.getMsg());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        callback.baseCallback(null, 100);
                    }
                });
    }


    public static void loadBeauty(String userId, NetBaseCallBack callback) {
        // Fetches the user's beauty settings. Every reply goes to the callback with tag 1 and no
        // toast, so the callback must check the code. A failure gives tag 100 with null results.
        ApiServices.getLiveApi().getBeauty(userId)
                .compose(XApi.<Get_beautyResults>getApiTransformer())
                .compose(XApi.<Get_beautyResults>getScheduler())
                .subscribe(new ApiSubcriber() {
                    @Override
                    public void onNext(Object data) {
                        handleResult((Get_beautyResults) data);
                    }

                    public void handleResult(Get_beautyResults results) {
                        callback.baseCallback(results, 1);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        callback.baseCallback(null, 100);
                    }
                });
    }


    //member address
    public static void loadMemberAddress(String uid, NetBaseCallBack callback) {
        // Member address list. Only S_000001 reaches the callback, with tag 1. Any other code only
        // toasts, with no callback. A network failure calls back with tag 100 and shows no toast.
        ApiServices.getUserApi().getMemberAddress(uid)
                .compose(XApi.<MemberaddressResults>getApiTransformer())
                .compose(XApi.<MemberaddressResults>getScheduler())
                .subscribe(new ApiSubcriber() {
                    @Override
                    public void onNext(Object data) {
                        handleResult((MemberaddressResults) data);
                    }

                    public void handleResult(MemberaddressResults results) {
                        // Unlike most handlers above, this one calls equals on the reply's code
                        // rather than on the literal.
                        if (results.getCode().equals("S_000001")) {
                            callback.baseCallback(results, 1);
                        } else {
                            CommonUtils.showToast(results.getMsg());
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {

                        callback.baseCallback(null, 100);
                    }
                });
    }

    public static void loadRegionProvince(NetBaseCallBack callback) {
        // Province, city and district lists share RegionprovinceResults and the same flow. They
        // differ only in tag: 2 provinces, 3 cities, 4 districts. A cascading picker can therefore
        // feed all three into one callback and switch on the tag. Every reply code is passed on.
        ApiServices.getUserApi().getRegionProvince()
                .compose(XApi.<RegionprovinceResults>getApiTransformer())
                .compose(XApi.<RegionprovinceResults>getScheduler())
                .subscribe(new ApiSubcriber() {
                    @Override
                    public void onNext(Object data) {
                        handleResult((RegionprovinceResults) data);
                    }

                    public void handleResult(RegionprovinceResults results) {
                        callback.baseCallback(results, 2);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        callback.baseCallback(null, 100);
                    }
                });
    }

    public static void loadRegionCity(String code, NetBaseCallBack callback) {
        // The code argument is passed straight to getRegionCity. Replies come back under tag 3
        // whatever their code.
        ApiServices.getUserApi().getRegionCity(code)
                .compose(XApi.<RegionprovinceResults>getApiTransformer())
                .compose(XApi.<RegionprovinceResults>getScheduler())
                .subscribe(new ApiSubcriber() {
                    @Override
                    public void onNext(Object data) {
                        handleResult((RegionprovinceResults) data);
                    }

                    public void handleResult(RegionprovinceResults results) {
                        callback.baseCallback(results, 3);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        callback.baseCallback(null, 100);
                    }
                });
    }

    public static void loadRegionDistrict(String code, NetBaseCallBack callback) {
        // Same as loadRegionCity but for districts, and tagged 4.
        ApiServices.getUserApi().getRegionDistrict(code)
                .compose(XApi.<RegionprovinceResults>getApiTransformer())
                .compose(XApi.<RegionprovinceResults>getScheduler())
                .subscribe(new ApiSubcriber() {
                    @Override
                    public void onNext(Object data) {
                        handleResult((RegionprovinceResults) data);
                    }

                    public void handleResult(RegionprovinceResults results) {
                        callback.baseCallback(results, 4);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        callback.baseCallback(null, 100);
                    }
                });
    }

    /**
     * Saves an address, choosing between two requests. A non-null addressId makes it an update
     * that also sends addressId and isDefault. A null one makes it an add that sends neither. Both
     * paths toast the server message for every code, call back with tag 5 only on S_000001, and
     * use tag 100 with null results on network failure.
     */
    public static void saveAddress(AddaddressParameter parameter, NetBaseCallBack callback) {

        // The test is on the id alone, so a parameter built for a new address must leave addressId
        // null or it will be sent as an update.
        if (parameter.addressId != null) {
            ApiServices.getUserApi().updateAddress(parameter.uid,
                    parameter.consignee,
                    parameter.mobile,
                    parameter.province,
                    parameter.city,
                    parameter.district,
                    parameter.address,
                    parameter.addressId,
                    parameter.isDefault)
                    .compose(XApi.<BaseResults>getApiTransformer())
                    .compose(XApi.<BaseResults>getScheduler())
                    .subscribe(new ApiSubcriber() {
                        @Override
                        public void onNext(Object data) {
                            handleResult((BaseResults) data);
                        }

                        public void handleResult(BaseResults results) {
                            CommonUtils.showToast(results.getMsg());
                            if (results.getCode().equals("S_000001")) {
                                callback.baseCallback(results, 5);
                            }

                        }

                        @Override
                        protected void onFail(NetError error) {

                            callback.baseCallback(null, 100);
                        }
                    });
        } else {

            // The add request has no isDefault argument, so any default flag set on the parameter
            // is ignored on this path.
            ApiServices.getUserApi().addAddress(parameter.uid,
                    parameter.consignee,
                    parameter.mobile,
                    parameter.province,
                    parameter.city,
                    parameter.district,
                    parameter.address)
                    .compose(XApi.<BaseResults>getApiTransformer())
                    .compose(XApi.<BaseResults>getScheduler())
                    .subscribe(new ApiSubcriber() {
                        @Override
                        public void onNext(Object data) {
                            handleResult((BaseResults) data);
                        }

                        public void handleResult(BaseResults results) {
                            CommonUtils.showToast(results.getMsg());
                            if (results.getCode().equals("S_000001")) {
                                callback.baseCallback(results, 5);
                            }

                        }

                        @Override
                        protected void onFail(NetError error) {

                            callback.baseCallback(null, 100);
                        }
                    });
        }


    }

    public static void deleteAddress(String uid, String addressId, NetBaseCallBack callback) {
        // Deletes by uid and addressId. The message is toasted for every code, tag 6 is sent only
        // on S_000001, and tag 100 with null on failure.
        ApiServices.getUserApi().deleteAddress(uid, addressId)
                .compose(XApi.<BaseResults>getApiTransformer())
                .compose(XApi.<BaseResults>getScheduler())
                .subscribe(new ApiSubcriber() {
                    @Override
                    public void onNext(Object data) {
                        handleResult((BaseResults) data);
                    }

                    public void handleResult(BaseResults results) {
                        CommonUtils.showToast(results.getMsg());
                        if (results.getCode().equals("S_000001")) {
                            callback.baseCallback(results, 6);
                        }

                    }

                    @Override
                    protected void onFail(NetError error) {

                        callback.baseCallback(null, 100);
                    }
                });
    }

    public static void setDefaultAddress(String uid, String addressId, NetBaseCallBack callback) {
        // Reuses updateAddress with every address field null and only the id and isDefault set to
        // 1. How those nulls are treated is left to the server. Success is reported as tag 21,
        // distinct from the tag 5 that saveAddress uses for the same endpoint.
        ApiServices.getUserApi().updateAddress(uid, null, null, null, null, null, null, addressId, 1)
                .compose(XApi.<BaseResults>getApiTransformer())
                .compose(XApi.<BaseResults>getScheduler())
                .subscribe(new ApiSubcriber() {
                    @Override
                    public void onNext(Object data) {
                        handleResult((BaseResults) data);
                    }

                    public void handleResult(BaseResults results) {
                        CommonUtils.showToast(results.getMsg());
                        if (results.getCode().equals("S_000001")) {
                            callback.baseCallback(results, 21);
                        }

                    }

                    @Override
                    protected void onFail(NetError error) {

                        callback.baseCallback(null, 100);
                    }
                });
    }


    public static void removeAddress(String orderId, NetBaseCallBack callback) {
        // The orderId argument is sent to removeAddress. The message is toasted for every code,
        // tag 7 is sent only on S_000001, and tag 100 with null on failure.
        ApiServices.getUserApi().removeAddress(orderId)
                .compose(XApi.<BaseResults>getApiTransformer())
                .compose(XApi.<BaseResults>getScheduler())
                .subscribe(new ApiSubcriber() {
                    @Override
                    public void onNext(Object data) {
                        handleResult((BaseResults) data);
                    }

                    public void handleResult(BaseResults results) {
                        CommonUtils.showToast(results.getMsg());
                        if (results.getCode().equals("S_000001")) {
                            callback.baseCallback(results, 7);
                        }

                    }

                    @Override
                    protected void onFail(NetError error) {

                        callback.baseCallback(null, 100);
                    }
                });
    }

    public static void loadContinueLive(String mobile, String liveId, NetBaseCallBack callback) {
        // Every reply is passed on with tag 7 and no toast. The same tag is used by removeAddress,
        // so a callback shared by both cannot tell them apart by tag.
        ApiServices.getLiveApi().continueLive(mobile, liveId)
                .compose(XApi.<Continue_liveResults>getApiTransformer())
                .compose(XApi.<Continue_liveResults>getScheduler())
                .subscribe(new ApiSubcriber() {
                    @Override
                    public void onNext(Object data) {
                        handleResult((Continue_liveResults) data);
                    }

                    public void handleResult(Continue_liveResults results) {

                        callback.baseCallback(results, 7);
                    }

                    @Override
                    protected void onFail(NetError error) {

                        callback.baseCallback(null, 100);
                    }
                });
    }

    public static void loadWhetherContinue(String mobile, NetBaseCallBack callback) {
        // Every reply is passed on with tag 2, the tag also used by loadRegionProvince,
        // submitRequest and submitActionAlt. A failure gives tag 100 with null results.
        ApiServices.getLiveApi().whetherContinue(mobile)
                .compose(XApi.<Whether_continueResults>getApiTransformer())
                .compose(XApi.<Whether_continueResults>getScheduler())
                .subscribe(new ApiSubcriber() {
                    @Override
                    public void onNext(Object data) {
                        handleResult((Whether_continueResults) data);
                    }

                    public void handleResult(Whether_continueResults results) {

                        callback.baseCallback(results, 2);
                    }

                    @Override
                    protected void onFail(NetError error) {

                        callback.baseCallback(null, 100);
                    }
                });
    }
}
