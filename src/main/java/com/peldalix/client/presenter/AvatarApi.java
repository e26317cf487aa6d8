/*
 * Presenter of BaseUserFragment's screens. Each method is one UserApi call: loadInvitor,
 * loadUserInfo, login, logout, sendSmsCode, register, registerBeauty; requestBind looks the invitor
 * up as a boss. The static uploadAvatar reports through a NetBaseCallBack tag.
 */
package com.peldalix.client.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubcriber;
import cn.droidlover.xdroidmvp.net.NetBaseCallBack;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.peldalix.client.R;
import com.peldalix.client.api.ApiServices;
import com.peldalix.client.kit.CommonUtils;
import com.peldalix.client.kit.ResourceUtil;
import com.peldalix.client.model.BaseResults;
import com.peldalix.client.model.InvitorResults;
import com.peldalix.client.model.LoginResults;
import com.peldalix.client.model.MyUserInfoResults;
import com.peldalix.client.model.RegisterResults;
import com.peldalix.client.model.SmsCodeResults;
import com.peldalix.client.ui.base.BaseUserFragment;
import com.trello.rxlifecycle.LifecycleProvider;

import rx.Observable;

/**
 * Every request below is composed the same way: the API transformer, then the scheduler, then
 * bindToLifecycle. Because of bindToLifecycle, an answer that arrives after the bound lifecycle
 * ends is not delivered to these callbacks.
 */
public class AvatarApi extends XPresent<BaseUserFragment> {

    /**
     * 查询邀请人
     */
    public void loadInvitor(String invitorPhone) {
        // loadInvitor and requestBind differ only in the endpoint, getInvitor or loadInvitorBoss.
        // Both answers reach the fragment through the same onInvitorLoaded and onInvitorFailed.
        handleInvitor(ApiServices.getUserApi().getInvitor(invitorPhone));
    }

    /**
     * 查询邀请人（店长）
     */
    public void requestBind(String invitorPhone) {
        handleInvitor(ApiServices.getUserApi().loadInvitorBoss(invitorPhone));
    }

    /**
     * The answer's code picks the callback. S_000001 goes to onInvitorLoaded. Any other code goes
     * to onInvitorFailed, and then the server's msg is toasted.
     */
    private void handleInvitor(Observable<InvitorResults> request) {
        request.compose(XApi.<InvitorResults>getApiTransformer())
                .compose(XApi.<InvitorResults>getScheduler())
                .compose(getV().<InvitorResults>bindToLifecycle())
                .subscribe(new ApiSubcriber() {
                    @Override
                    public void onNext(Object data) {
                        // ApiSubcriber hands over an Object. This cast matches the type the
                        // Observable was built with, so changing that type means changing the cast
                        // too.
                        handleResult((InvitorResults) data);
                    }

                    public void handleResult(InvitorResults results) {
                        if ("S_000001".equals(results.getCode())) {
                            getV().onInvitorLoaded(results);
                        } else {
                            getV().onInvitorFailed(results);
                            CommonUtils.showToast(results.getMsg());
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // A failed request only toasts the generic load-failed text. Neither
                        // onInvitorLoaded nor onInvitorFailed runs, so the fragment gets no
                        // callback.
                        CommonUtils.showToast(ResourceUtil.getString4(R.string.app_data_load_fial));
                    }
                });
    }

    /**
     * 个人信息
     */
    public void loadUserInfo(Integer uid) {
        // The profile comes from the loadMyFans endpoint.
        ApiServices.getUserApi().loadMyFans(uid)
                .compose(XApi.<MyUserInfoResults>getApiTransformer())
                .compose(XApi.<MyUserInfoResults>getScheduler())
                .compose(getV().<MyUserInfoResults>bindToLifecycle())
                .subscribe(new ApiSubcriber() {
                    @Override
                    public void onNext(Object data) {
                        handleResult((MyUserInfoResults) data);
                    }

                    public void handleResult(MyUserInfoResults results) {
                        // stopRefreshing and submitInvitor run first on every outcome, here and in
                        // onFail. The fragment's refresh and submit calls therefore happen whether
                        // or not data came back.
                        getV().stopRefreshing();
                        getV().submitInvitor();
                        if ("S_000001".equals(results.getCode())) {
                            getV().showUserInfo(results);
                        } else {
                            // A non-success code only calls onNoData. There is no toast, unlike
                            // the failure paths of the other calls here.
                            getV().onNoData();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().stopRefreshing();
                        getV().submitInvitor();
                        CommonUtils.showToast(ResourceUtil.getString4(R.string.app_data_load_fial));
                    }
                });
    }

    /**
     * 密码登录
     */
    public void login(String phone, String pwd) {
        // Only phone and pwd come from the caller; the other three arguments are fixed.
        ApiServices.getUserApi().login(phone, "1", pwd, null, null)
                .compose(XApi.<LoginResults>getApiTransformer())
                .compose(XApi.<LoginResults>getScheduler())
                .compose(getV().<LoginResults>bindToLifecycle())
                .subscribe(new ApiSubcriber() {
                    @Override
                    public void onNext(Object data) {
                        handleResult((LoginResults) data);
                    }

                    public void handleResult(LoginResults results) {
                        if ("S_000001".equals(results.getCode())) {
                            // On success only onLoginResult runs. submitInvitor is called on the
                            // two failure paths alone.
                            getV().onLoginResult(results);
                        } else {
                            getV().submitInvitor();
                            CommonUtils.showToast(results.getMsg());
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().submitInvitor();
                        CommonUtils.showToast(ResourceUtil.getString4(R.string.app_data_load_fial));
                    }
                });
    }

    /**
     * 退出登录
     */
    public void logout(Integer uid, String phone) {
        ApiServices.getUserApi().logout(uid, phone)
                .compose(XApi.<BaseResults>getApiTransformer())
                .compose(XApi.<BaseResults>getScheduler())
                .compose(getV().<BaseResults>bindToLifecycle())
                .subscribe(new ApiSubcriber() {
                    @Override
                    public void onNext(Object data) {
                        // The code is not checked here. Every answer, success or not, goes to
                        // onBaseResult after submitInvitor, and the fragment has to read the code
                        // itself.
                        getV().submitInvitor();
                        getV().onBaseResult((BaseResults) data);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().submitInvitor();
                        CommonUtils.showToast(ResourceUtil.getString4(R.string.app_data_load_fial));
                    }
                });
    }

    /**
     * 获取短信验证码
     */
    public void sendSmsCode(String phone, String invitorPhone, int operType) {
        ApiServices.getUserApi().sendSmsCode(phone, invitorPhone, operType)
                .compose(XApi.<SmsCodeResults>getApiTransformer())
                .compose(XApi.<SmsCodeResults>getScheduler())
                .compose(getV().<SmsCodeResults>bindToLifecycle())
                .subscribe(new ApiSubcriber() {
                    @Override
                    public void onNext(Object data) {
                        handleResult((SmsCodeResults) data);
                    }

                    public void handleResult(SmsCodeResults results) {
                        // The server's msg is toasted for every answer before the code is checked.
                        // S_000001 then calls onSmsSuccess. Any other code calls onSubmitDone,
                        // which is also what a failed request calls.
                        CommonUtils.showToast(results.getMsg());
                        if ("S_000001".equals(results.getCode())) {
                            getV().onSmsSuccess();
                        } else {
                            getV().onSubmitDone();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onSubmitDone();
                        CommonUtils.showToast(ResourceUtil.getString4(R.string.app_data_load_fial));
                    }
                });
    }

    /**
     * 用户注册
     */
    public void register(Integer invitorId, String phone, String pwd, String code, int regsource,
                        Double longitude, Double latitude) {
        // Both register calls share handleRegister. The flag, false here and true for
        // registerBeauty, only chooses the success callback.
        handleRegister(ApiServices.getUserApi().register(invitorId, phone, pwd, code, regsource, longitude, latitude), false);
    }

    /**
     * 美容师注册
     */
    public void registerBeauty(Integer invitorId, String phone, String pwd, String code, int regsource,
                        Double longitude, Double latitude, String invitorPhone, String invitorCode) {
        handleRegister(ApiServices.getUserApi().registerBeauty(invitorId, phone, pwd, code, regsource, longitude, latitude,
                invitorPhone, invitorCode), true);
    }

    private void handleRegister(Observable<RegisterResults> request, final boolean beauty) {
        request.compose(XApi.<RegisterResults>getApiTransformer())
                .compose(XApi.<RegisterResults>getScheduler())
                .compose(getV().<RegisterResults>bindToLifecycle())
                .subscribe(new ApiSubcriber() {
                    @Override
                    public void onNext(Object data) {
                        handleResult((RegisterResults) data);
                    }

                    public void handleResult(RegisterResults results) {
                        // Failure is checked first: a non-success code runs submitInvitor and
                        // toasts msg, like onFail but with the server's text. On success the flag
                        // decides. For example, registerBeauty answered with S_000001 reaches
                        // onRegisterResult, while register with the same code reaches
                        // onOtherResult.
                        if (!"S_000001".equals(results.getCode())) {
                            getV().submitInvitor();
                            CommonUtils.showToast(results.getMsg());
                        } else if (beauty) {
                            getV().onRegisterResult(results);
                        } else {
                            getV().onOtherResult(results);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().submitInvitor();
                        CommonUtils.showToast(ResourceUtil.getString4(R.string.app_data_load_fial));
                    }
                });
    }

    /**
     * 上传图片: the result comes back to the fragment's baseCallback under code.
     */
    public void uploadImage(String path, int code) {
        // Passes the fragment as both of the last two arguments and hands code through unchanged,
        // so the fragment can tell one upload's answer from another.
        DataPresenter.uploadImage(path, code, getV(), getV());
    }

    /**
     * 更新头像
     */
    public void updateAvatar(int uid, String img) {
        // Tag 0 is passed, but this callback ignores type. submitInvitor always runs. A null
        // result means the request failed and shows the generic text; otherwise the server's msg
        // is toasted whatever the code.
        uploadAvatar(uid, img, 0, getV(), new NetBaseCallBack() {
            @Override
            public void baseCallback(Object result, int type) {
                getV().submitInvitor();
                CommonUtils.showToast(result == null ? ResourceUtil.getString4(R.string.app_data_load_fial)
                        : ((BaseResults) result).getMsg());
            }
        });
    }

    /**
     * 更新头像: the result (null on failure) comes back to callback under tag.
     */
    public static void uploadAvatar(Integer uid, String img, final int tag, LifecycleProvider lifecycleProvider,
                                    final NetBaseCallBack callback) {
        // Static, so a caller other than this presenter's fragment can use it with its own
        // LifecycleProvider. That provider must not be null, since bindToLifecycle is called on
        // it. The code of an answer is not checked here, so callers must check it. A null result
        // comes only from onFail.
        ApiServices.getUserApi().updateFansImg(uid, img)
                .compose(XApi.<BaseResults>getApiTransformer())
                .compose(XApi.<BaseResults>getScheduler())
                .compose(lifecycleProvider.<BaseResults>bindToLifecycle())
                .subscribe(new ApiSubcriber() {
                    @Override
                    public void onNext(Object data) {
                        // The tag is echoed back so one callback can tell several requests apart.
                        callback.baseCallback(data, tag);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        callback.baseCallback(null, tag);
                    }
                });
    }
}
