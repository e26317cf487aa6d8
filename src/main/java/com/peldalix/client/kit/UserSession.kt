/*
 * Saves a login into preferences and App fields, and logs the user out of push, the TLS login, the
 * IM SDK and local storage. clearSession wipes push tags and alias, stored login keys,
 * preferences, App session fields and the tables in clearDatabase. logout2 clears only part of
 * that and does not wait for the IM logout. logoutWithCallback reports once, through the IM
 * result, a thrown exception or a 2000 ms fallback, whichever comes first.
 */
package com.peldalix.client.kit

import android.app.Activity
import android.content.Context
import android.os.Handler
import cn.jpush.android.api.JPushInterface
import com.google.gson.Gson
import com.peldalix.client.App
import com.peldalix.client.model.GoodsDetailResults
import com.peldalix.client.model.LoginResults
import com.peldalix.client.model.MemberaddressResults
import com.peldalix.client.model.dbmodel.WeiLogdinResult
import com.peldalix.client.model.singleton.Log_collectBean
import com.peldalix.client.ui.maintab.MainActivity
import com.tencent.imsdk.TIMCallBack
import com.tencent.imsdk.TIMManager
import com.tencent.qcloud.timchat.model.FriendshipInfo
import com.tencent.qcloud.timchat.model.GroupInfo
import com.tencent.qcloud.timchat.model.UserInfo
import com.tencent.qcloud.tlslibrary.service.TlsBusiness
import org.litepal.LitePal
import java.util.concurrent.atomic.AtomicBoolean

class UserSession {

    /**
     * Deletes all rows of these four LitePal tables; every logout path runs it, including when a
     * step throws.
     */
    private fun clearDatabase() {
        LitePal.deleteAll(GoodsDetailResults.GoodsExtend::class.java)
        LitePal.deleteAll(WeiLogdinResult.WeiLogdin::class.java)
        LitePal.deleteAll(MemberaddressResults.ObjBean::class.java)
        LitePal.deleteAll(Log_collectBean.Log_collect.LiveDataBean::class.java)
    }

    /** Push tags and alias, stored login keys, the session fields and the database. */
    private fun clearSession(context: Context) {
        JPushInterface.cleanTags(context, 0)
        JPushInterface.deleteAlias(context, 0)
        SharedPrefsUtil.remove2("saveLoginUserData")
        SharedPrefsUtil.remove2("tencent_islogin_sig")
        SharedPrefsUtil.remove2("tencent_islogin_sig_d")
        SharedPrefsUtil.clear2()
        App.currentUser = null
        App.userSessionData = null
        App.userSessionKey = null
        App.userSessionSig = null
        clearDatabase()
    }

    /**
     * Gives no result to the caller. Unlike clearSession, it leaves other preferences and App's
     * session data, key and sig fields in place. If any step throws, the current user and tables
     * are still cleared.
     */
    fun logout2(context: Context) {
        JPushInterface.cleanTags(context, 0)
        JPushInterface.deleteAlias(context, 0)
        SharedPrefsUtil.remove2("saveLoginUserData")
        SharedPrefsUtil.remove2("tencent_islogin_sig")
        SharedPrefsUtil.remove2("tencent_islogin_sig_d")

        try {
            TlsBusiness.logout(UserInfo.getInstance().id)
            UserInfo.getInstance().id = null
            FriendshipInfo.getInstance().clear()
            GroupInfo.getInstance().clear()

            App.currentUser = null
            clearDatabase()

            TIMManager.getInstance().logout(EmptyLogoutCallback())

        } catch (e: Exception) {
            App.currentUser = null
            clearDatabase()
        }

    }

    fun logoutWithCallback(context: Context, callbacks: TIMCallBack) {
        // Handler() binds to the calling thread's Looper, so this must be called on a thread that
        // has one, and the fallback runs there.
        val handler = Handler()
        // The caller is notified only once, by whichever path answers first.
        val done = AtomicBoolean(false)
        val once = object : TIMCallBack {
            override fun onSuccess() {
                if (done.compareAndSet(false, true)) callbacks.onSuccess()
            }

            override fun onError(code: Int, desc: String?) {
                if (done.compareAndSet(false, true)) callbacks.onError(code, desc)
            }
        }
        // Fallback: if the IM logout has not answered within 2000 ms, local session data is
        // cleared and the caller is told logout succeeded.
        val fallback = object : TIMCallBack {
            override fun onSuccess() {
                if (!done.compareAndSet(false, true)) return
                clearSession(context)
                callbacks.onSuccess()
            }

            override fun onError(code: Int, desc: String?) {
            }
        }
        handler.postDelayed(DelayedCallback(fallback), 2000)
        try {
            TlsBusiness.logout(UserInfo.getInstance().id)
            UserInfo.getInstance().id = null
            FriendshipInfo.getInstance().clear()
            GroupInfo.getInstance().clear()

            (TIMManager.getInstance()).logout(object : TIMCallBack {
                override fun onSuccess() {
                    // Session data is cleared before the caller hears of success, so the caller
                    // already sees a logged-out App.
                    clearSession(context)
                    once.onSuccess()
                    // This handler holds only the fallback, so clearing it stops the fallback from
                    // running after this answer.
                    handler.removeCallbacksAndMessages(null)
                }

                override fun onError(code: Int, desc: String?) {
                    once.onError(code, desc)
                    handler.removeCallbacksAndMessages(null)
                }
            })

        } catch (e: Exception) {
            // If any logout step throws, local data is still cleared and the caller is told the
            // logout succeeded.
            clearSession(context)
            once.onSuccess()
            handler.removeCallbacksAndMessages(null)
        }

    }

    /**
     * Stores the login as JSON and the mobile number under userID. It then sets the App login bean
     * and a new UserInfo built from its id, storeid and VIP fields, and opens the main screen.
     * context must be an Activity because it is cast before launching.
     */
    fun saveLogin(userInfo: LoginResults.ObjBean, context: Context) {
        SharedPrefsUtil.putValue("saveLoginUserData",
                Gson().toJson(userInfo))
        SharedPrefsUtil.putValue("userID", userInfo.mobile)
        App.getInstance().loginBean = userInfo
        App.currentUser = com.peldalix.client.model.UserInfo(App.getInstance().loginBean.id,
                App.getInstance().loginBean.storeid,
                App.getInstance().loginBean.fgViprules,
                App.getInstance().loginBean.fgVipgoods)
        MainActivity.launch(context as Activity)
    }

    private class EmptyLogoutCallback : TIMCallBack {
        override fun onSuccess() {

        }

        override fun onError(code: Int, msg: String?) {
        }
    }

    /**
     * Calls the wrapped callback's onSuccess when run; the fallback's onSuccess acts only if no
     * answer has come yet.
     */
    private class DelayedCallback internal constructor(private val callback: TIMCallBack) : Runnable {

        override fun run() {
            callback.onSuccess()
        }
    }
}
