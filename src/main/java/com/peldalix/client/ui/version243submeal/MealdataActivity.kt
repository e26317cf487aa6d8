/*
 * Shows a grid of meal entries, lets the user enter one value per entry, and saves them all.
 * initData reads the stored login record, may swap in the user and store ids passed by
 * startWithIds, and then requests the entries. baseCallback with flag 1 builds the three-column
 * grid and the save button; with flag 2 it handles the save reply by opening MealSummaryActivity.
 * Only the selected entry is edited, through edit_info, and its text moves into that entry's
 * recordstr when another entry is tapped or when saving, so selectedPos and the list contents must
 * stay in step.
 */
package com.peldalix.client.ui.version243submeal

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.droidlover.xdroidmvp.imageloader.ILFactory
import cn.droidlover.xdroidmvp.kit.JSONUtil
import cn.droidlover.xdroidmvp.net.NetBaseCallBack

import com.peldalix.client.App
import com.peldalix.client.R
import com.peldalix.client.kit.ClickThrottle
import com.peldalix.client.kit.CommonUtils
import com.peldalix.client.kit.SharedPrefsUtil
import com.peldalix.client.kit.StringFilter
import com.peldalix.client.model.LoginResults
import com.peldalix.client.model.UserMealSelResults
import com.peldalix.client.model.UserMealUpdResults
import com.peldalix.client.presenter.ApiCalls
import com.peldalix.client.ui.base.BaseRecyclerAdapter
import com.peldalix.client.ui.base.BaseRecyclerHolder
import com.peldalix.client.ui.base.Basev1Activity
import com.peldalix.client.widget.CustomTitlebar

import kotlinx.android.synthetic.main.activity_mealdata.*

class MealdataActivity:Basev1Activity(), NetBaseCallBack {
    // Index into results.data.pro_list of the entry whose value edit_info shows; it starts on the
    // first entry, which also fills edit_info when the list first loads.
    private var selectedPos = 0
    // Each tap sets it to the old selectedPos, so -1 only means no entry has been tapped yet.
    private var previousPos = -1
    private lateinit var localInfo: LoginResults.ObjBean

    // Stays empty unless another user's ids were passed in; then it holds the logged-in user's own
    // id, which is sent as fill_user_id.
    private var fillUserId: String = ""

    // Set by the flag-1 reply; the item click handler and the save button both read it, so they
    // only work once the list has loaded.
    lateinit var results: UserMealSelResults

    public fun setPreviousPos(pos: Int) {
        previousPos = pos
    }

    public fun getPreviousPos() = previousPos

    public fun setSelectedPos(pos: Int) {
        selectedPos = pos
    }

    public fun getSelectedPos() = selectedPos

    // The flag values match those passed to ApiCalls: 1 for the loading calls in loadMealData, 2
    // for the save calls from btnNext.
    override fun baseCallback(result: Any?, apiFlag: Int) {

        if (apiFlag == 2) {
            val r = result as UserMealUpdResults
            CommonUtils.showToast(r.msg)

            val data = r.data
            var recordId = data.record_id
            // record_id is converted to Int before it is handed to the summary screen.
            MealSummaryActivity.launch(this@MealdataActivity, recordId.toInt())

        } else if (apiFlag == 1) {
            results = result as UserMealSelResults

            val data = results.data
            // The unit label cm is filled from the first entry only when the list has at least two
            // entries.
            if (data.pro_list.size > 1) {
                cm.text = results.data.pro_list[0].pro_suffix
            }
            if (data.pro_list.isNotEmpty()) {
                edit_info.setText(results.data.pro_list[0].recordstr)
            }

            var layoutManager = GridLayoutManager(this, 3)
            val adapter = object : BaseRecyclerAdapter<UserMealSelResults.DataBean.ProListBean>(this@MealdataActivity, R.layout.meal_data_item) {
                override fun bindItem(holder: BaseRecyclerHolder, item: UserMealSelResults.DataBean.ProListBean, position: Int) {
                    val iv = holder.getView(R.id.pro_pic) as ImageView
                    val tv1 = holder.getView(R.id.pro_name2) as TextView
                    val recordStr = holder.getView(R.id.recordstr) as TextView
                    ILFactory.getLoader().loadNet(iv, item.pro_pic, App.loadingOptions)
                    tv1.text = item.pro_name2

                    // init checked status
                    val checkBg = holder.getView(R.id.check_bg) as LinearLayout
                    // The highlight compares position with selectedPos, so notifyDataSetChanged
                    // has to run after every change of selection to repaint all cells.
                    if (selectedPos == position)
                        checkBg.setBackgroundColor(Color.parseColor("#F3F3F3"))
                    else
                        checkBg.setBackgroundColor(Color.parseColor("#ffffff"))

                    // init data_info
                    if (StringFilter.filter(item.recordstr).length > 0) {
                        recordStr.visibility = View.VISIBLE
                        recordStr.text = item.recordstr + item.pro_suffix
                    } else
                        recordStr.visibility = View.GONE

                    // 设置条目点击事件
                    checkBg.setOnClickListener(View.OnClickListener {
                        item.checked = true

                        // Example: with entry 0 selected and entry 2 tapped, entry 0 is unchecked
                        // and takes the trimmed edit text, then entry 2 becomes selected and its
                        // own recordstr fills the edit box.
                        previousPos = selectedPos
                        if (previousPos != position) {
                            results.data.pro_list[previousPos].checked = false
                            results.data.pro_list[previousPos].recordstr = edit_info.text.toString().trim()
                        }

                        selectedPos = position

                        name.text = item.pro_name1
                        cm.text = item.pro_suffix
                        edit_info.setText(item.recordstr)
                        // A full rebind repaints the highlights and record texts, including the
                        // value just stored in the previous entry.
                        notifyDataSetChanged()
                    })
                }
            }
            adapter.setData(results.data.pro_list)
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = adapter

            btnNext.setOnClickListener(View.OnClickListener {

                // Quick repeated taps are dropped, so one press sends one save.
                if (ClickThrottle.isFastClick())
                    return@OnClickListener

                var hashMap = HashMap<String, String>()

                var pos = -1
                var emptyCount = 0
                // Entries that have a value go into the map keyed by field_name; for empty entries
                // the loop keeps only a count and the last empty index.
                for (i in 0..results.data.pro_list.size - 1) {
                    // The selected item's text lives in edit_info and reaches recordstr only when
                    // another item is tapped, so it is copied from edit_info here.
                    if (i == selectedPos)
                        results.data.pro_list[i].recordstr = edit_info.text.toString().trim()
                    if (results.data.pro_list[i].recordstr.length == 0) {
                        emptyCount++
                        pos = i
                    } else
                        hashMap.put(results.data.pro_list[i].field_name, results.data.pro_list[i].recordstr)
                }
                // Example: with four entries and one of them empty, emptyCount is 1 and pos points
                // to it; two or more empty entries stop the save with a prompt asking the user to
                // complete the information.
                if (emptyCount > 1)
                    CommonUtils.showToast("请完善信息")
                else {
                    // With exactly one empty entry, pos is that entry. The selected entry already
                    // holds the edit box value, so any empty entry blocks the save.
                    if (emptyCount == 1) {
                        if (pos == selectedPos && edit_info.text.toString().trim().length > 0)
                            hashMap.put(results.data.pro_list[pos].field_name, edit_info.text.toString().trim())
                        else {
                            CommonUtils.showToast("请完善信息")
                            return@OnClickListener
                        }
                    }
                    // These ids come from localInfo, which initData may have replaced with the
                    // target user's ids.
                    hashMap.put("user_id", localInfo.id.toInt().toString())
                    hashMap.put("store_id", localInfo.storeid.toInt().toString())

                    // fill_user_id is sent only when filling in for another user, and it carries
                    // the logged-in user's id.
                    if (intent.getIntExtra("user_id", 0) != 0)
                        hashMap.put("fill_user_id", getFillUserId())

                    if (intent.getIntExtra("user_id", 0) != 0)
                        ApiCalls.updateUserMealItems(hashMap, 2, this@MealdataActivity, this@MealdataActivity)
                    else
                        ApiCalls.updateUserMeal(hashMap, 2, this@MealdataActivity, this@MealdataActivity)
                }
            })

        }

    }

    override fun getLayoutId(): Int
        = R.layout.activity_mealdata

    fun getFillUserId(): String {
        return fillUserId
    }

    override fun initData(savedInstanceState: Bundle?) {

        // The "!!" throws if getValue returns null; the changes below touch only this parsed
        // object, and nothing here writes it back to SharedPrefsUtil.
        localInfo = JSONUtil.fromJson(SharedPrefsUtil.getValue("saveLoginUserData", "")!!.toString(), LoginResults.ObjBean::class.java)
        // A nonzero user_id extra means filling in for another user: the logged-in id is saved in
        // fillUserId before localInfo takes the passed ids, and a missing store_id extra becomes
        // 0.
        if (intent.getIntExtra("user_id", 0) != 0) {
            fillUserId = localInfo.id.toInt().toString()

            localInfo.id = intent.getIntExtra("user_id", 0)
            localInfo.storeid = intent.getIntExtra("store_id", 0)
        }

        nav.setAction(object : CustomTitlebar.ActionListener {
            override fun performAction(view: View?) {
                finish()
            }
        })

        loadMealData()
    }

    private fun loadMealData() {

        // The same extra chooses which endpoint loads the list, and both replies arrive with flag
        // 1.
        if (intent.getIntExtra("user_id", 0) != 0)
            ApiCalls.getUserMealOptions(localInfo.id, localInfo.storeid, 1, this@MealdataActivity, this)
        else
            ApiCalls.getUserMealSel(localInfo.id, localInfo.storeid, 1, this@MealdataActivity, this)
    }

    companion object LAUNCHER {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, MealdataActivity::class.java))
        }

        /**
         * Passing userId 0 makes the screen act as if it were opened with start, because every
         * check tests for a nonzero user_id.
         */
        fun startWithIds(activity: Activity, userId: Int, storeId: Int) {
            activity.startActivity(Intent(activity, MealdataActivity::class.java)
                    .putExtra("store_id", storeId).putExtra("user_id", userId))
        }
    }
}
