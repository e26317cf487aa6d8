/*
 * Signs the user in to Tencent IM for the live room's chat (with the signature ImLoginHelper fetches
 * for the saved phone number "userID") and reports to the listener: onStatusChanged(0, true) when
 * signed in, (code, false) on failure. release() drops the listener, so a late answer reaches nobody.
 */
package com.peldalix.client.tencentchat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.droidlover.xdroidmvp.net.NetBaseCallBack;

import com.peldalix.client.kit.SharedPrefsUtil;
import com.peldalix.client.tencentchat.b.ImLoginHelper;
import com.peldalix.client.tencentchat.c.StatusListener;
import com.tencent.imsdk.TIMManager;

public class ChatSession {

    private final Context context;
    /**
     * Not final, because release() clears it.
     */
    private StatusListener listener;

    public ChatSession(Context context, StatusListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void login() {
        // When IM already reports a signed-in status, no signature is requested, and success with
        // code 0 is reported.
        if (TIMManager.getInstance().getLoginStatus() == TIMManager.TIM_STATUS_LOGINED) {
            // Posted, as a sign-in answers: the caller sets up its chat after calling login().
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    report(0, true);
                }
            });
            return;
        }
        // The saved "userID" is read again on every call, so a changed value takes effect on the
        // next login().
        new ImLoginHelper(context).requestUserSig(SharedPrefsUtil.getString("userID", ""), new NetBaseCallBack() {
            @Override
            public void baseCallback(Object result, int type) {
                // ImLoginHelper answers 102 for a successful IM login and 101 for a failed one.
                report(type, type == 102);
            }
        });
    }

    /**
     * Only the listener is dropped: the IM session and any signature request already under way go
     * on.
     */
    public void release() {
        listener = null;
    }

    /**
     * The listener is read at each report, so once release() has cleared it, both the posted
     * answer and the helper's answer are dropped. The helper's code is passed on unchanged.
     */
    private void report(int code, boolean success) {
        if (listener != null) {
            listener.onStatusChanged(code, success);
        }
    }
}
