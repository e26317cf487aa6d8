/*
 * Stand-in for Tencent IM's TIMOfflinePushListener (its SDK's native core can't run here): told of a
 * message that arrived while the app was in the background.
 */
package com.tencent.imsdk;

public interface TIMOfflinePushListener {

    void handleNotification(TIMOfflinePushNotification notification);
}
