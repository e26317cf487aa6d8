/*
 * Second step of the health check flow. The user picks a birth date, which is shown as text,
 * stored in the shared HealthCheckParameter singleton, and then HealthCheckActivity opens. The
 * picker callback keeps the chosen date in fields and writes the formatted text to tv_dt, and the
 * Next button turns that text back into a dash-separated date. The figure image follows the sex
 * chosen on the previous screen, where "0" selects the girl drawable.
 */
package com.peldalix.client.ui.version243submeal

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import com.peldalix.client.R
import com.peldalix.client.model.parameter.HealthCheckParameter
import com.peldalix.client.widget.CustomTitlebar

class SelectBrisdayActivity : AppCompatActivity() {
    /**
     * These defaults stay until the picker fires; month holds the picker's zero-based value.
     */
    var year = 1990
    var month = 12
    var day = 29
    var onDateSetListener: DatePickerDialog.OnDateSetListener = DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
        this@SelectBrisdayActivity.year = year
        month = monthOfYear
        day = dayOfMonth

        // The four branches pad the month and the day to two digits; because monthOfYear is
        // zero-based, the input 1990, 0, 5 becomes 1990年01月05日.
        var selectStr = if (month + 1 < 10) {
            if (day < 10) {
                StringBuffer().append(year).append("年").append("0").append("" + (month + 1)).append("月").append("0").append("" + day).append("日").toString()
            } else {
                StringBuffer().append(year).append("年").append("0").append("" + (month + 1)).append("月").append("" + day).append("日").toString()
            }
        } else {
            if (day < 10) {
                StringBuffer().append(year).append("年").append("" + (month + 1)).append("月").append("0").append("" + day).append("日").toString()
            } else {
                StringBuffer().append(year).append("年").append("" + (month + 1)).append("月").append("" + day).append("日").toString()
            }
        }
        findViewById<TextView>(R.id.tv_dt).text = selectStr
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_brisday)
        ImmersionBar.with(this).statusBarDarkFont(true).titleBar(findViewById<CustomTitlebar>(R.id.nav)).init()
        findViewById<CustomTitlebar>(R.id.nav).action = object : CustomTitlebar.ActionListener {
            override fun performAction(view: View?) {
                finish()
            }
        }
        findViewById<TextView>(R.id.select).setOnClickListener {
            DatePickerDialog(this, onDateSetListener, 1990, 1, 1).show()
        }
        findViewById<TextView>(R.id.btnNext).setOnClickListener {
            // Turns the shown text into a date such as 1990-01-05; if no date was picked, whatever
            // tv_dt holds is converted in the same way.
            HealthCheckParameter.getInstance().birthday = findViewById<TextView>(R.id.tv_dt).text.toString().replace("年", "-").replace("月", "-").replace("日", "").trim()
            HealthCheckActivity.start(this)
        }
        if (HealthCheckParameter.getInstance().sex.equals("0")) {
            findViewById<ImageView>(R.id.image).setImageResource(R.drawable.grila_v242)
        } else {
            findViewById<ImageView>(R.id.image).setImageResource(R.drawable.boya_v242)
        }
    }

    companion object {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, SelectBrisdayActivity::class.java))
        }
    }
}
