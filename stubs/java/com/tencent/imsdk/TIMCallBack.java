/*
 * Stand-in for Tencent IM's TIMCallBack (its SDK's native core can't run here): the answer of a call
 * that hands nothing back.
 */
package com.tencent.imsdk;

public interface TIMCallBack {

    void onError(int code, String desc);

    void onSuccess();
}
