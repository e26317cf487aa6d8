/*
 * Shows a side-by-side comparison of two meal records for the logged-in user. start() passes the
 * two record ids as intent extras. initData reads the saved login user and sends the comparison
 * request with tag 0. baseCallback fills the header and adds one row per data_list entry. Tapping
 * a row's tip icon opens one shared popup, and the window stays dimmed until that popup is
 * dismissed.
 */
package com.peldalix.client.ui.version243submeal

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import cn.droidlover.xdroidmvp.imageloader.ILFactory
import cn.droidlover.xdroidmvp.kit.JSONUtil
import cn.droidlover.xdroidmvp.net.NetBaseCallBack

import com.peldalix.client.App
import com.peldalix.client.R
import com.peldalix.client.presenter.ApiCalls
import com.peldalix.client.kit.CommonUtils
import com.peldalix.client.kit.SharedPrefsUtil
import com.peldalix.client.model.LoginResults
import com.peldalix.client.model.MealCompareResults
import com.peldalix.client.ui.base.Basev1Activity
import kotlinx.android.synthetic.main.activity_meal_vs.*
import kotlinx.android.synthetic.main.showtipspop_layout.view.*

class MealVSActivity : Basev1Activity(), NetBaseCallBack {

    lateinit var results: MealCompareResults

    private lateinit var loginInfo: LoginResults.ObjBean

    companion object {
        /**
         * Both ids travel as intent extras and are read back in requestData, so this is the way to
         * open the screen with its two records.
         */
        fun start(activity: Activity, record_id1: String, record_id2: String) {
            activity.startActivity(
                    Intent(activity, MealVSActivity::class.java).putExtra("record_id1", record_id1).putExtra("record_id2", record_id2)
            )
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_meal_vs
    }

    override fun initData(savedInstanceState: Bundle?) {

        CommonUtils.setImmersiveBar(this, nav)
        iv_nav_left.setOnClickListener {

            finish()
        }

        // The login user is parsed from the JSON stored under "saveLoginUserData"; its id goes
        // into the request, so this must run before requestData.
        loginInfo = JSONUtil.fromJson(SharedPrefsUtil.getValue("saveLoginUserData", "")!!.toString(), LoginResults.ObjBean::class.java)

        requestData()
    }

    private fun requestData() {
        // The tag 0 passed here is the value baseCallback switches on to recognise this response.
        ApiCalls.getMealCompare(loginInfo.getId(), intent.getStringExtra("record_id1"),
                intent.getStringExtra("record_id2"), 0, this, this)
    }

    override fun baseCallback(`object`: Any?, tag: Int) {
        when (tag) {
            0// meal comparison response
            -> {
                results = `object` as MealCompareResults
                ILFactory.getLoader().loadNet(head_img, results.data.user_info.head_img, App.loadingOptions)
                tv_nav_title.text = results.data.user_info.user_name
                dt11.text = results.data.user_info.dt11
                dt22.text = results.data.user_info.dt22
                yc1_cnt.text = results.data.user_info.yc1_cnt.toString()
                // Counts above zero use the server-supplied color_yc; zero or less falls back to
                // grey, e.g. yc1_cnt 0 shows "0" in #9E9E9E.
                yc1_cnt.setTextColor(if (results.data.user_info.yc1_cnt > 0) Color.parseColor(results.data.user_info.color_yc) else Color.parseColor("#9E9E9E"))
                yc2_cnt.text = results.data.user_info.yc2_cnt.toString()
                yc2_cnt.setTextColor(if (results.data.user_info.yc2_cnt > 0) Color.parseColor(results.data.user_info.color_yc) else Color.parseColor("#9E9E9E"))
                // Clearing first stops rows from piling up if the callback runs again.
                container.removeAllViews()
                results.data.data_list.forEach {

                    val view = layoutInflater.inflate(R.layout.record_vs_item, null)

                    val pro_val1 = view.findViewById<TextView>(R.id.pro_val1)
                    val pro_val2 = view.findViewById<TextView>(R.id.pro_val2)
                    val pro_name = view.findViewById<TextView>(R.id.pro_name)
                    val flag_image = view.findViewById<ImageView>(R.id.flag_image)
                    val image_tips = view.findViewById<ImageView>(R.id.image_tips)

                    pro_name.text = it.pro_name
                    pro_val1.text = it.pro_val1
                    pro_val2.text = it.pro_val2

                    // Only entries with a non-empty explanation get a tap handler on their tip
                    // icon.
                    if (it.pro_explain.isNotEmpty()) image_tips.setOnClickListener { _ ->
                        showTips(it.pro_explain)
                    };
                    // Flag 2 hides the arrow but keeps its space; flag 3 shows the up arrow, any
                    // other value the down arrow, and both tint the first value with the row's
                    // color.
                    if (it.flag != 2) {
                        flag_image.visibility = View.VISIBLE;
                        flag_image.setImageResource(if (it.flag == 3) R.drawable.ic_vs_up else R.drawable.ic_vs_down);
                        pro_val1.setTextColor(Color.parseColor(it.color));

                    } else {
                        flag_image.visibility = View.INVISIBLE;
                    }
                    container.addView(view)
                }
            }

        }
    }

    lateinit var view_pop: View

    fun getPopupWindow(): PopupWindow? {
        return popupWindow
    }

    // Created on the first tip and reused afterwards, so view_pop is inflated only once.
    private var popupWindow: PopupWindow? = null

    private fun showTips(explain: String) {
        if (popupWindow == null) {
            view_pop = layoutInflater.inflate(R.layout.showtipspop_layout, null)

            popupWindow = PopupWindow(
                    view_pop,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
            view_pop.image.setOnClickListener { getPopupWindow()!!.dismiss() }
        }

        // Each call only swaps the explanation text in the shared popup view.
        view_pop.text.text = explain

        popupWindow!!.isFocusable = true
        popupWindow!!.isOutsideTouchable = true
        // The popup is centred over the decor view and the window is dimmed to 0.7; the dismiss
        // listener restores 1, so both an outside touch and the close image undo the dimming.
        popupWindow!!.showAtLocation(window.decorView, Gravity.CENTER, 0, 0)
        //设置背景半透明
        setWindowAlpha(0.7f)
        popupWindow!!.setOnDismissListener { setWindowAlpha(1f) }

    }

    // Writing the attributes back to the window is what applies the new alpha to the whole
    // activity window.
    fun setWindowAlpha(alpha: Float) {
        val window = window
        val layoutParams = window.attributes
        layoutParams.alpha = alpha
        window.attributes = layoutParams
    }
}
