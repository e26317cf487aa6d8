/*
 * Shows a server-supplied list of measurement properties as editable rows and sends the entered
 * values back. initData loads locally saved values and the stored login, may switch to another
 * user and store passed in the intent, then loadRecord asks for the list. baseCallback tag 2
 * builds the rows, and tag 3 handles the reply to a submission. The list reply is kept in the
 * companion's results, and the click handlers read rows by child index in the same order as
 * pro_list. Submitting also reads MyRecordActivity.results, so that must be filled before
 * confirming.
 */
package com.peldalix.client.ui.version243

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import cn.droidlover.xdroidmvp.kit.JSONUtil
import cn.droidlover.xdroidmvp.net.NetBaseCallBack

import com.peldalix.client.R
import com.peldalix.client.presenter.ApiCalls
import com.peldalix.client.kit.CommonUtils
import com.peldalix.client.kit.SharedPrefsUtil
import com.peldalix.client.model.LoginResults
import com.peldalix.client.model.MasureListResults
import com.peldalix.client.model.MeasureAddResults
import com.peldalix.client.ui.base.Basev1Activity
import com.peldalix.client.widget.CustomTitlebar

import java.util.ArrayList
import java.util.HashMap

import org.litepal.LitePal

class SizeRecordActivity : Basev1Activity(), NetBaseCallBack {

    private lateinit var localInfo: LoginResults.ObjBean
    /**
     * Memoizes findViewById per id; a null lookup is stored but looked up again next time, since
     * the null check cannot tell it apart.
     */
    private val viewCache = HashMap<Int, View?>()
    /**
     * Rows saved by the pre_step button on an earlier visit, loaded in initData and used to
     * prefill fields once.
     */
    private var cachedProList: List<MasureListResults.DataBean.ProListBean> = ArrayList()
    /**
     * Logged-in user's id as a string; set only when the intent carries a nonzero user_id.
     */
    private var fillUserId = ""
    /**
     * Stays false until the tag-2 reply has built the rows, so clicks before then do not touch the
     * uninitialized results.
     */
    private var listLoaded = false

    companion object Launcher {
        /**
         * Static, so the latest list reply is shared by every instance of this screen.
         */
        lateinit var results: MasureListResults
        val launcher = this
        /**
         * Readers use 0 as the default, so passing 0 for userId behaves like not passing it.
         */
        fun startForUser(activity: Activity, userId: Int, storeId: Int) {
            activity.startActivity(
                Intent(activity, SizeRecordActivity::class.java).putExtra(
                    "store_id",
                    storeId
                ).putExtra("user_id", userId)
            )
        }

        fun startForRecord(activity: Activity, userId: Int, storeId: Int, recordId: Int) {
            activity.startActivity(
                Intent(activity, SizeRecordActivity::class.java).putExtra(
                    "store_id",
                    storeId
                ).putExtra("user_id", userId).putExtra("record_id", recordId)
            )
        }

        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, SizeRecordActivity::class.java))
        }
    }

    /**
     * Tag 2 is the measurement list reply and tag 3 is the add-measure reply.
     */
    override fun baseCallback(obj: Any?, tag: Int) {
        when (tag) {
            2 -> {
                Launcher.results = obj as MasureListResults
                (getCachedView(R.id.container) as LinearLayout).removeAllViews()
                // Rows are added in pro_list order, so container child i always matches
                // pro_list[i].
                for (i in 0..Launcher.results.data.pro_list.size - 1) {
                    val view = layoutInflater.inflate(R.layout.size_record_item, null) as LinearLayout
                    val pro_name = view.findViewById<View>(R.id.pro_name) as TextView
                    val edit_value = view.findViewById<View>(R.id.edit_value) as EditText
                    pro_name.text = Launcher.results.data.pro_list.get(i).pro_name
                    // Locally saved values take precedence over the server values
                    if (cachedProList.isNotEmpty()) {
                        // A row with no matching field_name stays empty, and if several cached
                        // rows share a field_name the last one wins.
                        for (sub in cachedProList) {
                            if (sub.field_name == Launcher.results.data.pro_list.get(i).field_name) {
                                edit_value.setText(sub.pro_val)
                            }
                        }
                    } else {
                        edit_value.setText(Launcher.results.data.pro_list.get(i).pro_val)
                    }
                    (getCachedView(R.id.container) as LinearLayout).addView(view)
                }
                // Clears the saved rows after they are applied, so they prefill only this one
                // load.
                LitePal.deleteAll(MasureListResults.DataBean.ProListBean::class.java)
                listLoaded = true
            }
            3 -> {
                val results = obj as MeasureAddResults
                CommonUtils.showToast(results.msg)
                RecordSummaryActivity.start(this, results.data.record_id)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_size_record
    }

    override fun initData(savedInstanceState: Bundle?) {
        cachedProList = LitePal.findAll(MasureListResults.DataBean.ProListBean::class.java)
        val s = SharedPrefsUtil.getValue("saveLoginUserData", "")
        // The !! throws if no login JSON was saved.
        localInfo = JSONUtil.fromJson(s!!.toString(), LoginResults.ObjBean::class.java)
        // Filling in for another user: keep the logged-in user's id and switch to the target user
        if (intent.getIntExtra("user_id", 0) != 0) {
            // Captures the logged-in id before it is overwritten; for example, logged-in id 12
            // with intent user_id 30 gives fillUserId "12" and localInfo.id 30.
            fillUserId = localInfo.id.plus(0).toString()
            localInfo.id = intent.getIntExtra("user_id", 0)
            localInfo.storeid = intent.getIntExtra("store_id", 0)
        }
        (getCachedView(R.id.nav) as CustomTitlebar).setAction(object :
            CustomTitlebar.OnActionClickListener {
            override fun performAction(view: View?) {
                finish()
            }
        })
        loadRecord()
    }

    private fun loadRecord() {
        // A nonzero record_id requests that record, and otherwise null is sent to get a fresh
        // list.
        if (intent.getIntExtra("record_id", 0) != 0) {
            ApiCalls.getMeasureList(
                localInfo.id,
                localInfo.storeid,
                intent.getIntExtra("record_id", 0),
                this,
                this
            )
        } else {
            ApiCalls.getMeasureList(
                localInfo.id,
                localInfo.storeid,
                null,
                this,
                this
            )
        }
    }

    fun viewonclick(view: View) {
        when (view.id) {
            R.id.btn_confirm -> {
                if (listLoaded) submitMeasure()
            }
            R.id.pre_step -> {
                // Save the entered values locally before going back
                if (listLoaded) for (i in 0..Launcher.results.data.pro_list.size - 1) {
                    val view = (getCachedView(R.id.container) as LinearLayout).getChildAt(i)
                    val edit_value = view.findViewById<View>(R.id.edit_value) as EditText
                    Launcher.results.data.pro_list.get(i).pro_val = edit_value.text.toString()
                    Launcher.results.data.pro_list.get(i).save()
                }
                finish()
            }
        }
    }

    private fun submitMeasure() {
        val params = HashMap<String, String>()
        for (i in 0..Launcher.results.data.pro_list.size - 1) {
            val view = (getCachedView(R.id.container) as LinearLayout).getChildAt(i)
            val edit_value = view.findViewById<View>(R.id.edit_value) as EditText
            // Any blank field aborts the whole submit with a toast, and nothing is sent.
            if (edit_value.text.toString().trim().isEmpty()) {
                CommonUtils.showToast("请完善数据")
                return
            }
            params.put(
                Launcher.results.data.pro_list.get(i).field_name,
                edit_value.text.toString().trim()
            )
        }
        // Adds each measure_list field with its property id; a field_name equal to one from
        // pro_list overwrites the typed value.
        for (i in 0..MyRecordActivity.results.data.measure_list.size - 1) {
            params.put(
                MyRecordActivity.results.data.measure_list.get(i).field_name,
                MyRecordActivity.results.data.measure_list.get(i).measure_property_id
                    .toString()
            )
        }
        params.put("user_id", localInfo.id.toInt().toString())
        params.put("store_id", localInfo.storeid.toInt().toString())
        // A negative selectpositon means no figure is chosen and sends "0"; otherwise the chosen
        // figure's property id is sent.
        val figure_id = if (MyRecordActivity.results.data.selectpositon >= 0) {
            MyRecordActivity.results.data.figure_pic.get(MyRecordActivity.results.data.selectpositon).measure_property_id.toString()
        } else "0"
        params.put("figure_id", figure_id)
        if (intent.getIntExtra("record_id", 0) != 0) {
            params.put("record_id", intent.getIntExtra("record_id", 0).toString())
        }
        if (intent.getIntExtra("user_id", 0) != 0) {
            // Sent only when filling in for another user, so the server gets both the target user
            // and the filler.
            params.put("fill_user_id", fillUserId)
        }
        ApiCalls.addMeasure(params, this, this)
    }

    override fun getCachedView(resId: Int): View? {
        var view = viewCache.get(resId)
        if (view == null) {
            view = findViewById(resId)
            viewCache.put(resId, view)
        }
        return view
    }
}
