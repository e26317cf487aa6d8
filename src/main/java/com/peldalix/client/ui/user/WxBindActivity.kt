/*
 * Lets the user bind a WeChat login by entering a phone number. Every edit re-checks the number,
 * and the confirm button is enabled only while it is valid. Confirming sends the number through
 * ApiCalls.wxLogin with tag 1, and this activity is passed in as the NetBaseCallBack. The reply
 * reaches baseCallback, which saves the login or reveals the create-account entry.
 */
package com.peldalix.client.ui.user

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import cn.droidlover.xdroidmvp.net.NetBaseCallBack
import com.alibaba.android.arouter.launcher.ARouter
import com.peldalix.client.R
import com.peldalix.client.kit.PhoneValidator
import com.peldalix.client.kit.UserSession
import com.peldalix.client.model.WXloginResults
import com.peldalix.client.presenter.ApiCalls
import com.peldalix.client.widget.CustomTitlebar
import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import kotlinx.android.synthetic.main.activity_wx_bind.*

class WxBindActivity : RxAppCompatActivity(), NetBaseCallBack {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_wx_bind)
    ARouter.getInstance().inject(this)
    nav.setAction(object : CustomTitlebar.OnActionClickListener {
      override fun performAction(view: View?) {
        finish()
      }
    })
    //绑定监听
    cet_user.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

      }

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

      }

      override fun afterTextChanged(s: Editable?) {
        // The whole current text is re-validated on each change, so the button follows the latest
        // input, including after a deletion.
        comfire.isEnabled = PhoneValidator.isValidPhone(s.toString())
      }
    })
    comfire.setOnClickListener(object : View.OnClickListener {
      override fun onClick(view: View?) {
        val cet_user = cet_user
        // This activity is passed twice, once as the context and once as the NetBaseCallBack whose
        // baseCallback handles the reply; 1 is the request tag.
        ApiCalls.wxLogin(cet_user.text.toString(), this@WxBindActivity, this@WxBindActivity, 1)
      }
    })
    to_create_user.setOnClickListener {
      CreateUserActivity.start(this@WxBindActivity)

    }
  }

  //已绑定时保存登录信息，否则显示创建账号入口
  override fun baseCallback(obj: Any?, tag: Int) {
    val resulte = obj as WXloginResults
    // Only type 0 saves the member; a null type or any other value, such as 1, shows the
    // create-account link.
    if (resulte.obj.type == null || resulte.obj.type != 0) {
      to_create_user.visibility = View.VISIBLE
    } else {
      val localuser = UserSession()
      localuser.saveLogin(resulte.obj.member, this@WxBindActivity)
      to_create_user.visibility = View.GONE
    }
  }


}
