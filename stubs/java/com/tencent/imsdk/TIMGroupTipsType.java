/*
 * Stand-in for Tencent IM's TIMGroupTipsType (its SDK's native core can't run here): a member joined
 * or quit a group.
 */
package com.tencent.imsdk;

public enum TIMGroupTipsType {
    Join, Quit
}
