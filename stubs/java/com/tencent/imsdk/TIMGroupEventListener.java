/*
 * Stand-in for Tencent IM's TIMGroupEventListener (its SDK's native core can't run here): told of a
 * group's tips, such as a member joining or leaving.
 */
package com.tencent.imsdk;

public interface TIMGroupEventListener {

    void onGroupTipsEvent(TIMGroupTipsElem elem);
}
