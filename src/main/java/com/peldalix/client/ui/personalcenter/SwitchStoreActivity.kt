/*
 * Switches the user's store by binding them to an invitor found by phone number. Every edit that
 * forms a valid phone number queries the invitor. The reply comes back to baseCallback with tag 1,
 * and showInvitor then shows either the beautician and store or a no-result text. Confirming sends
 * confirmAppoint with tag 2. That response logs the session out, and after two seconds the app
 * relaunches through MainActivity and this screen closes. svProgressHUD is shared by these steps:
 * the confirm tap shows it, and the logout result or a tag-100 callback dismisses it.
 */
package com.peldalix.client.ui.personalcenter

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import cn.droidlover.xdroidmvp.net.NetBaseCallBack
import com.bigkoo.svprogresshud.SVProgressHUD
import com.peldalix.client.R
import com.peldalix.client.kit.ActivityHandler
import com.peldalix.client.kit.CommonUtils
import com.peldalix.client.kit.KeyboardUtils
import com.peldalix.client.kit.PhoneValidator
import com.peldalix.client.kit.UserSession
import com.peldalix.client.model.BaseResults
import com.peldalix.client.model.InvitorResults
import com.peldalix.client.presenter.ApiCalls
import com.peldalix.client.ui.base.Basev2Activity
import com.peldalix.client.ui.maintab.MainActivity
import com.peldalix.client.ui.maintab.PersonalCenterFragment
import com.peldalix.client.widget.CustomTitlebar
import com.tencent.imsdk.TIMCallBack
import kotlinx.android.synthetic.main.activity_switch_store.*

/**
 * 切换门店
 */
class SwitchStoreActivity : Basev2Activity(), NetBaseCallBack {

    // Assigned at the start of initData, before any listener that uses it is set.
    private lateinit var svProgressHUD: SVProgressHUD
    override fun getLayoutId(): Int {
        return R.layout.activity_switch_store
    }

    override fun initData(bundle: Bundle?) {
        svProgressHUD = SVProgressHUD(this)
        findViewById<EditText>(R.id.cet_phone).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
            override fun afterTextChanged(s: Editable?) {
                if (PhoneValidator.isValidPhone(s.toString())) {
                    ApiCalls.getInvitor(this@SwitchStoreActivity, s.toString(), this@SwitchStoreActivity)
                } else {
                    // An invalid number calls showInvitor(null, false), which hides all three
                    // views. An earlier result therefore disappears as soon as the number stops
                    // being valid.
                    showInvitor(null, false)
                }
            }
        })

        nav.setAction(object : CustomTitlebar.ActionListener {
            override fun performAction(view: View?) {
                finish()
            }
        })

        // The current store title is read from PersonalCenterFragment.transferResults. If that is
        // null, store_name is left untouched.
        val transferResultss = PersonalCenterFragment.transferResults
        if (transferResultss != null) {
            findViewById<TextView>(R.id.store_name).text = transferResultss.obj.storeTitle
        }
    }

    override fun baseCallback(resp: Any?, tag: Int) {
        if (tag == 1) {
            showInvitor(resp as InvitorResults, true)
        }

        if (tag == 2) {
            val results = resp as BaseResults
            // On logout success the HUD closes and the relaunch waits 2000 ms. On logout error
            // only the HUD closes, and the user stays on this screen.
            UserSession().logoutWithCallback(this, object : TIMCallBack {
                override fun onSuccess() {
                    svProgressHUD.dismiss()
                    ActivityHandler(this@SwitchStoreActivity).postDelayed({
                        MainActivity.launchOut(this@SwitchStoreActivity)
                        finish()
                    }, 2000)
                }

                override fun onError(code: Int, desc: String?) {
                    svProgressHUD.dismiss()
                }
            })

        }

        // For tag 100 the HUD is dismissed only if it is showing.
        if (tag == 100) {
            if (svProgressHUD.isShowing) svProgressHUD.dismiss()
        }
    }

    private fun showInvitor(result: InvitorResults?, show: Boolean) {
        // Worked example: a reply with a null obj gives false, false, true. Both layouts are
        // hidden and results_infor is shown.
        CommonUtils.setViewVisible(findViewById<LinearLayout>(R.id.beautician_layout), (show && result != null && result.obj != null))
        CommonUtils.setViewVisible(findViewById<LinearLayout>(R.id.store_layout), (show && result != null && result.obj != null))
        CommonUtils.setViewVisible(findViewById<TextView>(R.id.results_infor), show && (result == null || result.obj == null))

        if (result != null && result.obj != null) {
            findViewById<TextView>(R.id.tv_beautician_name).text = result.obj.realname
            findViewById<TextView>(R.id.tv_store_name).text = result.obj.storename
            // The click listener is bound again for each shown result. Each binding captures its
            // result, so confirm uses the invitorid of the latest result.
            findViewById<TextView>(R.id.comfire).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val editText = findViewById<EditText>(R.id.cet_phone)
                    // The phone is checked again because the text may have changed after the
                    // result appeared.
                    if (PhoneValidator.isValidPhone(editText.text.toString())) {
                        KeyboardUtils.hideSoftInput(findViewById<EditText>(R.id.cet_phone))
                        svProgressHUD.showWithStatus("请稍候")
                        // Tag 2 routes the reply to the logout branch of baseCallback.
                        ApiCalls.confirmAppoint(result.obj.invitorid, this@SwitchStoreActivity, this@SwitchStoreActivity, 2)
                    } else {
                        CommonUtils.showToast("请填手机号")
                    }

                }
            })

        }
    }


}
