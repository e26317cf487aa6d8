/*
 * Stand-in for the TIMChat demo's LoginBusiness (not served): IM sign-in is an outside service
 * that can't be reached here, so every login fails through the callback, on the main thread as
 * the IM SDK delivers its callbacks.
 */
package com.tencent.qcloud.presentation.business;

import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.TIMCallBack;

public class LoginBusiness {

    /** The code the stand-in reports: the IM service is not available. */
    public static final int ERR_IM_NOT_AVAILABLE = -1;

    public static void loginIm(String identify, String userSig, final TIMCallBack callBack) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.onError(ERR_IM_NOT_AVAILABLE, "Tencent IM is not available in this build");
            }
        });
    }
}
