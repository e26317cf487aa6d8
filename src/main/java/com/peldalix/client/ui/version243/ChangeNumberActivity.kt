/*
 * Lets the user change their account's phone number. On creation it reads the saved login record,
 * then enables or disables the send-code button according to the phone field's length. It submits
 * the phone, SMS code and password together. btn_time asks for an SMS code, and btn_ok runs
 * checkInput before calling ApiCalls.submitUserInfo. Both requests report back through
 * baseCallback, told apart by tag. localinfor is loaded in onCreate and must be set before btn_ok
 * is tapped, because the submit reads its id.
 */
package com.peldalix.client.ui.version243

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import cn.droidlover.xdroidmvp.kit.JSONUtil
import cn.droidlover.xdroidmvp.net.NetBaseCallBack
import cn.droidlover.xdroidmvp.router.Router

import com.peldalix.client.R
import com.peldalix.client.presenter.ApiCalls
import com.peldalix.client.presenter.DataPresenter
import com.peldalix.client.kit.CommonUtils
import com.peldalix.client.kit.PhoneValidator
import com.peldalix.client.kit.SharedPrefsUtil
import com.peldalix.client.model.BaseResults
import com.peldalix.client.model.LoginResults
import com.peldalix.client.model.SmsCodeResults
import com.peldalix.client.widget.CustomTitlebar
import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import kotlinx.android.synthetic.main.activity_changenumber.*

class ChangeNumberActivity : RxAppCompatActivity(), TextWatcher, NetBaseCallBack {

    companion object Launcher {
        fun launch(activity: Activity) {
            // Opens this screen with an empty Bundle as its data.
            Router.newIntent(activity).to(ChangeNumberActivity::class.java).data(Bundle()).launch()
        }

    }

    // Cleared to an empty string whenever the phone field becomes blank.
    private var lastInput = ""
    // Tracks the last state set by enableSendCode or disableSendCode.
    private var countDownEnabled = false
    private lateinit var localinfor :LoginResults.ObjBean

    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (CommonUtils.isBlank(s.toString())) {
            lastInput = ""
        }
        //判断获取验证码是否可用
        if(btn_time.text==resources.getString(R.string.login_get_code_txt)) {
            // Only the length is checked here. With 10 characters the button is disabled, and with
            // 11 it is enabled. Whether the number is valid is checked later by PhoneValidator on
            // click.
            if (CommonUtils.isBlank(s.toString()) || s.toString().length != 11) {
                disableSendCode()
            } else {
                enableSendCode()
            }
        }

    }

    override fun baseCallback(obj: Any?, tag: Int) {
        // Tag 1 is treated as an SmsCodeResults reply and tag 2 as a BaseResults reply. Any other
        // tag is ignored.
        when (tag) {
            1-> CommonUtils.showToast((obj as SmsCodeResults).msg)
            2 -> {
                CommonUtils.showToast((obj as BaseResults).msg)
                // After 2000 ms it opens Settingv242Activity with the extra "out" set to true,
                // then closes this screen.
                Handler().postDelayed(object : Runnable {
                    override fun run() {
                        startActivity(Intent(this@ChangeNumberActivity, Settingv242Activity::class.java).putExtra("out",true))
                        finish()
                    }
                }, 2000)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_changenumber)
        // The saved login JSON is parsed into localinfor, whose id is sent when the form is
        // submitted.
        var obj = SharedPrefsUtil.getValue("saveLoginUserData", "")!!
        localinfor = JSONUtil.fromJson(obj.toString(), LoginResults.ObjBean::class.java)
        nav.setAction(object : CustomTitlebar.OnActionClickListener {
            override fun performAction(view: View?) {
                finish()
            }
        })
        edt_phone.addTextChangedListener(this)
        btn_time.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                if( PhoneValidator.isValidPhone(edt_phone.text.toString())){
                    DataPresenter.sendSmsCodeWithCallback(edt_phone.text.toString(), null, 3,this@ChangeNumberActivity,this@ChangeNumberActivity)
                }else{
                    CommonUtils.showToast("请输入正确的手机号")
                }
            }
        })
        // The send-code button starts out disabled until the phone field holds 11 characters.
        initSendCode()
        btn_ok.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                if(checkInput()){
                    var sid = localinfor.id
                    ApiCalls.submitUserInfo(sid,edt_phone.text.toString(),ct_code.text.toString(),pre.text.toString(),2,this@ChangeNumberActivity,this@ChangeNumberActivity)
                }
            }
        })
    }

    // Checks run in the order password, phone, code, and the first failure shows a toast and
    // returns false. For example, a 5-character password fails before the phone number is checked.
    private fun checkInput(): Boolean {
        if (pre.text.toString().length < 6) {
            CommonUtils.showToast("请输入密码")
            return false
        }
        if(!PhoneValidator.isValidPhone(edt_phone.text.toString())){
            CommonUtils.showToast("请输入正确的手机号")
            return false
        }
        if(ct_code.text.toString().length < 6){
            CommonUtils.showToast("请输入验证码")
            return false
        }

        return true
    }

    private fun initSendCode() {
        disableSendCode()
    }

    private fun enableSendCode() {
        countDownEnabled = true
        // Lets btn_time run its countdown once clicked.
        btn_time.setEnableCountDown(true)
        btn_time.setBackgroundResource(R.drawable.general_round_rectangle_enable_btn_bg)
        btn_time.setTextColor(resources.getColor(R.color.colorWhite))
    }

    private fun disableSendCode() {
        countDownEnabled = false
        btn_time.setEnableCountDown(false)
        btn_time.setBackgroundResource(R.drawable.general_round_rectangle_btn_bg)
        btn_time.setTextColor(resources.getColor(R.color.login_code_btn_text))
    }
}
