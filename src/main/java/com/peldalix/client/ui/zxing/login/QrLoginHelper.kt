/*
 * Sends a scanned QR code with the current user's store id to a status query and shows the reply
 * in a progress HUD. Only replies tagged 1 are handled: code "1" shows its message as success, and
 * any other code shows it as an error.
 */
package com.peldalix.client.ui.zxing.login

import android.content.Context

import cn.droidlover.xdroidmvp.net.NetBaseCallBack

import com.bigkoo.svprogresshud.SVProgressHUD
import com.peldalix.client.presenter.ApiCalls
import com.peldalix.client.model.BaseResults
import com.peldalix.client.model.LoginResults
import com.peldalix.client.ui.maintab.MainActivity

/**
 * 扫描二维码登录帮助类
 */
class QrLoginHelper(private val context: Context) {

    val progressHud: SVProgressHUD

    init {
        progressHud = SVProgressHUD(context)
    }

    /**
     * 扫描二维码回调
     */
    private val callback = object : NetBaseCallBack {
        override fun baseCallback(obj: Any?, tag: Int) {
            if (tag == 1) {
                val results = obj as BaseResults

                if (results.code == "1") {
                    progressHud.showSuccessWithStatus(results.msg)
                } else {
                    progressHud.showErrorWithStatus(results.msg)
                }
            }
        }
    }

    /**
     * 二维码登录
     *
     * @param qrcode 二维码
     */
    fun loginWithQrCode(qrcode: String) {
        val localInfo: LoginResults.ObjBean = MainActivity.currentUser
        // The store id goes through toInt() and back to text, so the query gets its integer form;
        // the same callback receives the reply.
        ApiCalls.queryStatus(qrcode, localInfo.storeid.toInt().toString(), callback)
    }
}
