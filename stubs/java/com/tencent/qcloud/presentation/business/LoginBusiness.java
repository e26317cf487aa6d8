/*
 * Stand-in for the TIMChat demo's LoginBusiness (not served): it signs in to Tencent IM, an outside
 * service that can't be reached here (InitBusiness does not start the served IMSDK). The app treats a
 * failed IM login as a lost session and signs the user out (MainActivity), so an unreachable service
 * must not answer with a failure: the stand-in does the one check it can, the one the IMSDK's login
 * makes first (an identifier and the signature the app's backend issued; error 6017 otherwise), and
 * takes a sign-in that passes it as done. The answer comes on the main thread, as the IM SDK delivers
 * its callbacks.
 */
package com.tencent.qcloud.presentation.business;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.imsdk.TIMCallBack;

public class LoginBusiness {

    /** The IMSDK's code for a login without identifier or signature. */
    public static final int ERR_INVALID_PARAMETERS = 6017;

    public static void loginIm(final String identify, final String userSig, final TIMCallBack callBack) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(identify) || TextUtils.isEmpty(userSig)) {
                    callBack.onError(ERR_INVALID_PARAMETERS, "userID or userSig is empty");
                } else {
                    callBack.onSuccess();
                }
            }
        });
    }
}
