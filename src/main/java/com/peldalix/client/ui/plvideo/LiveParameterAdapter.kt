/*
 * Serves a fixed list of prebuilt views as pager pages. Each view is added and removed by position
 * and acts as its own page key.
 */
package com.peldalix.client.ui.plvideo

import android.support.v4.view.PagerAdapter
import android.view.View
import android.view.ViewGroup

class LiveParameterAdapter(viewList: List<View>) : PagerAdapter() {

    private val views: List<View> = viewList

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun getCount(): Int {
        return views.size
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(views[position])
    }

    /**
     * The view must have no parent here, because addView rejects a child that already has one.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
      container.addView(views[position])
        return views[position]
    }


}
