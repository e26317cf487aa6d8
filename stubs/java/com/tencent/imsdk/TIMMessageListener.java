/*
 * Stand-in for Tencent IM's TIMMessageListener (its SDK's native core can't run here): told of the
 * messages others send.
 */
package com.tencent.imsdk;

import java.util.List;

public interface TIMMessageListener {

    boolean onNewMessages(List<TIMMessage> messages);
}
