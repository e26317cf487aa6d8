/*
 * Shows one record's summary, fetched by record id: a header, a list of measurement rows and a
 * horizontal strip of recommended articles. initData reads the stored login user, sets up the
 * title bar and sends the request with this activity as callback, and baseCallback with tag 2
 * fills every view. Rows after the sixth start hidden, and bindUnfoldToggle shows or hides them
 * while sliding bottome_scroll by unfoldHeight with a spring. showTipsPopup reuses one PopupWindow
 * and dims the window while it is open.
 */
package com.peldalix.client.ui.version243

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import cn.droidlover.xdroidmvp.imageloader.ILFactory
import cn.droidlover.xdroidmvp.kit.JSONUtil

import com.facebook.rebound.SimpleSpringListener
import com.facebook.rebound.Spring
import com.facebook.rebound.SpringSystem
import com.peldalix.client.App
import com.peldalix.client.R
import com.peldalix.client.kit.CommonUtils
import com.peldalix.client.kit.SharedPrefsUtil
import com.peldalix.client.model.LoginResults
import com.peldalix.client.model.ShapeScoreResults
import com.peldalix.client.presenter.ApiCalls
import com.peldalix.client.ui.base.Basev1Activity
import com.peldalix.client.widget.CustomTitlebarv1
import cn.droidlover.xdroidmvp.net.NetBaseCallBack
import kotlinx.android.synthetic.main.activity_record_summary.*

class RecordSummaryActivity : Basev1Activity(), NetBaseCallBack {
    companion object {

        /**
         * The id travels as the "record_id" extra; loadSummary and the check_more handler read it
         * back with 0 as the default.
         */
        fun start(activity: Activity, record_id: Int) {
            activity.startActivity(Intent(activity, RecordSummaryActivity::class.java).putExtra("record_id", record_id))
        }
    }

    // Assigned only in baseCallback with tag 2; as a lateinit property, reading it before then
    // throws.
    lateinit var results: ShapeScoreResults
    // Parsed in initData, and its id and storeid feed the request in loadSummary, so it must be
    // set before loadSummary runs.
    lateinit var localinfor: LoginResults.ObjBean
    // Pixel distance bottome_scroll slides on expand: the x133 dimension times (row count - 4),
    // e.g. 10 rows with x133 = 133px gives 133 * 6 = 798. It stays 0 with six rows or fewer, which
    // makes the slide a no-op.
    var unfoldHeight = 0
    var unfoldState = 0     //0:收起   1:展开
    // Created lazily on the first showTipsPopup call, together with view_pop, then reused.
    var popupWindow: PopupWindow? = null
    lateinit var view_pop: View

    // Only tag 2 is handled and other tags are ignored; obj must be a ShapeScoreResults or the
    // cast throws ClassCastException.
    override fun baseCallback(obj: Any?, tag: Int) {

        when (tag) {
            2 -> {
                results = obj as ShapeScoreResults


                val headerObj = results.data.user_info
                nav.setTilte(headerObj.create_time)
                ILFactory.getLoader().loadNet(head_img, headerObj.head_img, App.headPhotoOptions)
                user_name.text = headerObj.user_name
                score.text = headerObj.score.toString()
                tips.text = headerObj.tips
                create_time.text = headerObj.create_time + "记录"
                beautician.text = headerObj.beautician
                yc_cnt.text = headerObj.yc_cnt.toString()
                // Color.parseColor throws IllegalArgumentException if yc_color is not a parseable
                // color string.
                yc_cnt.setTextColor(Color.parseColor(headerObj.yc_color))

                // The unfold control only appears when there are more than six rows, the same
                // threshold that hides rows below.
                if(results.data.data_list.size<=6){
                    unfold.visibility= View.GONE
                }else{
                    unfold.visibility= View.VISIBLE

                    try{
                        // If the dimension cannot be resolved, unfoldHeight falls back to 0, so
                        // the rows still toggle but nothing slides.
                        unfoldHeight = (resources.getDimension(R.dimen.x133)*(results.data.data_list.size-4)).toInt()
                    }catch (e: Exception){
                        unfoldHeight=0
                    }
                }

                // The count is 1-based, so index > 6 hides the seventh row onward.
                var index = 0
                // Clearing first keeps a repeated callback from appending duplicate rows.
                container.removeAllViews()
                for (item in results.data.data_list) {
                    index++
                    val container_item = layoutInflater.inflate(R.layout.summary_item, null)
                    val pro_name = container_item.findViewById<View>(R.id.pro_name) as TextView
                    val flag = container_item.findViewById<View>(R.id.flag) as TextView
                    val pro_val = container_item.findViewById<View>(R.id.pro_val) as TextView
                    val flag_image = container_item.findViewById<View>(R.id.flag_image) as ImageView

                    // The flag tag only shows and responds to clicks when flag_popup is 1, opening
                    // the popup with that row's data_popup.
                    if (item.flag_popup == 1) {
                        flag.visibility = View.VISIBLE
                        flag.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(view: View?) {
                                showTipsPopup(item.data_popup)
                            }
                        })
                    } else {
                        flag.visibility = View.GONE
                    }

                    (container_item.findViewById<View>(R.id.showtips) as ImageView).visibility = View.GONE

                    if (index > 6)
                        container_item.visibility = View.GONE

                    pro_name.text = item.pro_name
                    flag.text = item.pro_flag_tips
                    (flag.background as GradientDrawable).setColor(Color.parseColor(item.color))
                    pro_val.setTextColor(Color.parseColor(item.color))
                    pro_val.text = item.pro_val

                    // flag 3 shows an up arrow and flag 1 a down arrow; any other value keeps the
                    // layout's default image.
                    if (item.flag == 3) {
                        flag_image.setImageResource(R.drawable.ic_vs_up)
                    }
                    if (item.flag == 1) {
                        flag_image.setImageResource(R.drawable.ic_vs_down)
                    }

                    container.addView(container_item)
                }

                // Cleared for the same reason as container, so article cards are not duplicated.
                scroll_container.removeAllViews()
                title_recommend.text = results.data.recommend.title
                for (item in results.data.recommend.article_list) {

                    val container_item = layoutInflater.inflate(R.layout.summary_item_blow, null)
                    // Items inflated with a null parent have no layout params, so a fixed x432 by
                    // x588 size is set before adding.
                    container_item.layoutParams = LinearLayout.LayoutParams(resources.getDimension(R.dimen.x432).toInt(), resources.getDimension(R.dimen.x588).toInt())

                    val cover_img = container_item.findViewById<View>(R.id.cover_img) as ImageView
                    ILFactory.getLoader().loadNet(cover_img, item.cover_img, App.loadingOptions)
                    scroll_container.addView(container_item)

                    container_item.setOnClickListener {
                        // Opens the article by its id converted to a string.
                        PshareCommentsv1Activity.start3(this@RecordSummaryActivity, item.article_id.toString())
                    }
                }

                check_more.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        RecommendSizeActivity.start(this@RecordSummaryActivity, intent.getIntExtra("record_id", 0))
                    }
                })

                // Bound after the rows exist; the handler reads container's children at click
                // time.
                bindUnfoldToggle()
            }
        }
    }

    // Toggles unfoldState between 0 and 1 on each click, changing row visibility, the arrow icon
    // and the label, then animates the slide.
    private fun bindUnfoldToggle() {
        unfold.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                if (unfoldState == 0) {
                    unfoldState = 1

                    for (i in 0..(container.childCount - 1)) {
                        container.getChildAt(i).visibility = View.VISIBLE
                    }

                    dropdown.setImageResource(R.drawable.ic_drop_down_a_v242)
                    download_text.text = "收起"

                    // Each click builds a new SpringSystem and spring starting at 0; the update
                    // maps the value onto translationY from 0 up to unfoldHeight.
                    val float = SpringSystem.create().createSpring()

                    float.addListener(object : SimpleSpringListener() {
                        override fun onSpringUpdate(spring: Spring) {
                            val value = spring.currentValue.toFloat() * unfoldHeight
                            bottome_scroll.translationY = value
                        }
                    })


                    // Setting endValue starts the spring moving toward 1, which drives the
                    // updates.
                    float.endValue = 1.0
                } else {
                    unfoldState = 0
                    // the first six rows stay visible, as after loading
                    for (i in 0..(container.childCount - 1)) {
                        // Zero-based i >= 6 matches the one-based index > 6 used when the rows
                        // were built.
                        if (i >= 6)
                            container.getChildAt(i).visibility = View.GONE
                    }

                    dropdown.setImageResource(R.drawable.ic_drop_down_b_v242)
                    download_text.text = "展开更多数据"

                    val float = SpringSystem.create().createSpring()

                    float.addListener(object : SimpleSpringListener() {
                        override fun onSpringUpdate(spring: Spring) {
                            // Inverting the value moves translationY from unfoldHeight back down
                            // to 0 over the same 0-to-1 spring.
                            val value = (1f - spring.currentValue.toFloat()) * unfoldHeight
                            bottome_scroll.translationY = value
                        }
                    })


                    float.endValue = 1.0
                }
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_record_summary
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Reads the saved login JSON into ObjBean, which loadSummary needs for the user and store
        // ids.
        localinfor = JSONUtil.fromJson(SharedPrefsUtil.getValue("saveLoginUserData", "")!!.toString(), LoginResults.ObjBean::class.java)

        CommonUtils.setImmersiveBarColor(this, nav, resources.getColor(R.color.transparent))

        nav.setAction(object : CustomTitlebarv1.OnActionListener {
            override fun onAction(pos: View?) {
                // The title bar action opens WearRecordActivity.
                WearRecordActivity.launcher.start(this@RecordSummaryActivity)
            }
        })

        // The response arrives through baseCallback because this activity is passed as the
        // callback.
        loadSummary()
    }

    private fun loadSummary() {
        ApiCalls.getShapeScore(localinfor.id, localinfor.storeid, intent.getIntExtra("record_id", 0), this, this)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // super.onBackPressed finishes this activity, then WearRecordActivity is started.
        WearRecordActivity.launcher.start(this)
    }

    private fun showTipsPopup(data: ShapeScoreResults.DataBean.DataListBean.Data_popup) {

        // The first call inflates the layout, builds a focusable full-width popup and wires the
        // image to dismiss it; later calls skip this.
        if (popupWindow == null) {
            view_pop = layoutInflater.inflate(R.layout.showtipspop_layout_recordsumary, null)
            popupWindow = PopupWindow(view_pop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
            (view_pop.findViewById<View>(cn.jzvd.R.id.image) as ImageView).setOnClickListener {
                popupWindow!!.dismiss()
            }
        }
        // The texts are refilled on every call so the shared popup shows the clicked row's data.
        val text = view_pop.findViewById<View>(R.id.text) as TextView
        val text1 = view_pop.findViewById<View>(R.id.text1) as TextView
        val text2 = view_pop.findViewById<View>(R.id.text2) as TextView
        val text3 = view_pop.findViewById<View>(R.id.text3) as TextView

        text.text = data.title.toString()
        text1.text = data.tips1.toString()
        text2.text = data.tips2.toString()
        text3.text = data.tips3.toString()

        popupWindow!!.isFocusable = true
        popupWindow!!.isOutsideTouchable = false
        // Shown centered, using a newly inflated view as the anchor.
        popupWindow!!.showAtLocation(layoutInflater.inflate(R.layout.activity_mealdata_basic, null), Gravity.CENTER, 0, 0)
        // Dims the activity to 0.7 while the popup is open; the dismiss listener, set again on
        // each call, restores full opacity.
        setWindowAlpha(0.7f)

        popupWindow!!.setOnDismissListener {
            setWindowAlpha(1f)
        }
    }

    // The changed attributes must be assigned back to window.attributes for the new alpha to apply
    // to the whole window.
    fun setWindowAlpha(alpha: Float) {
        val lp = window.attributes
        lp.alpha = alpha
        window.attributes = lp
    }

}
