/*
 * Stand-in for Tencent IM's TIMElemType (its SDK's native core can't run here): the kinds of a
 * message's elements.
 */
package com.tencent.imsdk;

public enum TIMElemType {
    Text, Custom, GroupSystem
}
