/*
 * Builds a two-tab screen of gift goods and gift tickets. It reads two item lists from the
 * launching intent, gives each list to its fragment as arguments, and lets TabPagerHelper bind the
 * fragments to the tab strip and view pager. The title bar action closes the screen.
 */
package com.peldalix.client.ui.storegoodsinfo

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.View

import com.peldalix.client.R
import com.peldalix.client.kit.TabPagerHelper
import com.peldalix.client.widget.CustomTitlebar
import com.peldalix.client.widget.PagerSlidingTabStrip
import com.trello.rxlifecycle.components.support.RxAppCompatActivity

import kotlinx.android.synthetic.main.activity_giftlist.*

class GiftlistActivity : RxAppCompatActivity() {
    private val fragments: MutableList<Fragment> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_giftlist)
        (nav as CustomTitlebar).setAction(object : CustomTitlebar.ActionListener {
            override fun performAction(view: View) {
                finish()
            }
        })
        val fragment1 = GiftGoodsListFragment()
        val bundle = Bundle()
        bundle.putParcelableArrayList("REGIONTWO", intent.getParcelableArrayListExtra("REGIONTWO"))
        fragment1.arguments = bundle
        val fragment2 = GiftTicketsListFragment()
        val bundle2 = Bundle()
        // The ticket list arrives under REGIONTWOID but is stored under REGIONTWO, the key that
        // GiftTicketsListFragment reads in loadData.
        bundle2.putParcelableArrayList("REGIONTWO", intent.getParcelableArrayListExtra("REGIONTWOID"))
        fragment2.arguments = bundle2
        fragments.add(fragment1)
        fragments.add(fragment2)

        val tabPagerHelper = TabPagerHelper()
        // Titles pair with fragments by position: goods first, then tickets.
        tabPagerHelper.setupFragmentPager(this, arrayListOf("商品", "卡券"), fragments, home_tab_layout as PagerSlidingTabStrip, viewpager as ViewPager)
    }

}
