/*
 * Sets up the chat module and opens goods chats with a given user. init passes the Application to
 * the chat module's context holder and foreground tracker. In the main process only, it also
 * registers a listener that turns offline pushes into system notifications. startChat opens a
 * one-to-one conversation that carries goods info and shows a toast if opening it throws.
 */
package com.peldalix.client.kit

import android.app.Application
import android.content.Context
import com.peldalix.client.R
import com.peldalix.client.kit.CommonUtils.showToast
import com.tencent.imsdk.TIMConversationType
import com.tencent.imsdk.TIMGroupReceiveMessageOpt
import com.tencent.imsdk.TIMManager
import com.tencent.imsdk.TIMOfflinePushListener
import com.tencent.imsdk.TIMOfflinePushNotification
import com.tencent.qalsdk.sdk.MsfSdkUtils
import com.tencent.qcloud.timchat.MyApplication
import com.tencent.qcloud.timchat.model.GoodsSimple
import com.tencent.qcloud.timchat.ui.ChatActivity
import com.tencent.qcloud.timchat.utils.Foreground

class ImUtils {
    companion object {
        private val TAG = ImUtils::class.java.simpleName

        fun init(context: Application) {
            MyApplication.setContext(context)
            Foreground.init(context)
            // Other processes of the app skip the offline push registration.
            if (MsfSdkUtils.isMainProcess(context)) {
                TIMManager.getInstance().setOfflinePushListener(OfflinePushHandler(context))
            }
        }

        fun startChat(context: Context, person: String, goodssimple: GoodsSimple.GoodsSimpleBean) {
            try {
                ChatActivity.navToChatGoods(context, person, TIMConversationType.C2C, goodssimple)

            } catch (e: Exception) {
                showToast("商家未上线")

            }

        }

        private class OfflinePushHandler(private val application: Application) : TIMOfflinePushListener {

            override fun handleNotification(notification: TIMOfflinePushNotification) {
                // A notification is shown only when the group's receive option is
                // ReceiveAndNotify; for any other option it is dropped.
                if (notification.groupReceiveMsgOpt == TIMGroupReceiveMessageOpt.ReceiveAndNotify) {
                    notification.doNotify(application, R.mipmap.ic_launcher)
                }
            }
        }
    }
}
