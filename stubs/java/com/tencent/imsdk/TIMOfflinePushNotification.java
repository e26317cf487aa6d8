/*
 * Stand-in for Tencent IM's TIMOfflinePushNotification (its SDK's native core can't run here): a
 * message that arrived in the background and the receive option of its group. No offline push reaches
 * this stand-in, so showing one posts nothing.
 */
package com.tencent.imsdk;

import android.content.Context;

public class TIMOfflinePushNotification {

    private final TIMGroupReceiveMessageOpt groupReceiveMsgOpt;

    public TIMOfflinePushNotification(TIMGroupReceiveMessageOpt groupReceiveMsgOpt) {
        this.groupReceiveMsgOpt = groupReceiveMsgOpt;
    }

    public TIMGroupReceiveMessageOpt getGroupReceiveMsgOpt() {
        return groupReceiveMsgOpt;
    }

    public void doNotify(Context context, int iconId) {
    }
}
