/*
 * Shows a body-health report: initData loads the saved login user and calls loadHealthCheck, which
 * sends a health-check request tagged 1 with this activity as the callback. The server's reply
 * arrives in baseCallback. It fills the BMI, weight-range and waist-hip views, colours them by the
 * returned bmi_flag, shows the weight in one of four text views, and builds a row of recommended
 * article cards. Both the title-bar action and the back key open MainActivity.
 */
package com.peldalix.client.ui.version243submeal

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import cn.droidlover.xdroidmvp.imageloader.ILFactory
import cn.droidlover.xdroidmvp.kit.JSONUtil
import cn.droidlover.xdroidmvp.net.NetBaseCallBack

import com.peldalix.client.App
import com.peldalix.client.R
import com.peldalix.client.kit.CommonUtils
import com.peldalix.client.kit.SharedPrefsUtil
import com.peldalix.client.model.HealthCheckResults
import com.peldalix.client.model.LoginResults
import com.peldalix.client.model.parameter.HealthCheckParameter
import com.peldalix.client.presenter.ApiCalls
import com.peldalix.client.ui.base.Basev1Activity
import com.peldalix.client.ui.maintab.MainActivity
import com.peldalix.client.ui.version243.PshareCommentsv1Activity
import com.peldalix.client.widget.CustomTitlebar

import kotlinx.android.synthetic.main.activity_health.*
import kotlinx.android.synthetic.main.summary_item_blow.view.*

class HealthActivity : Basev1Activity(), NetBaseCallBack {
    // 0 = normal, 1 = overweight, 2 = obese, 3 = underweight
    private var flagType = 0
    // Assigned only in baseCallback for tag 1, so applyBmiColor and showWeightText must not run
    // before a reply has arrived.
    lateinit var results: HealthCheckResults

    // Parsed from shared preferences in initData, which must happen before loadHealthCheck reads
    // id and storeid from it.
    private lateinit var localinfor: LoginResults.ObjBean

    // Only tag 1 is handled, matching the tag passed in loadHealthCheck; other tags are ignored.
    // Each Color.parseColor call throws if the server sends a colour string it cannot parse.
    override fun baseCallback(obj: Any?, tag: Int) {
        when (tag) {
            1 -> {
                results = obj as HealthCheckResults
                bmi.text = results.data.bmi.toString()
                applyBmiColor(bmi)
                bmi_flag.text = results.data.bmi_flag.toString()
                applyBmiColor(bmi_flag)
                showWeightText(flagType)
                range_normal0.text = results.data.range_ps.toString()
                range_normal0.setTextColor(Color.parseColor(results.data.color_ps))
                wz_normal0.text = results.data.wz_ps.toString()
                wz_normal0.setTextColor(Color.parseColor(results.data.color_ps))
                range_normal.text = results.data.range_normal.toString()
                range_normal.setTextColor(Color.parseColor(results.data.color_normal))
                wz_normal.text = results.data.wz_normal.toString()
                wz_normal.setTextColor(Color.parseColor(results.data.color_normal))
                range_fat.text = results.data.range_fat.toString()
                range_fat.setTextColor(Color.parseColor(results.data.color_fat))
                wz_fat.text = results.data.wz_fat.toString()
                wz_fat.setTextColor(Color.parseColor(results.data.color_fat))
                range_obesity.text = results.data.range_obesity.toString()
                range_obesity.setTextColor(Color.parseColor(results.data.color_obesity))
                wz_obesity.text = results.data.wz_obesity.toString()
                wz_obesity.setTextColor(Color.parseColor(results.data.color_obesity))
                weight_standard.text = results.data.weight_standard.toString()
                weight_cosmetology.text = results.data.weight_cosmetology.toString()
                rate_waist_hip.text = results.data.rate_waist_hip.toString()
                rate_waist_hip_tips.text = results.data.rate_waist_hip_tips.toString()
                content.text = results.data.content.toString()


                // Clearing first means a repeated callback replaces the cards instead of adding to
                // them.
                scroll_container.removeAllViews()
                for (i in results.data.recommend) {
                    // With no parent, the layout's own size is not applied, so each card is given
                    // fixed x432 by x588 dimensions.
                    val item = layoutInflater.inflate(R.layout.summary_item_blow, null)
                    item.layoutParams = LinearLayout.LayoutParams(resources.getDimension(R.dimen.x432).toInt(),
                            resources.getDimension(R.dimen.x588).toInt())

                    ILFactory.getLoader().loadNet(item.cover_img, i.cover_img, App.loadingOptions)

                    scroll_container.addView(item)
                    item.setOnClickListener {
                        // Inside this lambda, this is the activity, and each card captures its own
                        // article_id.
                        PshareCommentsv1Activity.start3(this, i.article_id.toString())
                    }
                }

            }

        }
    }

    // Chooses a view by flag: 0 uses showtext1, 1 uses showtext2, 3 uses showtext0, and any other
    // value, including 2, uses showtext3. Only the chosen view is made visible.
    private fun showWeightText(i: Int) {
        if (i == 0) {
            showtext1.visibility = View.VISIBLE
            showtext1.text = results.data.weight.toString()
        } else if (i == 1) {
            showtext2.visibility = View.VISIBLE
            showtext2.text = results.data.weight.toString()
        } else if (i == 3) {
            showtext0.visibility = View.VISIBLE
            showtext0.text = results.data.weight.toString()
        } else {
            showtext3.visibility = View.VISIBLE
            showtext3.text = results.data.weight.toString()
        }

    }

    // Starts the screen with an empty intent, because everything it needs comes from preferences
    // and the network.
    companion object Launcher {
        fun start(activity: Activity) {
            val intent = Intent(activity, HealthActivity::class.java)

            activity.startActivity(intent)
        }
    }


    // Compares bmi_flag with three fixed labels to pick a colour and flagType. Any other label,
    // including an unexpected one, falls into the last branch with color_obesity and flag 2.
    fun applyBmiColor(txtview: TextView) {
        if (results.data.bmi_flag.toString() == "正常") {
            txtview.setTextColor(Color.parseColor(results.data.color_normal))
            flagType = 0
        } else if (results.data.bmi_flag.toString() == "偏胖") {
            txtview.setTextColor(Color.parseColor(results.data.color_fat))
            flagType = 1
        } else if (results.data.bmi_flag.toString() == "偏瘦") {
            txtview.setTextColor(Color.parseColor(results.data.color_ps))
            flagType = 3
        } else {
            txtview.setTextColor(Color.parseColor(results.data.color_obesity))
            flagType = 2
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_health
    }

    override fun initData(savedInstanceState: Bundle?) {
        CommonUtils.setImmersiveBar(this, nav)
        val localInfo = SharedPrefsUtil.getValue("saveLoginUserData", "")
        // The !! throws if the stored value is null; the empty default still reaches the JSON
        // parser.
        this.localinfor = JSONUtil.fromJson(localInfo!!.toString(), LoginResults.ObjBean::class.java)
        loadHealthCheck()
        nav.setAction(object : CustomTitlebar.ActionListener {
            override fun performAction(view: View?) {
                MainActivity.launch(this@HealthActivity)
            }
        })
    }

    private fun loadHealthCheck() {
        // The literal 1 is the tag that comes back into baseCallback, and this is passed both as
        // the context and as the NetBaseCallBack.
        ApiCalls.submitHealthCheck(
                localinfor.id,
                localinfor.storeid,
                HealthCheckParameter.getInstance(),
                1,
                this,
                this
        )
    }

    // super finishes this screen first, then MainActivity is launched, so back always lands on the
    // main tabs.
    override fun onBackPressed() {
        super.onBackPressed()
        MainActivity.launch(this)
    }
}
