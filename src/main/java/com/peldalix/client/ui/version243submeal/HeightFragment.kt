/*
 * Shows a scrolling ruler list from which the user picks a height, and writes the chosen value
 * into ruler_record. initData picks a figure image based on the sex field of HealthCheckParameter,
 * then attaches a scroll listener to the list. On each scroll, the listener records the first
 * visible row's height and top, turns the total scroll offset into a ruler value, and updates the
 * text. HealthCheckActivity reads that text through getHeightValue.
 */
package com.peldalix.client.ui.version243submeal

import android.os.Bundle
import android.util.Log
import android.util.SparseArray
import android.widget.AbsListView

import com.peldalix.client.R
import com.peldalix.client.adapter.RulerAdapter
import com.peldalix.client.model.parameter.HealthCheckParameter
import com.peldalix.client.ui.base.BaseV1Fragment

import kotlinx.android.synthetic.main.fragmetn_height_layout.*

import java.text.DecimalFormat

class HeightFragment : BaseV1Fragment() {

    override fun getLayoutId(): Int {
        return R.layout.fragmetn_height_layout
    }

    override fun initData(bundle: Bundle?) {
        if (HealthCheckParameter.getInstance().sex.equals("0")) {
            image.setImageResource(com.peldalix.client.R.drawable.grila_v242)
        } else {
            image.setImageResource(com.peldalix.client.R.drawable.boya_v242)
        }
        val adapter = RulerAdapter(activity)
        listview.dividerHeight = 0
        listview.adapter = adapter
        listview.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
            }

            private var firstVisiblePosition: Int = 0

            // Keyed by adapter position. An entry is created the first time a row is first visible
            // and is updated on later scrolls, so the heights of rows above stay known after they
            // leave the screen.
            private val itemRecords: SparseArray<ItemRecord> = SparseArray<ItemRecord>(0)

            override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
                firstVisiblePosition = firstVisibleItem
                val c = view.getChildAt(0)
                if (c != null) {
                    //可视区域第一个item的position
                    var itemRecord = itemRecords.get(firstVisibleItem)
                    if (null == itemRecord) {
                        itemRecord = ItemRecord()
                    }
                    itemRecord.height = c.height
                    itemRecord.top = c.top
                    itemRecords.append(firstVisibleItem, itemRecord)
                    val s = computeScrollDistance()
                    Log.e("onScroll", "滚动距离==" + s)
                    // Converts pixels to ruler steps. With s = 450 and an x30 dimension of 30 px,
                    // heightValue is 15, and the label shows 175.0 because the top of the list
                    // stands for 190.
                    val heightValue = (s.toFloat() / resources.getDimension(R.dimen.x30))
                    val df = DecimalFormat("#.0")
                    ruler_record.setText("" + df.format(190 - heightValue).toString())
                }

            }

            private fun computeScrollDistance(): Int {
                var totalHeight = 0
                for (i in 0..firstVisiblePosition - 1) {
                    if (null != itemRecords.get(i)) {
                        val itemRecord = itemRecords.get(i) as ItemRecord
                        totalHeight += itemRecord.height
                    }
                }
                // The first visible row's top is zero or negative once it is partly scrolled off,
                // so subtracting it adds the hidden part. Rows never recorded add nothing to the
                // sum.
                return totalHeight - (itemRecords.get(firstVisiblePosition) ?: ItemRecord()).top
            }

            internal inner class ItemRecord {
                var height: Int = 0
                var top: Int = 0
            }
        })
    }

    /**
     * Returns "0" without reading the view when the fragment is not attached or ruler_record is
     * null.
     */
    fun getHeightValue(): String {
        var height: String = "0"
        if (this.isAdded) {
            if (ruler_record != null) {
                height = ruler_record.text.toString()
            }
        }
        return height
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
