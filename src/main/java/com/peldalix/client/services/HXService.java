/*
 * Re-establishes a login in the background from data cached in SharedPrefsUtil. onHandleIntent
 * runs on the IntentService worker thread and calls loginAndSync. That method restores the saved
 * login bean into App, fills App.currentUser from it, then sends the saved token to the login API
 * on the io scheduler. The asynchronous result either re-caches the returned data and requests an
 * IM user signature, or opens LoginActivity when the server code is not S_000001.
 */
package com.peldalix.client.services;

import android.app.IntentService;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import cn.droidlover.xdroidmvp.kit.JSONUtil;
import cn.droidlover.xdroidmvp.net.ApiSubcriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.google.gson.Gson;
import com.peldalix.client.App;
import com.peldalix.client.api.ApiServices;
import com.peldalix.client.kit.SharedPrefsUtil;
import com.peldalix.client.model.LoginResults;
import com.peldalix.client.model.UserInfo;
import com.peldalix.client.model.parameter.UserParamter;
import com.peldalix.client.tencentchat.b.ImLoginHelper;
import com.peldalix.client.ui.user.LoginActivity;

import rx.schedulers.Schedulers;

public class HXService extends IntentService {

    /**
     * Set by onHandleIntent and read by the login callback and initChat, which run on other
     * threads.
     */
    private String phoneNumber;

    public HXService() {
        super("HXService");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        loginAndSync();
        // Assigned only after loginAndSync has already subscribed; the callback's startChat check
        // sees it only if this line has run by the time the result arrives.
        phoneNumber = SharedPrefsUtil.getString("userID", "");
        System.out.println("photomumber = " + phoneNumber);
    }

    private void loginAndSync() {
        try {
            UserParamter userParamter = new UserParamter();
            userParamter.setUserPhone(SharedPrefsUtil.getString("userID", ""));
            userParamter.setPwd(SharedPrefsUtil.getString("userPwd", ""));
         /*
         * 读取本地缓存的用户登录数据，用于再次登陆
         * */
            String loginToken = SharedPrefsUtil.getString("saveLoginUserData", "");
            App.getInstance().loginBean = JSONUtil.fromJson(loginToken, LoginResults.ObjBean.class);
            // With no usable cached login data nothing further happens: no API call and no
            // LoginActivity.
            if (App.getInstance().loginBean != null) {
                // currentUser is filled from the cached data before the server answers, so it is
                // set even if the request fails.
                App.currentUser = new UserInfo(App.getInstance().loginBean.getId(),
                        App.getInstance().loginBean.getStoreid(),
                        App.getInstance().loginBean.getFgViprules(),
                        App.getInstance().loginBean.getFgVipgoods());
                ApiServices
                        .getUserApi()
                        .login(userParamter.getUserPhone(), "3", null, null,
                                App.getInstance().loginBean.loginToken)
                        .compose(XApi.getApiTransformer())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new ApiSubcriber<LoginResults>() {
                            @Override
                            public void onNext(LoginResults loginResults) {
                                handleLoginResult(loginResults);
                            }

                            @Override
                            protected void onFail(NetError error) {
                                // A failed request only logs; the cached user stays in place and
                                // no login screen is shown.
                                System.out.println("logout");
                            }

                            public void handleLoginResult(LoginResults loginResults) {
                                try {
                                    if (loginResults.getCode().equals("S_000001")){
                                        // Stores the fresh obj so the next run of this service
                                        // sends its newer loginToken.
                                        SharedPrefsUtil.putValue("saveLoginUserData", new Gson().toJson(loginResults.getObj()));
                                        if (phoneNumber != null && phoneNumber.length() > 0) {
                                            startChat(phoneNumber);
                                        }
                                    }else {
                                        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                                        // Required because startActivity is called from a Service
                                        // context, which has no task of its own.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    System.out.println("login_error");
                                }
                            }
                        });
            }
        }catch (Exception e){
        }
    }

    private void startChat(String account) {
        initChat(account);
    }

    private void initChat(String account) {
        ImLoginHelper imHelper = new ImLoginHelper(this);
        // Uses the phoneNumber field, not the account parameter; both hold the same value when
        // reached from handleLoginResult.
        imHelper.requestUserSig(phoneNumber, null);
    }
}
