/*
 * Shows the user's coupons in two swipeable tabs, each a MyCardFragment whose "state" argument
 * picks the set it shows: 0 for current coupons, 1 for used or expired ones. initData builds the
 * fragments and the tab views in the same order, and setupViewPager then links them, so a
 * fragment's list index equals its tab index. Bringing the screen back with a new intent refreshes
 * only the tab in view.
 */
package com.peldalix.client.ui.version243submeal

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import cn.jzvd.JZVideoPlayer

import com.peldalix.client.R
import com.peldalix.client.adapter.TabLayoutFragmentAdapter
import com.peldalix.client.kit.CommonUtils
import com.peldalix.client.ui.base.Basev1Activity
import com.peldalix.client.widget.CustomTitlebar

import kotlinx.android.synthetic.main.activity_my_card.*

class MyCardActivity : Basev1Activity() {
    private var pagerAdapter: TabLayoutFragmentAdapter<*>? = null
    // Index 0 holds the state-0 fragment and index 1 the state-1 fragment, and onNewIntent relies
    // on these indexes matching the viewpager positions.
    private val fragments: MutableList<Fragment> = ArrayList()

    override fun initData(savedInstanceState: Bundle?) {
        CommonUtils.setImmersiveBar(this@MyCardActivity, nav)
        nav.setAction(object : CustomTitlebar.ActionListener {
            override fun performAction(view: View?) {
                finish()
            }
        })

        var fragment1 = MyCardFragment()
        var args1 = Bundle()
        args1.putInt("state", 0)
        fragment1.arguments = args1

        var fragment2 = MyCardFragment()
        var args2 = Bundle()
        args2.putInt("state", 1)
        fragment2.arguments = args2

        fragments.add(fragment1)
        fragments.add(fragment2)

        // Tab titles must be added in the same order as the fragments.
        addTab("卡券")
        addTab("已用／过期券")

        setupViewPager()
    }

    private fun addTab(title: String) {
        var view = LayoutInflater.from(this@MyCardActivity).inflate(R.layout.base_viewpage_fragment_tab_item, null, false)
        var tv = view.findViewById<View>(R.id.tab_title) as TextView
        tv.text = title
        home_tab_layout.addTabView(view)
    }

    private fun setupViewPager() {
        if (pagerAdapter == null)
            // The adapter is created only once, so later setup calls reuse it.
            pagerAdapter = TabLayoutFragmentAdapter(getSupportFragmentManager(), fragments, null)

        viewpager.adapter = pagerAdapter
        // A limit of 2 keeps both pages alive, so switching tabs recreates neither fragment.
        viewpager.offscreenPageLimit = 2

        home_tab_layout.setViewPager(viewpager)
    }


    override fun getLayoutId(): Int
        = R.layout.activity_my_card


    override fun onBackPressed() {
        // The video player gets the back press first, and the screen closes only if the player did
        // not use it.
        if (JZVideoPlayer.backPress() == false)
            super.onBackPressed()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val fragmentId = viewpager.currentItem
        // The cast holds because every entry in fragments is a MyCardFragment.
        val fragment = fragments.get(fragmentId) as MyCardFragment
        fragment.requestData()
    }


    companion object {
        /**
         * LAUNCHER refers to the companion object itself, so Java code can reach start through a
         * static field.
         */
        @JvmField val LAUNCHER = this
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, MyCardActivity::class.java))
        }
    }
}
