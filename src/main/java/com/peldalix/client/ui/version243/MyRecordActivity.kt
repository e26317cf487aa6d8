/*
 * Shows one measurement record: it loads the saved login user, optionally replaces its user and
 * store ids with ones passed in the launch intent, and asks ApiCalls.getMeasure for the record.
 * The reply comes back through baseCallback, which keeps it in the companion results. It then
 * builds a row of selectable figure pictures and a list of measure rows whose property can be
 * changed through an action sheet. Selection and property choices are written back into that
 * shared results object. The button handler forwards the same ids to SizeRecordActivity.
 */
package com.peldalix.client.ui.version243

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import cn.droidlover.xdroidmvp.imageloader.ILFactory
import cn.droidlover.xdroidmvp.imageloader.LoadCallback
import cn.droidlover.xdroidmvp.kit.JSONUtil
import cn.droidlover.xdroidmvp.net.NetBaseCallBack

import com.peldalix.client.App
import com.peldalix.client.R
import com.peldalix.client.presenter.ApiCalls
import com.peldalix.client.kit.CommonUtils
import com.peldalix.client.kit.SharedPrefsUtil
import com.peldalix.client.model.LoginResults
import com.peldalix.client.model.MeasureResults
import com.peldalix.client.ui.base.Basev1Activity
import com.peldalix.client.widget.CustomTitlebar
import com.peldalix.client.widget.TitleLinebar
import com.peldalix.client.widget.dialog.ActionSheetDialog
import kotlinx.android.synthetic.main.activity_my_record.*

class MyRecordActivity : Basev1Activity(), NetBaseCallBack {

    // Login user parsed from preferences; its id and storeid may be replaced by intent extras and
    // are sent both in the request and to SizeRecordActivity.
    private lateinit var localInfo: LoginResults.ObjBean

    // Position of the selected figure in figure_pic and in myrecord_item_container, or -1 when
    // none is selected.
    var selectedIndex: Int = -1

    companion object {
        fun launch(activity: Activity) {
            activity.startActivity(Intent(activity, MyRecordActivity::class.java))
        }

        /**
         * The extra keys must match the ones read in initData, requestMeasure and onclick; a value
         * of 0 counts as absent there.
         */
        fun launchForUser(activity: Activity, userId : Int, storeId: Int) {
            activity.startActivity(Intent(activity, MyRecordActivity::class.java)
                    .putExtra("store_id", storeId)
                    .putExtra("user_id", userId))
        }

        fun launchForRecord(activity: Activity, userId : Int, storeId: Int, recordId: Int) {
            activity.startActivity(Intent(activity, MyRecordActivity::class.java)
                    .putExtra("store_id", storeId)
                    .putExtra("user_id", userId)
                    .putExtra("record_id", recordId))
        }

        /**
         * Kept in the companion, so it belongs to the class rather than to one screen; reading it
         * before the first baseCallback throws UninitializedPropertyAccessException.
         */
        lateinit var results: MeasureResults
    }

    override fun getLayoutId(): Int = R.layout.activity_my_record

    override fun initData(savedInstanceState: Bundle?) {

        //沉侵状态栏
        CommonUtils.setImmersiveBar(this, nav)

        // The non-null assertion throws if the preference lookup returns null; this must run
        // before requestMeasure, which reads the ids.
        localInfo = JSONUtil.fromJson(SharedPrefsUtil.getValue("saveLoginUserData", "")!!.toString(), LoginResults.ObjBean::class.java)

        // getIntExtra defaults to 0, so a missing user_id and a user_id of 0 both keep the stored
        // login ids.
        if (intent.getIntExtra("user_id", 0) != 0) {
            localInfo.id = intent.getIntExtra("user_id", 0)
            localInfo.storeid = intent.getIntExtra("store_id", 0)
        }

        nav.setAction(object : CustomTitlebar.ActionListener {
            override fun performAction(view: View?) {
                finish()
            }
        })

        requestMeasure()
    }

    private fun requestMeasure() {
        // With no record_id extra, null is passed in place of a record id.
        if (intent.getIntExtra("record_id", 0) != 0) {
            ApiCalls.getMeasure(this.localInfo.id, this.localInfo.storeid, intent.getIntExtra("record_id", 0),this, this)
        } else {
            ApiCalls.getMeasure(this.localInfo.id, this.localInfo.storeid, null, this, this)
        }

    }

    // The tag is ignored and the cast is unchecked, so any reply that is not a MeasureResults
    // throws ClassCastException.
    override fun baseCallback(obj: Any?, tag: Int) {
        results = obj as MeasureResults

        measure_name.text = results.data.measure_name

        //图形选择
        myrecord_item_container.removeAllViews()
        // The range runs from 0 to size - 1 and is empty when figure_pic is empty; for three
        // figures, positions 0, 1 and 2 are built in order.
        for (position in (0..(results.data.figure_pic.size - 1))) {
            val item = layoutInflater.inflate(R.layout.myrecord_item, null)
            val pic = item.findViewById<View>(R.id.my_record) as ImageView
            val checked = item.findViewById<View>(R.id.img_comfire_patient) as ImageView

            // The figure whose measure_property_id equals the record's own starts out checked,
            // with its pic_select image.
            val index = results.data.measure_property_id
            val figure = results.data.figure_pic[position]
            if (index == figure.measure_property_id) {
                checked.setImageResource(R.drawable.ic_comfire_check)
                selectedIndex = position
                results.data.selectpositon = selectedIndex
                // The loaded bitmap is cached on the figure so later taps can reuse it without
                // another download.
                ILFactory.getLoader().loadNet(this, results.data.figure_pic[position].pic_select, App.loadingOptions, object : LoadCallback() {
                    override fun onLoadReady(bitmap: Bitmap?) {
                        results.data.figure_pic[position].pic_select_biymap = bitmap
                    }
                }, pic)
            } else {
                checked.setImageResource(R.drawable.ic_normal_checked)
                ILFactory.getLoader().loadNet(this, results.data.figure_pic[position].pic, App.loadingOptions, object : LoadCallback() {
                    override fun onLoadReady(bitmap: Bitmap?) {
                        results.data.figure_pic[position].pic_biymap = bitmap
                    }
                }, pic)
            }

            // A tap on the selected figure clears the selection; a tap on any other figure selects
            // it and restores the previous one to its normal look.
            pic.setOnClickListener {
                if (selectedIndex == position) {
                    // tapping the selected figure deselects it
                    checked.setImageResource(R.drawable.ic_normal_checked)
                    selectedIndex = -1
                    results.data.selectpositon = selectedIndex
                    if (results.data.figure_pic[position].pic_biymap == null) {
                        ILFactory.getLoader().loadNet(this, results.data.figure_pic[position].pic, App.loadingOptions, object : LoadCallback() {
                            override fun onLoadReady(bitmap: Bitmap?) {
                                results.data.figure_pic[position].pic_biymap = bitmap
                            }
                        }, pic)
                    } else {
                        pic.setImageBitmap(results.data.figure_pic[position].pic_biymap)
                    }
                } else {
                    checked.setImageResource(R.drawable.ic_comfire_check)
                    // Child indexes line up with figure_pic positions only because the container
                    // is cleared before the loop and items are added in order.
                    if (selectedIndex != -1) {
                        // reset the previously selected figure to its normal image
                        val previous = selectedIndex
                        (myrecord_item_container.getChildAt(previous).findViewById<View>(R.id.img_comfire_patient) as ImageView).setImageResource(R.drawable.ic_normal_checked)
                        val previousPic = myrecord_item_container.getChildAt(previous).findViewById<View>(R.id.my_record) as ImageView
                        if (results.data.figure_pic[previous].pic_biymap == null) {
                            ILFactory.getLoader().loadNet(this, results.data.figure_pic[previous].pic, App.loadingOptions, object : LoadCallback() {
                                override fun onLoadReady(bitmap: Bitmap?) {
                                    results.data.figure_pic[previous].pic_biymap = bitmap
                                }
                            }, previousPic)
                        } else {
                            previousPic.setImageBitmap(results.data.figure_pic[previous].pic_biymap)
                        }
                    }
                    selectedIndex = position
                    // Reuses the cached selected bitmap when one exists, otherwise loads
                    // pic_select and caches it.
                    if (results.data.figure_pic[position].pic_select_biymap == null) {
                        ILFactory.getLoader().loadNet(this, results.data.figure_pic[position].pic_select, App.loadingOptions, object : LoadCallback() {
                            override fun onLoadReady(bitmap: Bitmap?) {
                                results.data.figure_pic[position].pic_select_biymap = bitmap
                            }
                        }, pic)
                    } else {
                        pic.setImageBitmap(results.data.figure_pic[position].pic_select_biymap)
                    }
                }
                // Mirrors the new selection, including -1, into the shared results after either
                // branch.
                results.data.selectpositon = selectedIndex
            }
            myrecord_item_container.addView(item)
        }

        container_item.removeAllViews()
        // Builds one tappable bar per measure entry, with its name on the left and the current
        // property name on the right.
        for (position in (0..(results.data.measure_list.size - 1))) {
            val item = layoutInflater.inflate(R.layout.myrecord_item_bar, null) as TitleLinebar
            // getDimension returns pixels as a float, and the value is truncated to Int.
            item.setheight(resources.getDimension(R.dimen.x132).toInt())
            item.setlefttextview(results.data.measure_list[position].measure_name)
            item.setrighttextview(results.data.measure_list[position].measure_property_name)
            container_item.addView(item)

            // Property names for this row are collected once, and the dialog items are built from
            // this array.
            val temp = Array<String>(results.data.measure_list[position].measure_property_list.size) {
                results.data.measure_list[position].measure_property_list.get(it).measure_property_name
            }

            item.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The sheet is built with both cancel options switched off and gets one item
                    // per property name.
                    ActionSheetDialog(this@MyRecordActivity)
                            .builder()
                            .setCancelable(false)
                            .setCanceledOnTouchOutside(false)
                            .apply {
                                temp.forEachIndexed { dex, s ->
                                    addSheetItem(s, ActionSheetDialog.ButtonColor.Blue, object : ActionSheetDialog.OnSheetItemClickListener {
                                        override fun onClick(which: Int) {
                                            // which is treated as 1-based: with three names, which
                                            // = 1 picks temp[0] and the first property id.
                                            item.getrighttextview().text = temp.get(which - 1)
                                            // The entry is changed in place, so the chosen id
                                            // stays in the shared results along with the new
                                            // right-hand text.
                                            val property = results.data.measure_list[position]
                                            property.measure_property_id = results.data.measure_list[position].measure_property_list[which - 1].measure_property_id
                                        }
                                    })
                                }
                            }
                            .show()
                }
            })
        }

    }

    // The record id takes priority over the user id; with neither, SizeRecordActivity starts with
    // no ids.
    fun onclick(view: View) {
        when (view.id) {
            R.id.btn_ad -> {
                if (intent.getIntExtra("record_id", 0) != 0) {
                    SizeRecordActivity.launcher.startForRecord(this, localInfo.id, localInfo.storeid, intent.getIntExtra("record_id", 0))
                } else if (intent.getIntExtra("user_id", 0) != 0) {
                    SizeRecordActivity.launcher.startForUser(this, localInfo.id, localInfo.storeid)
                } else {
                    SizeRecordActivity.launcher.start(this)
                }
            }

            else -> {

            }
        }
    }
}
