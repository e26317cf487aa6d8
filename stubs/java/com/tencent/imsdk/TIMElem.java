/*
 * Stand-in for Tencent IM's TIMElem (its SDK's native core can't run here): one element of a message.
 */
package com.tencent.imsdk;

public abstract class TIMElem {

    public abstract TIMElemType getType();
}
