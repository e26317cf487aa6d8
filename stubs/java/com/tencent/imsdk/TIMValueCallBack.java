/*
 * Stand-in for Tencent IM's TIMValueCallBack (its SDK's native core can't run here): the answer of a
 * call that hands a value back.
 */
package com.tencent.imsdk;

public interface TIMValueCallBack<T> {

    void onError(int code, String desc);

    void onSuccess(T value);
}
