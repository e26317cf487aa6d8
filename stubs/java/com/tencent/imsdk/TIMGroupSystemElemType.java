/*
 * Stand-in for Tencent IM's TIMGroupSystemElemType (its SDK's native core can't run here): the kinds
 * of a group's system notices.
 */
package com.tencent.imsdk;

public enum TIMGroupSystemElemType {
    TIM_GROUP_SYSTEM_DELETE_GROUP_TYPE
}
