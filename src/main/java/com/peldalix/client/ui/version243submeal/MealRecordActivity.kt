/*
 * Shows one person's meal records as a month calendar plus a list of the meals logged on the
 * chosen day, and lets the user pick two days to compare. initData reads the stored login and asks
 * the server for the month's records. baseCallback receives the answer into results, fills the
 * profile header and calls renderCalendar, which in turn calls showMealItems, so neither may run
 * before the first response arrives. currentDate, months, chooseMode and selection are shared by
 * the calendar listeners, the month picker and the compare buttons. A nonzero "user_id" extra
 * switches the screen to another user's records and hides the header views.
 */
package com.peldalix.client.ui.version243submeal

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.droidlover.xdroidmvp.kit.JSONUtil
import cn.droidlover.xdroidmvp.net.NetBaseCallBack

import com.othershe.calendarview.utils.CalendarUtil
import com.othershe.calendarview.utils.SolarUtil
import com.othershe.calendarview.weiget.CalendarView
import com.peldalix.client.R
import com.peldalix.client.presenter.ApiCalls
import com.peldalix.client.kit.CommonUtils
import com.peldalix.client.kit.SharedPrefsUtil
import com.peldalix.client.model.DinnerFilesResults
import com.peldalix.client.model.LoginResults
import com.peldalix.client.model.MealRecordBean
import com.peldalix.client.ui.base.Basev1Activity
import com.peldalix.client.widget.CustomTitlebar
import com.peldalix.client.widget.CustomTitlebarv1
import com.peldalix.client.widget.dialog.ActionSheetDialog
import kotlinx.android.synthetic.main.activity_meal_record.*

class MealRecordActivity : Basev1Activity(), NetBaseCallBack {


    // Pads a day number to two digits by prefixing "0" below ten, so 7 becomes "07" and 12 stays
    // "12".
    private object DayPadder : (Int) -> String {
        override fun invoke(day: Int): String = if (day >= 10) "$day" else "0$day"
    }

    /**
     * Formats [dates] (year, month, day) as yyyy-MM-dd, or as the first day
     * of that month when [firstDay] is set.
     */
    private fun formatDateOf(dates: IntArray, firstDay: Boolean): String =
        if (dates[1] >= 10) {
            if (firstDay) "${dates[0]}-${dates[1]}-01" else "${dates[0]}-${dates[1]}-${DayPadder(dates[2])}"
        } else {
            // Months below ten get a literal "0", so month 3, day 5 end in "-03-05", or "-03-01"
            // when firstDay is set.
            if (firstDay) "${dates[0]}-0${dates[1]}-01" else "${dates[0]}-0${dates[1]}-${DayPadder(dates[2])}"
        }

    private fun renderCalendar(mode: Int) {
        // selectedDate holds the first day of the shown month, and its weekday gives the grid
        // offset used below.
        selectedDate = formatDateOf(currentDate, firstDay = true)
        val monthDate = CalendarUtil.getMonthDate(currentDate[0], currentDate[1], null)
        val dataSize = results.data.calendar.size
        val weekday = SolarUtil.dateToWeek(selectedDate)
        // Builds one flag per grid cell from monthDate. Cells from weekday up to weekday +
        // dataSize map to calendar entry index - weekday: 3 when that day has no meals, 1 when it
        // has some. All other cells get 0. With weekday 2 and 30 entries, cells 0 and 1 are 0,
        // cell 2 reads entry 0 and cell 31 reads entry 29.
        val absentByDate = monthDate.mapIndexed { index, _ ->
            if (index < (dataSize + weekday) && index >= weekday) {
                val entry = results.data.calendar[index - weekday]
                if (entry.data_list.size == 0) 3 else 1
            } else 0
        }.toIntArray()

        for (d in absentByDate) {
            Log.d("initcalendar", d.toString())
        }

        // The calendar view is inflated anew and replaces the container's content on each render,
        // so each listener set below belongs only to the new view.
        val calendarView = layoutInflater.inflate(R.layout.calendar_layout, null)
        container.removeAllViews()
        container.addView(calendarView)

        val calendar1 = calendarView.findViewById<View>(R.id.calendarView) as CalendarView

        calendar1.getmAttrsBean().setChooseType(mode)

        // In compare mode this puts back the days already chosen whose month label matches the
        // shown month, so they stay marked after the month is switched. It reads each date from a
        // "yyyy-MM-dd" dt string by fixed substring positions.
        if (mode == 1) {
            if (selection.riqi.contains(findViewById<TextView>(R.id.tv_dt).text.toString().trim())) {
                var multiDates = ArrayList<IntArray>()
                for (i in 0..(selection.riqi.size - 1)) {
                    if (selection.riqi[i].contains(findViewById<TextView>(R.id.tv_dt).text.toString().trim())) {
                        var dates = IntArray(3)
                        dates[0] = selection.data[i].dt.substring(0, 4).toInt()
                        dates[1] = selection.data[i].dt.substring(5, 7).toInt()
                        dates[2] = selection.data[i].dt.substring(8, 10).toInt()
                        multiDates.add(dates)
                    }
                }

                calendar1.getmAttrsBean().setMultiDates(multiDates)
            }
        }

        calendar1.getmAttrsBean().is_Absent = absentByDate

        // Shows the month in currentDate and marks its day as the single date before init builds
        // the view.
        calendar1
                .setStartEndDate("2016.1", "2028.12")
                .setDisableStartEndDate("2016.10.10", "2028.10.10")
                .setInitDate(currentDate[0].toString() + "." + currentDate[1])
                .setSingleDate(currentDate[0].toString() + "." + currentDate[1] + "." + currentDate[2])
                .init()

        if (mode == 0) {
            // A single tap stores the day in currentDate and lists that day's meals. Calendar
            // entries are read by day - 1, so day 1 reads entry 0.
            calendar1.setOnSingleChooseListener { _, bean ->
                currentDate[2] = bean.solar[2]
                showMealItems(bean.solar[2] - 1)
            }
        } else {
            // Choosing a day appends its calendar entry to selection.data. If the server sent no
            // entry for that day, a new bean carrying only the formatted dt is added instead. The
            // current month label goes into selection.riqi at the same index. The two lists stay
            // parallel and hold at most two items, the oldest being dropped first.
            calendar1.setOnMultiChooseListener { _, bean, choose, _ ->
                if (choose) {
                    val date = if (results.data.calendar.size > bean.solar[2] - 1) {
                        results.data.calendar[bean.solar[2] - 1]
                    } else {
                        val calendarBean = DinnerFilesResults.DataBean.CalendarBean()
                        calendarBean.setDt(formatDateOf(bean.solar, firstDay = false))
                        calendarBean
                    }
                    selection.data.add(date)
                    selection.riqi.add(findViewById<TextView>(R.id.tv_dt).text.toString())
                    if (selection.data.size > 2) {
                        selection.data.removeAt(0)
                        selection.riqi.removeAt(0)
                    }
                } else {
                    // Unchoosing removes the first pair whose dt and month label both match, then
                    // stops, because removal shifts the indices being looped over.
                    for (i in 0 until selection.data.size) {
                        var date = if (results.data.calendar.size > bean.solar[2] - 1) {
                            results.data.calendar[bean.solar[2] - 1].dt
                        } else {
                            formatDateOf(bean.solar, firstDay = false)
                        }
                        if (selection.data[i].dt.equals(date) &&
                                selection.riqi[i] == (findViewById<TextView>(R.id.tv_dt).text.toString())) {

                            selection.data.removeAt(i)
                            selection.riqi.removeAt(i)

                            break
                        }
                    }
                }
            }
        }

        // Lists the meals of the day held in currentDate, which is day 1 after a month switch.
        showMealItems(currentDate[2] - 1)

        // Picking a month in the sheet updates the label and resets currentDate to that month's
        // first day. It then requests that month, and the response renders the calendar again. The
        // label's "yyyy-MM" form is read by substring positions.
        findViewById<TextView>(R.id.tv_dt).setOnClickListener { v ->
            ActionSheetDialog(this)
                    .showTitle()
                    .cancelable(false)
                    .canceledOutside(false)
                    .apply {
                        for ((b, item) in months.withIndex()) {
                            addSheetItem(item, ActionSheetDialog.ButtonColor.Blue,
                                    ActionSheetDialog.OnSheetItemClickListener { which ->
                                this@MealRecordActivity.findViewById<TextView>(R.id.tv_dt).text = months[b]
                                currentDate[0] = months[b].substring(0, 4).toInt()
                                currentDate[1] = months[b].substring(5, 7).toInt()
                                currentDate[2] = 1
                                loadRecords(months[b] + "-01")
                            })
                        }
                    }.show()
        }

    }

    // Rebuilds the meal list for calendar entry index. An index past the end of the data leaves
    // the list empty. Each meal becomes one row, and tapping the row opens that record's summary.
    private fun showMealItems(index: Int) {
        container1.removeAllViews()
        if (index < results.data.calendar.size) {
            var data = results.data.calendar[index].data_list
            for (item in data) {
                layoutInflater.inflate(R.layout.mealrecord_item, null).apply {
                    layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    findViewById<TextView>(R.id.time).text = item.dt1
                    findViewById<TextView>(R.id.title).text = item.title
                    findViewById<TextView>(R.id.pro_val1).text = item.pro_val1.toString()
                    findViewById<TextView>(R.id.pro_val2).text = item.pro_val2.toString()
                    findViewById<TextView>(R.id.pro_name2).text = item.pro_name2.toString()
                    findViewById<TextView>(R.id.pro_val3).text = item.pro_val3.toString()
                    findViewById<TextView>(R.id.pro_name3).text = item.pro_name3.toString()
                    findViewById<TextView>(R.id.pro_val4).text = item.pro_val4.toString()
                    findViewById<TextView>(R.id.pro_name4).text = item.pro_name4.toString()


                    setOnClickListener {
                        MealSummaryActivity.launch(
                                this@MealRecordActivity, item.record_id)
                    }
                    container1.addView(this)
                }
            }
        }


    }

    // Set by baseCallback from each response; renderCalendar and showMealItems read it, so they
    // must run only after the first response.
    lateinit var results: DinnerFilesResults

    // Stays null for the logged-in user's own view. When a user_id extra is present it keeps the
    // logged-in id, because localInfor.id is then overwritten with the viewed user's id.
    private var userId: String? = null
    private lateinit var localInfor: LoginResults.ObjBean

    // 0 selects a single day; 1 picks days to compare and is the value passed to setChooseType.
    var chooseMode = 0
    var months: ArrayList<String> = ArrayList()
        private set
    private var selectedDate = ""
    // Days chosen for comparison: data holds their calendar beans and riqi the month label each
    // was chosen under, at matching indices.
    var selection = MealRecordBean()
    // Holds year, month and day, in that order; it is changed by day taps and month picks and read
    // by each reload.
    private var currentDate = CalendarUtil.getCurrentDate();


    override fun getLayoutId(): Int = R.layout.activity_meal_record

    override fun initData(extra: Bundle?) {


        CommonUtils.setImmersiveBarColor(this, nav, resources.getColor(R.color.transparent))
        CommonUtils.setImmersiveBar(this, nav1)


        // The saved login JSON is parsed as the current user, and `!!` throws if the stored value
        // is null.
        val savedUserJson = SharedPrefsUtil.getValue("saveLoginUserData", "")!!.toString()
        localInfor = JSONUtil.fromJson(savedUserJson, LoginResults.ObjBean::class.java)


        // A nonzero user_id extra makes the screen act on another user: the own id moves to
        // userId, and the extra ids replace localInfor's id and storeid for every request.
        if (intent.getIntExtra("user_id", 0) != 0) {
            userId = localInfor.id.toString()
            localInfor.id = intent.getIntExtra("user_id", 0)
            localInfor.storeid = intent.getIntExtra("store_id", 0)
        }

        // The month picker's entries come from this list, and its first entry is the initial
        // label.
        months = SolarUtil.getsixmoth(formatDateOf(currentDate, firstDay = false)) as ArrayList<String>

        var firstMonth = months[0]
        findViewById<TextView>(R.id.tv_dt).text = firstMonth
        loadRecords(formatDateOf(currentDate, firstDay = false))

        bindClickListeners()
    }

    private fun loadRecords(date: String) {
        // The header views are hidden while another user's records are shown.
        if (intent.getIntExtra("user_id", 0) != 0) {
            setHeaderVisibility(View.GONE)
        } else {
            setHeaderVisibility(View.VISIBLE)
        }
        // Passes flag 1 and this activity as callback, so the result arrives in baseCallback's
        // flag 1 branch.
        ApiCalls.getDinnerFiles(userId, localInfor.id, localInfor.storeid, date, 1, this@MealRecordActivity, this@MealRecordActivity)

    }

    private fun setHeaderVisibility(visibility: Int) {
        head_container.visibility = visibility
        name_container.visibility = visibility
        name_container1.visibility = visibility
        contrast.visibility = visibility
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        loadRecords(formatDateOf(currentDate, firstDay = false))
    }

    fun bindClickListeners() {
        // For another user, the data screen opens with that user's ids; otherwise it opens
        // plainly.
        findViewById<TextView>(R.id.record).setOnClickListener {
            if (intent.getIntExtra("user_id", 0) != 0) {
                MealdataActivity.LAUNCHER.startWithIds(this, localInfor.id, localInfor.storeid.toInt())

            } else {
                MealdataActivity.LAUNCHER.start(this)

            }
        }
        // Entering compare mode hides the bar and starts with an empty selection.
        findViewById<TextView>(R.id.contrast).setOnClickListener {
            findViewById<LinearLayout>(R.id.bar_bg).visibility = View.GONE
            selection = MealRecordBean()
            chooseMode = 1
            renderCalendar(chooseMode)
        }

        // Leaving compare mode keeps selection, but single mode does not use it.
        findViewById<TextView>(R.id.cancel).setOnClickListener {
            findViewById<LinearLayout>(R.id.bar_bg).visibility = View.VISIBLE
            chooseMode = 0
            renderCalendar(chooseMode)

        }
        // Comparing needs exactly two chosen days, and each must hold at least one meal. Otherwise
        // a toast is shown and nothing opens. Because dt is zero-padded "yyyy-MM-dd", string order
        // matches date order, so the earlier day is always passed first.
        findViewById<TextView>(R.id.contrastnow).setOnClickListener {
            if (selection.data.size == 2) {
                if (selection.data[0].data_list == null ||
                        selection.data[0].data_list?.size == 0) {
                    CommonUtils.showToast("${selection.data[0].dt.toString()}号没有记录")
                    return@setOnClickListener
                }
                if (selection.data[1].data_list == null ||
                        selection.data[1].data_list?.size == 0) {
                    CommonUtils.showToast("${selection.data[1].dt.toString()}号没有记录")
                    return@setOnClickListener
                }
                if (selection.data[0].dt > selection.data[1].dt) {

                    MealVSActivity.start(this, selection.data[1].dt, selection.data[0].dt)
                } else {
                    MealVSActivity.start(this, selection.data[0].dt, selection.data[1].dt)
                }
            } else {
                CommonUtils.showToast("请选择2个日期")
            }
        }

        nav.setAction(object : CustomTitlebarv1.OnActionListener {
            override fun onAction(view: View) {
                when (view.id) {
                    R.id.iv_nav_left -> finish()
                    R.id.iv_nav_right -> MealdataBasicActivity.start(this@MealRecordActivity)
                }
            }
        })

        nav1.setAction(object : CustomTitlebar.ActionListener {
            override fun performAction(view: View?) {
                when (view!!.id) {
                    R.id.iv_nav_left -> finish()

                }
            }

        })
    }

    // Only flag 1 is handled. It stores the response, fills the profile header, shows a
    // placeholder text when the birthday is empty, then renders the calendar in the current
    // chooseMode.
    override fun baseCallback(obj: Any?, flag: Int) {
        when (flag) {
            1 -> {
                results = obj as DinnerFilesResults
                findViewById<TextView>(R.id.user_name).text = results.data.user_info.user_name
                findViewById<TextView>(R.id.age).text = results.data.user_info.age.toString()
                if (results.data.user_info.sex == 0) {
                    findViewById<ImageView>(R.id.user_name_icon).setImageResource(R.drawable.ic_six_v242)
                } else {
                    findViewById<ImageView>(R.id.user_name_icon).setImageResource(R.drawable.ic_six_v242_boy)
                }

                findViewById<TextView>(R.id.weight).text = results.data.user_info.weight.toString()
                findViewById<TextView>(R.id.height).text = results.data.user_info.height.toString()
                findViewById<TextView>(R.id.birthday).text = "出生日期： ${if (results.data.user_info.birthday.toString().isEmpty()) "保密" else results.data.user_info.birthday}"
                findViewById<TextView>(R.id.mobile).text = "联系电话： ${results.data.user_info.mobile.toString()}"
                renderCalendar(chooseMode)
            }

        }
    }

    // needsRefresh lives in the companion, so any caller can set it and whichever instance resumes
    // next consumes it.
    companion object launcher {
        /**
         * One-shot flag: when set, the current month's records are reloaded
         * the next time this screen resumes. Read and cleared in [onResume].
         */
        fun setNeedsRefresh(value: Boolean) {
            needsRefresh = value
        }

        private var needsRefresh = false

        /** Launch this screen for the current user. */
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, MealRecordActivity::class.java))
        }
        fun launch(activity: Activity) = start(activity)

        /** Launch this screen pre-filled with a specific store and user. */
        fun start(activity: Activity, userId: Int, storeId: Int) {
            activity.startActivity(
                Intent(activity, MealRecordActivity::class.java)
                    .putExtra("store_id", storeId)
                    .putExtra("user_id", userId)
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads the day in currentDate once, then clears the flag so later resumes do not reload
        // again.
        if (needsRefresh) {
            loadRecords(formatDateOf(currentDate, firstDay = false))
            needsRefresh = false
        }
    }
}
