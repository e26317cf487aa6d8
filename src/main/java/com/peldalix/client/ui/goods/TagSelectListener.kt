/*
 * Applies a tap on a header tag: stores the tag's index in the adapter, rebinds the rows, reports
 * it through callback(false, index) and redraws the tags.
 */
package com.peldalix.client.ui.goods

import android.view.View
import com.peldalix.client.R
import com.zhy.view.flowlayout.TagFlowLayout

class TagSelectListener(private val itemView: View, val adapter: GoodsDetailSelectAdapter):TagFlowLayout.OnSelectListener {
    override fun onSelected(selectPosSet: MutableSet<Int>?) {
        // If several positions arrive, the last one iterated is kept.
        for (i in selectPosSet!!) {
            adapter.selectedPosition = i
        }
        adapter.notifyDataSetChanged()
        adapter.callback(false,adapter.selectedPosition)
        itemView.findViewById<TagFlowLayout>(R.id.id_flowlayout).onChanged()

    }

}
