/*
 * Stand-in for the TLS demo library's TLSService (not served): Tencent's account service can't be
 * reached here, so no account is stored and a registration fails through the listener, on the
 * main thread.
 */
package com.tencent.qcloud.tlslibrary.service;

import android.os.Handler;
import android.os.Looper;

import tencent.tls.platform.TLSErrInfo;
import tencent.tls.platform.TLSStrAccRegListener;

public class TLSService {

    /** The code the stand-in reports: the TLS account service is not available. */
    public static final int ERR_TLS_NOT_AVAILABLE = -1;

    private static final TLSService instance = new TLSService();

    public static TLSService getInstance() {
        return instance;
    }

    /** No TLS account has signed in on this device, so there is none. */
    public String getLastUserIdentifier() {
        return null;
    }

    /**
     * Gives null for every identifier, unlike the TLS library, which returns the signature it
     * saved when that identifier signed in.
     */
    public String getUserSig(String identifier) {
        return null;
    }

    public void TLSStrAccReg(String account, String password, final TLSStrAccRegListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.OnStrAccRegFail(new TLSErrInfo(ERR_TLS_NOT_AVAILABLE, "Tencent TLS is not available in this build"));
            }
        });
    }
}
