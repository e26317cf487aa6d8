/*
 * Shows four tabs, each a ServerOrderListFragment given its index 0 to 3 as "label_id", linked to
 * a tab strip and ViewPager by TabPagerHelper. The title bar action closes the screen. A new
 * intent refreshes the fragment on the current page. Views are looked up through a lazily built
 * cache.
 */
package com.peldalix.client.ui.v260serveritem

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.View

import com.peldalix.client.R
import com.peldalix.client.kit.TabPagerHelper
import com.peldalix.client.widget.CustomTitlebar
import com.peldalix.client.widget.PagerSlidingTabStrip
import com.trello.rxlifecycle.components.support.RxAppCompatActivity

class ServerOrderListActivity : RxAppCompatActivity() {

    /**
     * Filled in tab order, so a pager position indexes the fragment shown there, which onNewIntent
     * relies on.
     */
    private val fragments: MutableList<Fragment> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_server_order_list)
        // The title order must match the label_id values 0 to 3 given below.
        val titles = arrayListOf("全部", "待付款", "已付款", "已完成")

        (0..3).forEach {
            fragments.add(ServerOrderListFragment().apply {
                arguments = Bundle().apply {
                    // The second tab, for example, gets 1.
                    putInt("label_id", it)
                }
            })
        }

        TabPagerHelper()
                .setupFragmentPager(this, titles, fragments,
                        findCachedView(R.id.home_tab_layout) as          PagerSlidingTabStrip,
                        findCachedView(R.id.mviewpager) as               ViewPager)

        (findCachedView(R.id.nav) as  CustomTitlebar).setAction(object : CustomTitlebar.ActionListener {
            override fun performAction(v: View) {
                finish()
            }
        })
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The cast holds because onCreate adds only ServerOrderListFragment instances.
        val pager =findCachedView(R.id.mviewpager) as ViewPager
        (fragments[pager.currentItem] as ServerOrderListFragment).refresh()
    }

    /**
     * Created on the first findCachedView call.
     */
    private var viewCache: HashMap<Int, View?>? = null

    // Looks a view up once and caches it; a missing entry is looked up again.
    fun findCachedView(id: Int): View? =
            (viewCache ?: hashMapOf<Int, View?>().apply{ viewCache= this}).let {
                var view = it[id]
                // A null result is stored too, so an absent id is searched again on each call.
                if (view == null) {
                    view = findViewById(id)
                    it.put(id, view)
                }
                view
            }

    companion object {
        fun start(activity: Context) = activity.startActivity(Intent(activity, ServerOrderListActivity::class.java))
        fun launch(activity: Context) = start(activity)
    }
}
