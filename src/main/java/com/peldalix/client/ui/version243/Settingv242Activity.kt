/*
 * Runs the settings screen. initData restores the logged-in user, shows the avatar, app version
 * and image cache size, and wires the back action, the avatar picker and a push-notification
 * switch stored under SETTINGMENT_SWITCH. Row taps go to onclick, which dispatches by view
 * identity to other screens or to a logout confirmation. Changing the avatar is a chain:
 * TakePhotoActivity returns an image path to onActivityResult, the saved file is uploaded through
 * DataPresenter (callback id 0), and on success AvatarApi applies it (callback id 1), which sets
 * uploadDone. The progress HUD covers each network step and is dismissed when the chain finishes,
 * gets a non-success code or throws.
 */
package com.peldalix.client.ui.version243

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.Switch
import cn.droidlover.xdroidmvp.imageloader.ILFactory
import cn.droidlover.xdroidmvp.kit.GlideCacheUtil
import cn.droidlover.xdroidmvp.kit.JSONUtil
import cn.droidlover.xdroidmvp.net.NetBaseCallBack
import cn.jpush.android.api.JPushInterface
import com.bigkoo.svprogresshud.SVProgressHUD
import com.peldalix.client.App
import com.peldalix.client.R
import com.peldalix.client.kit.BitmapFiles
import com.peldalix.client.kit.CommonUtils
import com.peldalix.client.kit.DeviceInfo
import com.peldalix.client.kit.SharedPrefsUtil
import com.peldalix.client.kit.UserSession
import com.peldalix.client.model.LoginResults
import com.peldalix.client.model.UploadResults
import com.peldalix.client.presenter.AvatarApi
import com.peldalix.client.presenter.DataPresenter
import com.peldalix.client.ui.TakePhotoActivity
import com.peldalix.client.ui.WebActivity
import com.peldalix.client.ui.base.Basev1Activity
import com.peldalix.client.ui.maintab.MainActivity
import com.peldalix.client.ui.personalcenter.AboutAppActivity
import com.peldalix.client.ui.user.EditUserInfoActivity
import com.peldalix.client.ui.user.ForgetPwdActivity
import com.peldalix.client.ui.user.StoreInfoActivity
import com.peldalix.client.widget.CustomTitlebar
import com.peldalix.client.widget.dialog.ConfirmDialog
import com.tencent.imsdk.TIMCallBack
import com.thefinestartist.utils.preferences.PreferencesUtil
import kotlinx.android.synthetic.main.activity_settingv242.*

class Settingv242Activity : Basev1Activity(), NetBaseCallBack {
    companion object {
        /**
         * Once an avatar update completes this stays true for the life of the process, since
         * nothing here resets it; needRefresh reports any update since the class loaded.
         */
        var uploadDone = false
        val launcher = this
        fun needRefresh() = uploadDone
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, Settingv242Activity::class.java))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_settingv242
    }

    // Lets another screen ask this running instance to log out by delivering an intent whose
    // boolean extra out is true.
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent!!.getBooleanExtra("out", false)) {
            this.logout()
        }
    }

    // Created in initData; logout and the upload chain both use it, so neither may run before
    // initData.
    private lateinit var progressHud: SVProgressHUD
    // Parsed from the saved login JSON. Later reads unwrap it with !!, so they assume parsing
    // produced a user.
    private var loginUser: LoginResults.ObjBean? = null
    override fun initData(savedInstanceState: Bundle?) {
        var json = SharedPrefsUtil.getValue("saveLoginUserData", "")!!.toString()
        loginUser = JSONUtil.fromJson(json, LoginResults.ObjBean::class.java)
        progressHud = SVProgressHUD(this)
        CommonUtils.setImmersiveBar(this, nav)

        ILFactory.getLoader().loadNet(shop_image, App.userToken, App.headPhotoOptions)

        (aboutapp.getrighttextview()).text = "V " + DeviceInfo.getVersionName(this)

        // The cache-size lookup and the listener setup share one try, so an exception skips both
        // and leaves clear_cache without a listener.
        try {
            cache_size.text = GlideCacheUtil.getInstance().getCacheSize(this)
            clear_cache.let {
                it.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        GlideCacheUtil.getInstance().clearImageAllCache(this@Settingv242Activity);
                        // The size is read again after clearing so the label shows the emptied
                        // cache.
                        cache_size.text = GlideCacheUtil.getInstance().getCacheSize(this@Settingv242Activity)
                    }
                })
            }
        } catch (ex: Exception) {
        }

        nav.let {
            it.setAction(object : CustomTitlebar.ActionListener {
                override fun performAction(p0: View?) {
                    finish()
                }
            })
        }

        pic_bg.let {
            it.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Request code 0 routes the result to the avatar branch of onActivityResult;
                    // the zero transition arguments suppress the switch animation.
                    startActivityForResult(Intent(this@Settingv242Activity, TakePhotoActivity::class.java), 0)
                    overridePendingTransition(0, 0);
                }
            })
        }//头像更换

        switch_bt.let {
            it.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val s: Switch = switch_bt
                    // A Switch toggles before its click listener runs, so isChecked is already the
                    // new state. Off stores false, clears the JPush tags and alias with sequence
                    // 0, and stops push. On stores true and resumes push only if it had been
                    // stopped.
                    if (!s.isChecked) {
                        PreferencesUtil.put("SETTINGMENT_SWITCH", false)
                        JPushInterface.cleanTags(this@Settingv242Activity, 0)
                        JPushInterface.deleteAlias(this@Settingv242Activity, 0)
                        JPushInterface.stopPush(applicationContext);
                    } else {
                        PreferencesUtil.put("SETTINGMENT_SWITCH", true)
                        if (JPushInterface.isPushStopped(applicationContext)) {
                            JPushInterface.resumePush(applicationContext);
                        }
                    }
                }
            })
        }
        // Restores the switch from the stored preference, defaulting to on when nothing was saved.
        // Setting isChecked does not fire the click listener, so opening the screen leaves push
        // state unchanged.
        if (PreferencesUtil.get("SETTINGMENT_SWITCH", true)) {
            switch_bt.let {
                it.isChecked = true
            }
        } else {
            switch_bt.let {
                it.isChecked = false
            }
        }
    }

    // Compares the tapped view by reference (===) against each row; a view that matches none of
    // them does nothing.
    fun onclick(view: View) {
        if (view === aboutapp) {
            startActivity(Intent(this, AboutAppActivity::class.java))
        } else if (view === account) {
            StoreInfoActivity.start(this)
        } else if (view === personalsetting) {
            EditUserInfoActivity.launch(this)
        } else if (view === out_loggin) {
            // The cancel and OK labels are passed in the same order as emptyListener and
            // logoutListener, so only confirming logs out.
            ConfirmDialog.show(this,
                    getString(R.string.msg_notification_titile),
                    getString(R.string.msg_exit_app_content),
                    getString(R.string.msg_cancel), getString(R.string.msg_ok), emptyListener, logoutListener)
        } else if (view === password) {
            ForgetPwdActivity.launchWithType(this, loginUser!!.id)
        } else if (view === pingjia) {
            WebActivity.start(this,
                    "https://appgallery.cloud.huawei.com/uowap/index.html#/detailApp/APP_ID?source=appshare&subsource=APP_ID&shareTo=weixin&locale=zh_CN",
                    "示例应用");
        } else if (view === changenumber) {
            //更换手机号
            ChangeNumberActivity.launch(this)
        }
    }

    // The HUD stays up until the session callback answers. Success calls MainActivity.launchOut
    // and finishes this screen; an error only dismisses the HUD and leaves the user here.
    private fun logout() {
        progressHud.showWithStatus("正在退出")
        UserSession().logoutWithCallback(this, object : TIMCallBack {
            override fun onSuccess() {
                progressHud.dismiss()
                MainActivity.launchOut(this@Settingv242Activity)
                finish()
            }

            override fun onError(code: Int, les: String?) {
                progressHud.dismiss()
            }
        })
    }

    private val emptyListener = object : View.OnClickListener {
        override fun onClick(p0: View?) {

        }
    }
    private val logoutListener = object : View.OnClickListener {
        override fun onClick(p0: View?) {
            logout()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            0 -> {
                // Proceeds only on a confirmed result with data. The picked image is saved through
                // BitmapFiles, shown at once as a local preview, and that saved path is what gets
                // uploaded.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val imagepth = data.getStringExtra("imagepth")
                    val bitmappath = BitmapFiles.saveBitmap(imagepth)
                    val bitmap = BitmapFactory.decodeFile(bitmappath)
                    shop_image.let {
                        it.setImageBitmap(bitmap)
                    }
                    showWaitingHud()
                    // Callback id 0 marks the file-upload step in baseCallback.
                    DataPresenter.uploadImage(bitmappath, 0, this, this)
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun showWaitingHud() {
        progressHud.showWithStatus("请稍候")

    }

    // Callback ids drive the avatar chain. Any exception, such as a failed cast or an empty obj
    // list, dismisses the HUD so it is not left spinning.
    override fun baseCallback(data: Any?, id: Int) {
        try {
            when (id) {
                0 -> {//上传头像
                    var data = data as UploadResults
                    // S_000001 counts as success. The first entry of obj goes to AvatarApi with
                    // callback id 1, and the HUD stays up across that second call.
                    if (data.code == "S_000001") {
                        var userid = loginUser!!.id
                        var avatar = data.obj.get(0)
                        AvatarApi.uploadAvatar(userid, avatar, 1, this, this)
                    } else {
                        progressHud.dismiss()
                        CommonUtils.showToast(data.msg)
                    }
                }
                1 -> {//更新头像
                    // Flags the avatar change for needRefresh before the HUD is hidden, ending the
                    // chain.
                    uploadDone = true
                    progressHud.dismiss()
                }
            }
        } catch (ex: Exception) {
            progressHud.dismiss()
        }
    }

}
