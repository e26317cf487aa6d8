/*
 * Stand-in for Tencent IM's TIMConversationType (its SDK's native core can't run here): a one-to-one
 * or a group conversation.
 */
package com.tencent.imsdk;

public enum TIMConversationType {
    C2C, Group
}
