/*
 * Shows one meal record's summary: the record id passed through the intent, plus the logged-in
 * user's id and store id, are sent to the API, and the reply comes back through baseCallback with
 * tag 1. That reply fills the header, a list of value rows and a horizontal strip of recommended
 * articles. When there are more than six rows, the unfold bar toggles the extra rows and slides
 * the bottom area by unfoldOffset. Every view lookup goes through getCachedView, and localinfor
 * must be loaded in initData before requestSummary runs.
 */
package com.peldalix.client.ui.version243submeal

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import cn.droidlover.xdroidmvp.imageloader.ILFactory
import cn.droidlover.xdroidmvp.kit.JSONUtil
import cn.droidlover.xdroidmvp.net.NetBaseCallBack

import com.facebook.rebound.SimpleSpringListener
import com.facebook.rebound.Spring
import com.facebook.rebound.SpringSystem
import com.peldalix.client.App
import com.peldalix.client.R
import com.peldalix.client.presenter.ApiCalls
import com.peldalix.client.kit.StatusBarUtil
import com.peldalix.client.kit.SharedPrefsUtil
import com.peldalix.client.model.LoginResults
import com.peldalix.client.model.MealDetailsResults
import com.peldalix.client.ui.base.Basev1Activity
import com.peldalix.client.ui.version243.PshareCommentsv1Activity

class MealSummaryActivity:Basev1Activity(), NetBaseCallBack {

    /**
     * Holds the last reply; it is read only after the tag 1 callback has set it.
     */
    lateinit var results:MealDetailsResults
    /**
     * Created on the first showPopup call and reused afterwards, so every tip shares one window.
     */
    private var popupWindow: PopupWindow? = null
    lateinit var view_pop: View
    /**
     * Distance in pixels that the bottom area moves when the list is expanded; it stays 0 when
     * there are six rows or fewer.
     */
    private var unfoldOffset = 0
    private lateinit var localinfor: LoginResults.ObjBean
    /**
     * 0 means only the first six rows show, and 1 means all rows show.
     */
    private var expanded = 0

    companion object Launcher{
        /**
         * The record id goes into the "record_id" extra, which requestSummary reads back with a
         * default of 0.
         */
        fun launch(activity: Activity, record_id:Int){
            val intent = Intent(activity, MealSummaryActivity::class.java).putExtra("record_id",record_id)
            activity.startActivity(intent)
        }
    }

    /**
     * Only tag 1 is handled, which matches the tag requestSummary passes; any other tag is
     * ignored.
     */
    override fun baseCallback(obj: Any?, tag: Int) {
        when (tag) {
            1->{
                results = obj as MealDetailsResults
                //用户信息
                (getCachedView(R.id.tv_nav_title) as TextView).setText(results.data.user_info.user_name)
                // Loads the avatar from its URL into the header image using the app-wide head
                // photo options.
                ILFactory.getLoader().loadNet(getCachedView(R.id.head_img) as ImageView, results.data.user_info.head_img, App.headPhotoOptions)
                (getCachedView(R.id.create_time) as TextView).setText(results.data.user_info.create_time)
                (getCachedView(R.id.fill_user_name) as TextView).setText(results.data.user_info.fill_user_name)
                (getCachedView(R.id.yc_cnt) as TextView).setText(results.data.user_info.yc_cnt.toString())
                (getCachedView(R.id.yc_cnt) as TextView).setTextColor(Color.parseColor(results.data.user_info.yc_color))
                //数据列表
                if (results.data.data_list.size > 6) {

                    //展开全部
                    (getCachedView(R.id.unfold) as LinearLayout).visibility = View.VISIBLE
                    // Uses the row height dimension times (rows minus 4); for example, 10 rows
                    // give 6 times x133. If the lookup throws, the offset falls back to 0, so the
                    // bottom area does not move.
                    unfoldOffset = try {
                        (resources.getDimension(R.dimen.x133) * (results.data.data_list.size - 4)).toInt()
                    } catch (e: Exception) {
                        0
                    }

                } else {

                    (getCachedView(R.id.unfold) as LinearLayout).visibility = View.GONE
                }

                (getCachedView(R.id.container) as LinearLayout).removeAllViews()
                // Counts rows from 1, so rows 7 and later start hidden, which matches the i >= 6
                // check in the collapse branch.
                var ref = 0
                for (bean in results.data.data_list) {
                    ref++
                    val view = layoutInflater.inflate(R.layout.summary_item, null)
                    val pro_name = view.findViewById<View>(R.id.pro_name) as TextView
                    val flag = view.findViewById<View>(R.id.flag) as TextView
                    val pro_val = view.findViewById<View>(R.id.pro_val) as TextView
                    val showtips = view.findViewById<View>(R.id.showtips) as ImageView
                    // Each row's info icon opens the shared popup with that row's own explanation
                    // text.
                    showtips.setOnClickListener {
                        showPopup(bean.pro_explain)
                    }
                    // Extra rows stay in the layout as GONE, so expanding only has to change their
                    // visibility.
                    if (ref > 6) view.visibility = View.GONE
                    pro_name.text = bean.pro_name
                    flag.text = bean.pro_flag_tips
                    // The flag shows only when the server sends 1; any other value hides it.
                    if (bean.isshow_pro_flag_tips == 1){
                        flag.visibility = View.VISIBLE
                    }else{
                        flag.visibility = View.GONE
                    }
                    (flag.background as GradientDrawable).setColor(Color.parseColor(bean.color))
                    pro_val.text = bean.pro_val
                    (getCachedView(R.id.container) as LinearLayout).addView(view)
                }

                (getCachedView(R.id.scroll_container) as LinearLayout).removeAllViews()
                //推荐区
                (getCachedView(R.id.title_recommend) as TextView).setText(results.data.recommend.title)

                // Each article card gets a fixed size from dimensions, because the card is
                // inflated with no parent and so has no layout params of its own.
                for (bean in results.data.recommend.article_list){
                    val view = layoutInflater.inflate(R.layout.summary_item_blow, null)
                    view.layoutParams = LinearLayout.LayoutParams(resources.getDimension(R.dimen.x432).toInt(), resources.getDimension(R.dimen.x588).toInt())
                    val cover_img = view.findViewById<View>(R.id.cover_img) as ImageView
                    ILFactory.getLoader().loadNet(cover_img, bean.cover_img, App.loadingOptions)
                    (getCachedView(R.id.scroll_container) as LinearLayout).addView(view)
                    view.setOnClickListener {
                        // Opens the article screen, passing the article id as a string.
                        PshareCommentsv1Activity.start3(this@MealSummaryActivity, bean.article_id.toString())
                    }
                }

                // Bound again on every reply; setOnClickListener replaces the earlier listener, so
                // a click never runs twice.
                bindUnfoldListener()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_meal_summary
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Tints the status bar and offsets it against the nav bar layout.
        StatusBarUtil.setColor(this, 0, getCachedView(R.id.nav) as RelativeLayout?)
        val loginJson: String = SharedPrefsUtil.getValue("saveLoginUserData", "")!!.toString()
        // The saved login JSON must parse to ObjBean, because requestSummary reads its id and
        // storeid.
        localinfor = JSONUtil.fromJson(loginJson, LoginResults.ObjBean::class.java) as LoginResults.ObjBean
        requestSummary()

        (getCachedView(R.id.iv_nav_left) as ImageView).setOnClickListener {
            // The left nav button opens the record list screen rather than just finishing this
            // one.
            MealRecordActivity.launcher.launch(this)
        }

    }

    private fun requestSummary(){
        // Passes this activity as both the context and the NetBaseCallBack, with tag 1 so that
        // baseCallback can route the reply.
        ApiCalls.getMealDetails(
                localinfor.id,
                localinfor.storeid,
                intent.getIntExtra("record_id",0),
                1,
                this, this)
    }
    fun setWindowAlpha(alpha:Float){
        // Changes to the attributes only take effect after they are assigned back to the window.
        val lp = window.attributes
        lp.alpha = alpha
        window.attributes = lp
    }

    fun getPopupWindow(): PopupWindow? {
        return popupWindow
    }

    private fun showPopup(content:String) {
        if (popupWindow == null) {
            view_pop = layoutInflater.inflate(R.layout.showtipspop_layout, null)
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, and true makes the popup
            // focusable.
            popupWindow = PopupWindow(view_pop, -1, -2, true)
            val image = view_pop.findViewById<View>(cn.jzvd.R.id.image) as ImageView
            image.setOnClickListener {
                getPopupWindow()!!.dismiss()
            }
        }

        (view_pop.findViewById<View>(R.id.text) as TextView).text = content

        popupWindow!!.isFocusable = true
        popupWindow!!.isOutsideTouchable = true
        popupWindow!!.showAtLocation(layoutInflater.inflate(R.layout.activity_mealdata_basic, null), Gravity.CENTER, 0, 0)
        // Dims the activity while the popup is open; the dismiss listener restores full opacity
        // however the popup is closed.
        setWindowAlpha(0.7f)
        popupWindow!!.setOnDismissListener {
            setWindowAlpha(1.0f)
        }
    }

    fun setExpanded(value: Int) {
        expanded = value
    }
    fun getExpanded(): Int {
        return expanded
    }

    fun getUnfoldOffset(): Int {
        return unfoldOffset
    }

    // Toggles between showing every row and only the first six, sliding the bottom area along
    private fun bindUnfoldListener() = (getCachedView(R.id.unfold) as LinearLayout).setOnClickListener {
        // In both branches a new spring runs from 0 to 1. Expanding maps that value straight to
        // the offset, and collapsing maps 1 minus the value, so the bottom area moves from 0 to
        // unfoldOffset or back.
        if (this.getExpanded() == 0) {
            this.setExpanded(1)
            // Shows every row, including the first six, which are already visible.
            for (i in 0..(getCachedView(R.id.container) as LinearLayout).getChildCount() - 1) {
                val childAt = (getCachedView(R.id.container) as LinearLayout).getChildAt(i)
                childAt.visibility = View.VISIBLE
            }
            (getCachedView(R.id.dropdown) as ImageView).setImageResource(R.drawable.ic_drop_down_a_v242)
            (getCachedView(R.id.download_text) as TextView).setText("收起")
            val createSpring = SpringSystem.create().createSpring()
            createSpring.addListener(object : SimpleSpringListener() {
                override fun onSpringUpdate(spring: Spring) {
                    val currentValue = spring.getCurrentValue().toFloat()
                    (getCachedView(R.id.bottome_scroll) as LinearLayout).translationY = getUnfoldOffset() * currentValue
                }
            })
            createSpring.endValue = 1.0
        } else {
            this.setExpanded(0)
            for (i in 0..(getCachedView(R.id.container) as LinearLayout).getChildCount() - 1) {
                // Hides only rows from the seventh onward, leaving the first six in place.
                if (i >= 6) {
                    val childAt = (getCachedView(R.id.container) as LinearLayout).getChildAt(i)
                    childAt.visibility = View.GONE
                }
            }
            (getCachedView(R.id.dropdown) as ImageView).setImageResource(R.drawable.ic_drop_down_b_v242)
            (getCachedView(R.id.download_text) as TextView).setText("展开更多数据")
            val createSpring2 = SpringSystem.create().createSpring()
            createSpring2.addListener(object : SimpleSpringListener() {
                override fun onSpringUpdate(spring: Spring) {
                    val currentValue = 1f - spring.getCurrentValue().toFloat()
                    (getCachedView(R.id.bottome_scroll) as LinearLayout).translationY = getUnfoldOffset() * currentValue
                }
            })
            createSpring2.endValue = 1.0
        }
    }

    override fun onBackPressed() {
        // The activity finishes first, and then the record list screen is opened, so going back
        // always leads to that list.
        super.onBackPressed()
        MealRecordActivity.launcher.launch(this)
    }

    private var viewCache: HashMap<Int, View>? = null
    override fun getCachedView(id: Int): View? {
        if (this.viewCache == null) {
            this.viewCache = java.util.HashMap<Int, View>()
        }
        // Results are cached by view id, so each id is looked up with findViewById only once.
        var view: View? = viewCache!!.get(id)
        if (view == null) {
            view = this.findViewById(id)
            // A missing view returns null without being cached, so the next call looks it up
            // again.
            viewCache!!.put(id, view ?: return null)
        }
        return view
    }

}
