/*
 * Stand-in for Tencent IM's TIMUserStatusListener (its SDK's native core can't run here): told when
 * the signed-in user is put offline or their signature expires.
 */
package com.tencent.imsdk;

public interface TIMUserStatusListener {

    void onForceOffline();

    void onUserSigExpired();
}
