/*
 * Hosts the examine detail list fragment and passes it the same "REGIONTWOID" parcelable extra
 * under the same key. The fragment's checked callback shows or hides the ctrl_bg bar. The go-live
 * button sends code 0 to the fragment's action handler and the submit button sends code 1. The
 * title bar action finishes the activity.
 */
package com.peldalix.client.ui.share.examine

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.peldalix.client.R
import com.peldalix.client.kit.CommonUtils
import com.peldalix.client.widget.CustomTitlebar
import com.trello.rxlifecycle.components.support.RxAppCompatActivity

class ExamineDetailActivity : RxAppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_examine_detail)

        val list = ExamineDtailListFragment()
        val addAbnormalBundle = Bundle()
        var checkup=intent.getParcelableExtra<Parcelable>("REGIONTWOID")
        addAbnormalBundle.putParcelable("REGIONTWOID",checkup)
        list.arguments = addAbnormalBundle

        // findViewById runs on every callback rather than once here, and isChecked decides whether
        // the bar is visible.
        list.checkedListener = { isChecked -> CommonUtils.setViewVisible(findViewById<View>(R.id.ctrl_bg) as LinearLayout, isChecked) }

        supportFragmentManager.beginTransaction()
                .replace(com.tencent.qcloud.timchat.R.id.container, list)
                .commit()

        val nav: CustomTitlebar = findViewById<View>(R.id.nav) as CustomTitlebar
        nav.setAction(object : CustomTitlebar.ActionListener {
            override fun performAction(view: View?) {
                finish()
            }

        })

        val btnGoLive = findViewById<View>(R.id.bt_go_live) as TextView
        // Both listeners hold the fragment instance created above, not whatever the container
        // might hold later.
        btnGoLive.setOnClickListener(GoLiveClickListener(list))

        val btnSubmit = findViewById<View>(R.id.bt_sumbmit) as TextView
        btnSubmit.setOnClickListener(SubmitClickListener(list))

    }

    /**
     * Sends code 0; the fragment's handler decides what it means.
     */
    private class GoLiveClickListener(private val fragment: ExamineDtailListFragment) : View.OnClickListener {
        override fun onClick(v: View?) {
            fragment.actionHandler.invoke(0)
        }
    }

    /**
     * Sends code 1 to the same handler that GoLiveClickListener calls.
     */
    private class SubmitClickListener(private val fragment: ExamineDtailListFragment) : View.OnClickListener {
        override fun onClick(v: View?) {
            fragment.actionHandler.invoke(1)
        }
    }

}
