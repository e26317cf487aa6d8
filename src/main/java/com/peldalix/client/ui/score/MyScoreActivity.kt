/*
 * Shows the user's score history in two swipeable tabs, each a MyScoreFragment in its own mode:
 * SCORE_DETAIL on page 0 and SCORE_ORDER on page 1. The back action in the title bar closes the
 * screen. The Launcher companion opens the screen either on the first page or with a "tab" extra,
 * which is read once in initData to choose the starting page.
 */
package com.peldalix.client.ui.score

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View

import com.peldalix.client.R
import com.peldalix.client.kit.CommonUtils
import com.peldalix.client.kit.TabPagerHelper
import com.peldalix.client.ui.base.Basev1Activity
import com.peldalix.client.widget.CustomTitlebar

import kotlinx.android.synthetic.main.activity_my_score.*

class MyScoreActivity : Basev1Activity() {

    // Holds the fragments in the same order as the titles given to TabPagerHelper, so index 1 is
    // the order fragment that the "tab" extra selects.
    private val fragments = ArrayList<Fragment>()

    override fun initData(savedInstanceState: Bundle?) {
        CommonUtils.setImmersiveBar(this, nav)
        nav.setAction(object: CustomTitlebar.OnActionClickListener {
            override fun performAction(v: View?) {
                finish()
            }
        })
        var mMyScoreFragment = MyScoreFragment()
        val bundle = Bundle()
        // The "state" key must match the key MyScoreFragment.initData reads to choose its mode.
        bundle.putInt("state", MyScoreFragment.SCORE_DETAIL)
        mMyScoreFragment.arguments = bundle
        var mMyScoreOrderFragment = MyScoreFragment()
        val orderBundle = Bundle()
        orderBundle.putInt("state", MyScoreFragment.SCORE_ORDER)
        mMyScoreOrderFragment.arguments = orderBundle
        fragments.add(mMyScoreFragment)
        fragments.add(mMyScoreOrderFragment)
        val mTitles = arrayListOf("积分获取", "我的兑换")
        val tabPagerHelper = TabPagerHelper()
        tabPagerHelper.setupFragmentPager(this, mTitles, fragments, home_tab_layout, viewpager)
        // The nullable Int is compared with 1, so only an extra of exactly 1 opens the second
        // page. A missing extra gives the default 0, and any other value such as 2 also stays on
        // page 0.
        var tab = intent?.getIntExtra("tab", 0)
        if (tab == 1) {
            viewpager.currentItem = 1
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_my_score
    }

    companion object Launcher {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, MyScoreActivity::class.java))
        }

        fun start(activity: Activity, index: Int) {
            activity.startActivity(Intent(activity, MyScoreActivity::class.java)
                    .putExtra("tab", index))
        }
    }
}
