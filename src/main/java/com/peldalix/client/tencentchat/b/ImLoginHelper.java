/*
 * Starts the Tencent IM SDK and its TLS account service, then logs a user in by phone number. The
 * constructor starts both SDKs and copies the last stored TLS identifier and signature into
 * UserInfo. requestUserSig fetches a fresh signature from the backend on an IO thread, saves it
 * with the current month, and passes it to loginIm. loginIm attaches event listeners to a user
 * config, logs in, and reports the result to the optional callback (101 failure, 102 success) and
 * as an EventBus ImLoginSuccesBean. It also starts a TLS account registration for the same number.
 */
package com.peldalix.client.tencentchat.b;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import cn.droidlover.xdroidmvp.net.ApiSubcriber;
import cn.droidlover.xdroidmvp.net.NetBaseCallBack;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.peldalix.client.App;
import com.peldalix.client.api.ApiServices;
import com.peldalix.client.kit.SharedPrefsUtil;
import com.peldalix.client.model.UserSignResults;
import com.peldalix.client.model.busbean.ImLoginSuccesBean;
import com.peldalix.client.ui.plvideo.PLVideoTextureActivity;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMLogLevel;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.qcloud.presentation.business.InitBusiness;
import com.tencent.qcloud.presentation.business.LoginBusiness;
import com.tencent.qcloud.presentation.event.FriendshipEvent;
import com.tencent.qcloud.presentation.event.GroupEvent;
import com.tencent.qcloud.presentation.event.MessageEvent;
import com.tencent.qcloud.presentation.event.RefreshEvent;
import com.tencent.qcloud.timchat.model.UserInfo;
import com.tencent.qcloud.tlslibrary.helper.Util;
import com.tencent.qcloud.tlslibrary.service.TLSService;
import com.tencent.qcloud.tlslibrary.service.TlsBusiness;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

import rx.schedulers.Schedulers;

import tencent.tls.platform.TLSErrInfo;
import tencent.tls.platform.TLSStrAccRegListener;
import tencent.tls.platform.TLSUserInfo;

/**
 * 腾讯IM初始化、登录与账号注册工具类
 */
public class ImLoginHelper {

    /**
     * Used to start both SDKs and to show the failure toast in loginIm.
     */
    Context context;

    public ImLoginHelper(Context context) {
        this.context = context;
        // Both SDKs are started before the TLSService lookups below read the stored identifier and
        // signature.
        InitBusiness.start(context, TIMLogLevel.DEBUG);
        TlsBusiness.init(context);
        //恢复上次登录的用户标识和签名
        String id = TLSService.getInstance().getLastUserIdentifier();
        UserInfo.getInstance().setId(id);
        String userSig = TLSService.getInstance().getUserSig(id);
        UserInfo.getInstance().setUserSig(userSig);
    }


    /**
     * Returns at once; the outcome arrives later through callBack, which may be null. On a network
     * failure the callback gets code 101 and loginIm is never reached.
     */
    public void requestUserSig(final String photomumber, final NetBaseCallBack callBack) {
        final SimpleDateFormat sdf = new SimpleDateFormat("MM");
        System.out.println("photomumber = [" + photomumber + "], callBack = [" + callBack + "]");
        ApiServices.getLiveApi().getUserSign("0", photomumber)
                .compose(XApi.<UserSignResults>getApiTransformer())
                .subscribeOn(Schedulers.io())
                .subscribe(new ApiSubcriber<UserSignResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        Log.e("onFail", "onFail" + error.toString());
                        if (callBack != null){
                            callBack.baseCallback(null,101);
                        }

                    }

                    @Override
                    public void onNext(UserSignResults userSignResults) {
                        handleResults(userSignResults);
                    }

                    public void handleResults(final UserSignResults results) {
                        // Saved before the login attempt, so the signature is kept even if the
                        // login then fails.
                        SharedPrefsUtil.putValue("tencent_islogin_sig", results.data.usersig);
                        SharedPreferences sp = App.getAppContext().getSharedPreferences("shift", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sp.edit();
                        // Stores the current month as an int: the pattern "MM" gives e.g. "03",
                        // which parses to 3.
                        editor.putInt("tencent_islogin_sig_d",
                                Integer.parseInt(sdf.format(new Date())));
                        editor.apply();
                        loginIm(results, photomumber, callBack);
                    }
                });

    }

    public void loginIm(final UserSignResults results, final String photomumber, final NetBaseCallBack callBack) {
        TIMUserConfig userConfig = new TIMUserConfig();
        RefreshEvent.getInstance().init(userConfig);

        // Each init returns the config that the next call receives, so all listeners end up on the
        // object handed to TIMManager.
        userConfig = FriendshipEvent.getInstance().init(userConfig);
        userConfig = GroupEvent.getInstance().init(userConfig);
        userConfig = MessageEvent.getInstance().init(userConfig);
        //将用户配置与通讯管理器进行绑定
        TIMManager.getInstance().setUserConfig(userConfig);

        // Uses the phone number as the login identifier together with the newly fetched signature;
        // the result arrives asynchronously in the callbacks below.
        LoginBusiness.loginIm(photomumber, results.data.usersig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                System.out.println("loginIm------"+desc);
                Util.showToast(context, "登录失败，请重新登录");
                if (callBack != null){
                    callBack.baseCallback(null,101);
                }
               // Posted even when callBack is null, so EventBus subscribers hear of every failed
               // login.
               EventBus.getDefault().post(new ImLoginSuccesBean(false));
            }

            @Override
            public void onSuccess() {
                System.out.println("loginIm------onSuccess");
                MessageEvent.getInstance();
                // Each successful login resets the video activity's shared counter to 1.
                PLVideoTextureActivity.counter.set(1);
                if (callBack != null){
                    callBack.baseCallback(null,102);
                }
                EventBus.getDefault().post(new ImLoginSuccesBean(true));
            }
        });

        // Starts as soon as the login request is issued, without waiting for the login callbacks.
        registerTlsAccount(photomumber);
    }

    /**
     * 注册TLS账号
     *
     * @param photoNumber
     */
    private void registerTlsAccount(String photoNumber) {
        // The listener only logs each outcome; registration results never reach callBack or
        // EventBus.
        TLSStrAccRegListener listener;
        listener =
                new TLSStrAccRegListener() {
                    @Override
                    public void OnStrAccRegSuccess(TLSUserInfo tlsUserInfo) {
                        Log.d("loginIm", "OnStrAccRegSuccess");

                    }

                    @Override
                    public void OnStrAccRegFail(TLSErrInfo tlsErrInfo) {
                        Log.d("loginIm", "OnStrAccRegFail");

                    }

                    @Override
                    public void OnStrAccRegTimeout(TLSErrInfo tlsErrInfo) {
                        Log.d("loginIm", "OnStrAccRegTimeout");

                    }
                };
        // The password is 130 random bits from SecureRandom written in base 32, so it has at most
        // 26 characters. It is not kept anywhere in this class.
        TLSService.getInstance().TLSStrAccReg(photoNumber, new BigInteger(130, new SecureRandom()).toString(32), listener);
    }
}
