/*
 * Stand-in for Tencent IM's TIMUserConfig (its SDK's native core can't run here): the signed-in
 * user's settings, which keep the listener of the user's status.
 */
package com.tencent.imsdk;

public class TIMUserConfig {

    private TIMUserStatusListener userStatusListener;

    public TIMUserConfig setUserStatusListener(TIMUserStatusListener listener) {
        this.userStatusListener = listener;
        return this;
    }
}
