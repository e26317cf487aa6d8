/*
 * Stand-in for the TIMChat demo's LoginBusiness (not served): it signs in to Tencent IM, here the
 * stand-in TIMManager, which answers on the main thread.
 */
package com.tencent.qcloud.presentation.business;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

public class LoginBusiness {

    public static void loginIm(String identify, String userSig, TIMCallBack callBack) {
        TIMManager.getInstance().login(identify, userSig, callBack);
    }
}
