/*
 * Shows a preview page for an upcoming live broadcast: a web page from the intent in an AgentWeb
 * view, plus buttons to sign up, save or share a poster, and enter the stream. start() packs a URL
 * and a LiveData parcel into the launch bundle, and onCreate reads both before anything else. The
 * sign-status reply reaches baseCallback as tag 1 and fills signResults; the signup and share
 * buttons do nothing while it is still null. A signup tap flips is_signup locally and then sends
 * signUpLive, and the tag-2 reply reads that flipped flag to pick what to show. A poll of the live
 * list every 60 seconds keeps bt_tolive enabled or disabled, and onDestroy cancels it.
 */
package com.peldalix.client.ui.liveplay.advance

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebSettings
import android.widget.ImageView
import android.widget.LinearLayout
import cn.droidlover.xdroidmvp.imageloader.ILFactory
import cn.droidlover.xdroidmvp.log.XLog
import cn.droidlover.xdroidmvp.net.NetBaseCallBack
import com.gyf.immersionbar.ImmersionBar
import com.just.agentweb.AgentWeb
import com.peldalix.client.App
import com.peldalix.client.R
import com.peldalix.client.kit.ActivityLauncher
import com.peldalix.client.kit.ClickThrottle
import com.peldalix.client.kit.CommonUtils
import com.peldalix.client.kit.PhotoSaver
import com.peldalix.client.kit.PopupHelper
import com.peldalix.client.kit.ResourceUtil
import com.peldalix.client.kit.ScheduledPool
import com.peldalix.client.kit.SharedPrefsUtil
import com.peldalix.client.kit.bitmap.ScreenshotHelper
import com.peldalix.client.kit.bitmap.ScreenshotTask.ImageLoadListener
import com.peldalix.client.kit.share.ShareHelper
import com.peldalix.client.model.Is_live_signResults
import com.peldalix.client.model.LiveListResults
import com.peldalix.client.model.Live_signupResults
import com.peldalix.client.presenter.ApiCalls
import com.peldalix.client.presenter.HomePresenter2
import com.peldalix.client.ui.liveplay.PLVideoTextureWrapActivity
import com.peldalix.client.ui.liveplay.RTCStreamingaActivity
import com.peldalix.client.widget.CustomTitlebar
import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import kotlinx.android.synthetic.main.activity_advance_show.*
import java.io.File
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

class AdvanceShowActivity : RxAppCompatActivity(), NetBaseCallBack {
    /**
     * Returns signResults, which stays null until the tag-1 reply arrives, so every caller checks
     * it for null before using it.
     */
    fun getSignResults(): Is_live_signResults? {
        return signResults
    }

    /**
     * The latest signUpLive reply, read only in the tag-2 branch for the poster image and the
     * message.
     */
    private var signupResults: Live_signupResults? = null
    private var signResults: Is_live_signResults? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_advance_show)
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .titleBar(nav)
                .init()
        // Non-null asserted: an intent without a "LiveData" parcel throws here; start() always
        // supplies one.
        liveData = intent.getParcelableExtra<LiveListResults.LiveData>("LiveData")!!
        var id = liveData.id.toString()
        // This activity implements NetBaseCallBack, so the sign-status reply is handled in its own
        // baseCallback.
        ApiCalls.checkLiveSign(id, App.currentUser.uid.toString(), this, this)
        var agentweb = AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent(container, LinearLayout.LayoutParams(-1, -1))//传入AgentWeb 的父控件 ，如果父控件为 RelativeLayout ， 那么第二参数需要传入 RelativeLayout.LayoutParams ,第一个参数和第二个参数应该对应。
                .useDefaultIndicator()// 使用默认进度条

                .createAgentWeb()
                .ready().get()
        // No cache, so each opening fetches the page again.
        agentweb.agentWebSettings.webSettings.cacheMode = WebSettings.LOAD_NO_CACHE


        // The page URL comes from the "REGIONTWOID" extra that start() puts in.
        agentweb.urlLoader.loadUrl(intent.getStringExtra("REGIONTWOID"))
        var mWebView = agentweb.webCreator.webView
        val webSettings = mWebView.settings
        // JavaScript is turned on because the save handler calls the page functions hideinterval
        // and showinterval through javascript: URLs.
        webSettings.javaScriptEnabled = true

        agentweb.webCreator.webView.isDrawingCacheEnabled = true


        // Inflated once and shared: showPopHelper shows it, the tag-2 branch fills its image, and
        // its context is used for the gallery save.
        popview = LayoutInflater.from(this).inflate(R.layout.showpophelper_advanceshow, null)

        var popview3 = LayoutInflater.from(this).inflate(R.layout.showpophelper_advanceshow_save, null)
        popview3.findViewById<View>(R.id.save_photo)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (!ClickThrottle.isFastClick()) {
                    // The page's hideinterval runs before the capture and showinterval after it,
                    // and the view scrolls to the top first so the capture starts there.
                    agentweb.webCreator.webView.loadUrl("javascript:hideinterval()")
                    agentweb.webCreator.webView.scrollTo(0, 0)
                    // The capture waits 500 ms after the script call and the scroll, which gives
                    // the page that long to redraw.
                    Handler().postDelayed(object : Runnable {
                        override fun run() {

                            // The file name is fixed inside cacheDir, so each capture replaces the
                            // previous one.
                            var bitmappath = File(cacheDir, "bitmap.jpg").absolutePath

                            ScreenshotHelper.Builder(this@AdvanceShowActivity)
                                    .setView(agentweb.webCreator.webView) //传入view

                                    .setCaptureAll(true)

                                    .setSavePath(bitmappath) //文件存储地址

                                    .setListener(object : ImageLoadListener {
                                        override fun onError(errorCode: Int, msg: String) {
                                        }

                                        override fun onStart() {

                                        }

                                        // Success is judged only by whether the gallery path is
                                        // null; isSuccess is not read, and the bitmap is passed on
                                        // as it is, even when null.
                                        override fun onResult(bitmap: Bitmap?, isSuccess: Boolean) {
                                            var path = PhotoSaver.saveBitmapToGallery(popview.context, bitmap)
                                            XLog.d("Screenshot== $path")
                                            if (path != null) {
                                                CommonUtils.showToast("保存成功")

                                            } else {
                                                CommonUtils.showToast("保存失败")
                                            }
                                        }
                                    }) //回调bitmap。

                                    .build()

                                    .start()
                            // Runs in the same delayed task right after start() returns.
                            agentweb.webCreator.webView.loadUrl("javascript:showinterval()")
                        }

                    }, 500)

                }
            }
        })
        popview3.findViewById<View>(R.id.share_photo)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Sharing needs signResults because the share URL is its zb_detail_url; title and
                // content come from the intent's LiveData.
                if (!ClickThrottle.isFastClick() && getSignResults() != null) {

                    val title = liveData.title
                    val content = liveData.content
                    val webUrl2 = getSignResults()!!.data.zb_detail_url


                    var peldaLixShareHelper = ShareHelper(title, content, webUrl2)
                    peldaLixShareHelper.share(this@AdvanceShowActivity)
                }
            }
        })

        // Two popups: showPopHelper for the signup poster, savePopHelper for the save-and-share
        // sheet.
        showPopHelper = PopupHelper(this, popview)
        savePopHelper = PopupHelper(this, popview3)
        apply.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (!ClickThrottle.isFastClick() && getSignResults() != null) {
                    // A value of 1 means signed up. The local flag is flipped before the request:
                    // 1 becomes 0 and sends 2, and 0 becomes 1 and sends 1. The tag-2 branch then
                    // reads the new value, so a tap from 0 ends with the poster popup.
                    if (getSignResults()!!.data.is_signup == 1) {
                        getSignResults()!!.data.is_signup = 0

                        var id = liveData.id.toString()

                        ApiCalls.signUpLive(id, App.currentUser.uid.toString(), 2, this@AdvanceShowActivity, this@AdvanceShowActivity)

                    } else {
                        getSignResults()!!.data.is_signup = 1
                        var id = liveData.id.toString()

                        ApiCalls.signUpLive(id, App.currentUser.uid.toString(), 1, this@AdvanceShowActivity, this@AdvanceShowActivity)


                    }
                }

            }

        })
        load_image.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (!ClickThrottle.isFastClick()) {

                    // The sheet sits at the bottom of bg_all, offset by 72 dp converted to pixels.
                    savePopHelper.show(Gravity.BOTTOM, bg_all, CommonUtils.dp2px(this@AdvanceShowActivity, 72f).toInt())

                }
            }

        })
        bt_tolive.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // A viewer's tap is throttled by PLVideoTextureWrapActivity.start2 when the list
                // answers; a second check here would swallow an answer that comes within 300 ms.
                if (liveData.user_id != App.currentUser.uid.toString() || !ClickThrottle.isFastClick()) {
                    // The owner of the broadcast goes straight to RTCStreamingaActivity with role
                    // 1 and the live id. Any other user first reloads the live list to check
                    // whether the broadcast is live.
                    if (liveData.user_id == App.currentUser.uid.toString()) {
                        val intent = Intent(this@AdvanceShowActivity, RTCStreamingaActivity::class.java)
                        intent.putExtra("role", 1)
                        intent.putExtra("REGIONTWO", liveData.id.toString())
                        startActivity(intent)
                    } else {
                        HomePresenter2.loadLiveList(object : NetBaseCallBack {
                            override fun baseCallback(obj: Any?, tag: Int) {
                                try {
                                    if (obj != null) {

                                        var data = (obj as LiveListResults).data
                                        for (i in data) {
                                            // The first item with this id decides: db_statu "0"
                                            // together with statu 1 opens the player, and anything
                                            // else shows the not-started toast. Either way the
                                            // handler returns there, and a null reply shows
                                            // nothing.
                                            if (i.id == liveData.id) {
                                                if (i.getDb_statu() == "0" && i.getStatu() == 1) {
                                                    XLog.d("PLVideoTextureWrapActivity.luncher(AdvanceShowActivity@this, it)")

                                                    PLVideoTextureWrapActivity.start2(this@AdvanceShowActivity, i)
                                                } else {
                                                    CommonUtils.showToast("直播未开始")
                                                }

                                                return
                                            }

                                        }
                                        // Reached when no item in the list has this id.
                                        CommonUtils.showToast("直播未开始")
                                    }
                                } catch (e: Exception) {

                                    // Any exception, such as a failed cast, ends with the same
                                    // not-started toast.
                                    CommonUtils.showToast("直播未开始")
                                }
                            }
                        })
                    }
                }
            }
        });
        (nav as CustomTitlebar).setAction(object : CustomTitlebar.OnActionClickListener {
            // The title bar's action button closes the activity.
            override fun performAction(v: View?) {
                finish()
            }

        })
        // The first run has a delay of 0 and then repeats every 60 s until onDestroy cancels it.
        // The cast fits the result to the field's ScheduledFuture<Any> type.
        this.scheduledFuture = ScheduledPool.scheduler.scheduleAtFixedRate(object : Runnable {
            override fun run() {
                HomePresenter2.loadLiveList(object : NetBaseCallBack {
                    override fun baseCallback(obj: Any?, tag: Int) {
                        if (obj != null) {
                            try {
                                var data = (obj as LiveListResults).data
                                for (i in data) {
                                    if (i.id == liveData.id) {


                                        // For the owner the button state depends only on the
                                        // "pre_into_live" preference, not on the item's status.
                                        // True enables the button with the start-live label, and
                                        // false disables it with the enter-room label.
                                        if (liveData.user_id == App.currentUser.uid.toString()) {

                                            var sp = SharedPrefsUtil.getBoolean("pre_into_live", false)
                                            if (sp) {
                                                bt_tolive.isEnabled = true
                                                bt_tolive.setBackgroundResource(R.drawable.res_bt__intolive)
                                                bt_tolive.text = "开始直播"
                                                return
                                            } else {
                                                bt_tolive.isEnabled = false
                                                bt_tolive.setBackgroundResource(R.drawable.res_bt__intolive_nagtive)
                                                bt_tolive.text = "进入直播间"
                                                return
                                            }
                                        } else {
                                            // For a viewer the button is enabled only when
                                            // db_statu is "0" and statu is 1, the same test the
                                            // tap handler uses; the label is not changed.
                                            if (i.getDb_statu() == "0" && i.getStatu() == 1) {

                                                bt_tolive.isEnabled = true
                                                bt_tolive.setBackgroundResource(R.drawable.res_bt__intolive)
                                            } else {
                                                bt_tolive.isEnabled = false
                                                bt_tolive.setBackgroundResource(R.drawable.res_bt__intolive_nagtive)
                                            }

                                            return
                                        }

                                    }

                                }



                                // No item with this id disables the button; a null reply leaves
                                // the button as it is.
                                bt_tolive.isEnabled = false
                                bt_tolive.setBackgroundResource(R.drawable.res_bt__intolive_nagtive)


                            } catch (e: Exception) {


                                // An exception while reading the list also disables the button.
                                bt_tolive.isEnabled = false
                                bt_tolive.setBackgroundResource(R.drawable.res_bt__intolive_nagtive)
                            }
                        }
                    }
                })

            }
        }, 0, 60, TimeUnit.SECONDS) as ScheduledFuture<Any>
    }

    /**
     * Assigned at the end of onCreate and cancelled in onDestroy.
     */
    lateinit var scheduledFuture: ScheduledFuture<Any>


    override fun onDestroy() {
        super.onDestroy()
        // cancel(true) stops any later runs and may interrupt a run already in progress.
        scheduledFuture.cancel(true)
    }

    companion object {
        /**
         * Packs the URL and the LiveData into a Bundle under the two keys onCreate reads back.
         */
        fun start(activity: Context, url: String, date: LiveListResults.LiveData) {
            val intent = Bundle()
            intent.putString("REGIONTWOID", url)
            intent.putParcelable("LiveData", date)
            ActivityLauncher.launch(activity, AdvanceShowActivity::class.java, intent)
        }

    }

    /**
     * Assigned from the intent at the start of onCreate; every handler reads its id, user_id,
     * title and content.
     */
    lateinit var liveData: LiveListResults.LiveData

    lateinit var showPopHelper: PopupHelper
    lateinit var savePopHelper: PopupHelper

    lateinit var popview: View
    /**
     * Dispatches replies by tag: tag 1 is treated as the sign status and tag 2 as a signup result,
     * each cast to its type.
     */
    override fun baseCallback(obj: Any?, tag: Int) {
        when (tag) {
            1 -> {

                signResults = obj as Is_live_signResults
                // The icon follows is_signup. The apply and load_image views are shown only when
                // their string flags equal "1".
                if (signResults!!.data.is_signup == 1) {
                    apply.setImageResource(R.drawable.add_flow297black)
                } else
                    apply.setImageResource(R.drawable.add_flow297)

                CommonUtils.setVisible(apply, signResults!!.data.is_preheat_signup == "1")
                CommonUtils.setVisible(load_image, signResults!!.data.is_live_poster == "1")
            }
            2 -> {

                signupResults = obj as Live_signupResults
                // Decides from the flag flipped on tap, not from anything in signupResults. It
                // assumes signResults is set, which the apply tap required. When the flag is 1,
                // the reply's img is loaded into the popup and the popup is shown centred;
                // otherwise the reply's msg is shown as a toast.
                if (signResults!!.data.is_signup == 1) {
                    apply.setImageResource(R.drawable.add_flow297black)
                    ILFactory.getLoader().loadNet(popview.findViewById<View>(R.id.myimge) as ImageView?, signupResults!!.data.img, App.loadingOptions)
                    showPopHelper.show(Gravity.CENTER, bg_all, ResourceUtil.getDimension2(R.dimen.y1107).toInt())

                    // A new listener is set on each reply and replaces the earlier one; tapping
                    // the image closes the popup.
                    popview.findViewById<View>(R.id.myimge)!!.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View) {
                            showPopHelper.popupWindow!!.dismiss()
                        }
                    })
                } else {
                    apply.setImageResource(R.drawable.add_flow297)
                    CommonUtils.showToast(signupResults!!.msg)
                }
            }
        }

    }
}
