/*
 * Shows a screen that hosts a fragment from LiveMoreFragment and keeps the "pre_into_live" shared
 * preference true while the activity exists. The flag is set in onCreate and cleared in onDestroy,
 * so its value is true only between those two calls.
 */
package com.peldalix.client.ui.liveplay.advance

import android.os.Bundle
import android.view.View

import com.gyf.immersionbar.ImmersionBar
import com.peldalix.client.R
import com.peldalix.client.kit.SharedPrefsUtil
import com.peldalix.client.ui.liveplay.LiveMoreFragment
import com.peldalix.client.widget.CustomTitlebar
import com.trello.rxlifecycle.components.support.RxAppCompatActivity

class AdvanceListActivity : RxAppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_advance_list)
        ImmersionBar.with(this).statusBarDarkFont(true)
            .titleBar(findViewById<CustomTitlebar>(R.id.nav))
            .init()
        SharedPrefsUtil.putValue("pre_into_live",true)
        var fragment =    LiveMoreFragment.newRegionThreeInstance()
        // The container id comes from the com.tencent.qcloud.timchat R class, not this app's R, so
        // the layout set above must contain a view with that id for the replace to succeed.
        supportFragmentManager.beginTransaction().replace(com.tencent.qcloud.timchat.R.id.container, fragment).commit()
        // The title bar's action closes the screen, which leads to onDestroy and clears the flag.
        findViewById<CustomTitlebar>(R.id.nav)!!.setAction(object : CustomTitlebar.ActionListener{
            override fun performAction(view: View) {
                finish()
            }

        })
    }
    override fun onDestroy() {
        super.onDestroy()
        SharedPrefsUtil.putValue("pre_into_live",false)

    }

}
