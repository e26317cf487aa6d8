/*
 * Shows a side-by-side comparison of two records. The launcher passes both record ids as extras.
 * initData restores the logged-in user from shared preferences, wires the title bar and then calls
 * requestContrast, which asks ApiCalls for the contrast data with this activity as the callback.
 * When baseCallback receives the response under id 2, it fills the header fields and rebuilds the
 * container with one inflated row per data_list item.
 */
package com.peldalix.client.ui.version243

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.droidlover.xdroidmvp.kit.JSONUtil
import cn.droidlover.xdroidmvp.net.NetBaseCallBack
import com.peldalix.client.R
import com.peldalix.client.kit.CommonUtils
import com.peldalix.client.kit.SharedPrefsUtil
import com.peldalix.client.model.ContrastDataResults
import com.peldalix.client.model.LoginResults
import com.peldalix.client.presenter.ApiCalls
import com.peldalix.client.ui.base.Basev1Activity
import com.peldalix.client.widget.CustomTitlebarv1
import kotlinx.android.synthetic.main.activity_record_vs.*

class RecordVSActivity : Basev1Activity(), NetBaseCallBack {

    companion object Launcher {
        /**
         * Both ids travel as Intent extras under the keys that requestContrast reads back, so the
         * two places must use the same key strings.
         */
        fun start(activity: Activity, record_id1: Int, record_id2: Int) {
            activity.startActivity(Intent(activity, RecordVSActivity::class.java)
                    .putExtra("record_id1", record_id1)
                    .putExtra("record_id2", record_id2))
        }
    }


    // Parsed from the JSON saved under saveLoginUserData in initData, so reading it before
    // initData runs throws UninitializedPropertyAccessException.
    lateinit var loginUser: LoginResults.ObjBean
    override fun getLayoutId(): Int {
        return R.layout.activity_record_vs
    }

    override fun initData(savedInstanceState: Bundle?) {
        var json = SharedPrefsUtil.getValue("saveLoginUserData", "")!!.toString()
        loginUser = JSONUtil.fromJson(json, LoginResults.ObjBean::class.java)
        CommonUtils.setImmersiveBarColor(this, nav, resources.getColor(R.color.transparent))
        nav.setAction(object : CustomTitlebarv1.OnActionListener {
            override fun performAction(view: View) {
                finish()
            }
        })
        // The request is sent only after nav is configured, so the response can safely set the
        // title on it.
        requestContrast()
    }

    private fun requestContrast() {
        // A missing extra falls back to 0, so a start without ids still sends a request with id 0.
        ApiCalls.getContrastData(intent.getIntExtra("record_id1", 0), intent.getIntExtra("record_id2", 0), this, this)
    }

    lateinit var contrastResults: ContrastDataResults
    // Only callback id 2 is handled and other ids are ignored; contrastResults stays uninitialized
    // until the first id-2 response.
    override fun baseCallback(`object`: Any?, id: Int) {
        when (id) {
            2 -> {
                contrastResults = `object` as ContrastDataResults
                var userInfo = contrastResults.data.user_info
                nav.setTilte(userInfo.user_name)
                dt2.text = userInfo.dt2
                dt1.text = userInfo.dt1
                fen1.text = userInfo.score1.toString()
                fen2.text = userInfo.score2.toString()
                tips.text = userInfo.tips
                dt11.text = userInfo.dt11
                dt22.text = userInfo.dt22
                yc1.text = userInfo.yc1.toString()
                yc2.text = userInfo.yc2.toString()
                // Clearing first keeps rows from piling up if the callback fires more than once.
                container.removeAllViews()
                var items = contrastResults.data.data_list
                var inflater = layoutInflater
                items.forEach {

                    val view = inflater.inflate(R.layout.record_vs_item, null)
                    val pro_val1 = view.findViewById<View>(R.id.pro_val1) as TextView
                    val pro_val2 = view.findViewById<View>(R.id.pro_val2) as TextView
                    val pro_name = view.findViewById<View>(R.id.pro_name) as TextView
                    val image_view = view.findViewById<View>(R.id.flag_image) as ImageView
                    pro_name.text = it.pro_name
                    pro_val1.text = it.pro_val1
                    pro_val2.text = it.pro_val2
                    // Flag 2 hides the arrow but keeps its space (INVISIBLE, not GONE). Flag 3
                    // shows the up arrow. Any other value, for example 1, shows the down arrow.
                    // Every non-2 flag also tints the first value with the item's color string.
                    if (it.flag == 2) {
                        image_view.visibility = View.INVISIBLE
                    } else {
                        image_view.visibility = View.VISIBLE
                        image_view.setImageResource(if (it.flag == 3) R.drawable.ic_vs_up else R.drawable.ic_vs_down)
                        // Color.parseColor throws IllegalArgumentException on a string it cannot
                        // parse, such as a value without a leading '#'.
                        pro_val1.setTextColor(Color.parseColor(it.color))
                    }

                    container.addView(view)
                }

            }
        }

    }


}
