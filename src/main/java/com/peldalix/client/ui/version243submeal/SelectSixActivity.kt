/*
 * First step of the health check flow. The user taps a boy or girl image, the choice is stored as
 * sex in the shared HealthCheckParameter, and SelectBrisdayActivity opens next.
 */
package com.peldalix.client.ui.version243submeal

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.peldalix.client.R
import com.peldalix.client.model.parameter.HealthCheckParameter
import com.peldalix.client.widget.CustomTitlebar

class SelectSixActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_six)
        ImmersionBar.with(this).statusBarDarkFont(true).titleBar(findViewById<CustomTitlebar>(R.id.nav)).init()
        findViewById<CustomTitlebar>(R.id.nav).action = object : CustomTitlebar.ActionListener {
            override fun performAction(view: View?) {
                finish()
            }
        }
    }

    /**
     * Stores "1" for the boy image and "0" for the girl image; a tap on any other view id still
     * moves on, leaving sex unchanged.
     */
    fun onclick(view: View) {
        when (view.id) {
            R.id.image_boy -> {
                HealthCheckParameter.getInstance().sex = "1"
            }
            R.id.image_girl -> {
                HealthCheckParameter.getInstance().sex = "0"
            }
        }
        SelectBrisdayActivity.start(this)
    }

    companion object {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, SelectSixActivity::class.java))
        }
    }
}
