/*
 * Stand-in for Tencent IM's TIMGroupReceiveMessageOpt (its SDK's native core can't run here): how a
 * group's messages are received.
 */
package com.tencent.imsdk;

public enum TIMGroupReceiveMessageOpt {
    ReceiveAndNotify
}
