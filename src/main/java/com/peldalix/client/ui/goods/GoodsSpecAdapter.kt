/*
 * Shows the distinct color or size labels from a product's variant list as radio buttons; any type
 * other than "color" is treated as size. The init block collects each label once, in first-seen
 * order, and takes its checked state from the first variant that carries that label. A click
 * checks the button and rewrites the select flag on every variant, so only variants matching the
 * clicked label are true. For sizes it also asks a GoodsDetailsActivity host to show a marker at
 * the button's position. It then runs callback. The GoodsExtend objects in the passed list are
 * changed in place, so any other holder of that list sees the new choice.
 */
package com.peldalix.client.ui.goods

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.RadioButton
import com.peldalix.client.R
import com.peldalix.client.kit.location.ViewOffsetHelper
import com.peldalix.client.model.GoodsDetailResults

class GoodsSpecAdapter(val activity: Activity, val goodsExtends: List<GoodsDetailResults.GoodsExtend>,
                       val type: String, val callback:()->Unit) : BaseAdapter() {

    /**
     * Parallel lists: index i of labels matches index i of checkedStates. Both are filled only in
     * init.
     */
    val labels = ArrayList<String>()
    private val checkedStates = ArrayList<Boolean>()

    init {

        if (type == "color") {

            for (goodsExtend in goodsExtends) {

                // Example: variants with colors red, blue, red give labels [red, blue], and red's
                // state comes from the first red variant.
                if (!labels.contains(goodsExtend.color)) {

                    labels.add(goodsExtend.color)
                    checkedStates.add(goodsExtend.colorselect)
                }

            }

        } else {

            for (goodsExtend in goodsExtends) {

                if (!labels.contains(goodsExtend.size)) {

                    labels.add(goodsExtend.size)
                    checkedStates.add(goodsExtend.sizeselect)
                }

            }

        }

    }


    override fun getItem(position: Int): Any? {
        return null
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return labels.size
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {

        // A new row is inflated on every call and convertView is not reused, so each row gets its
        // own listener bound to its position.
        val view = activity.layoutInflater.inflate(R.layout.colorandsize_gride_item, null)

        val mRadioButton = view.findViewById<RadioButton>(R.id.child_view)
        mRadioButton.text = labels[position]

        //设置选中状态与点击事件
        val childView = view.findViewById<RadioButton>(R.id.child_view)
        // The state comes from the values captured in init, not from the current select flags.
        childView.isChecked = checkedStates[position]
        childView.setOnClickListener(SpecClickListener(view, this, position))

        return view
    }


    private class SpecClickListener(private val itemView:View, private val adapter: GoodsSpecAdapter, private val position: Int) : View.OnClickListener {

        override fun onClick(v: View?) {

            val childView = itemView.findViewById<RadioButton>(R.id.child_view)
            childView.isChecked = true

            if (adapter.type == "color") {

                for (goodsExtend in adapter.goodsExtends) {
                    // In one pass, matching colors become true and all others false.
                    goodsExtend.colorselect = goodsExtend.color == adapter.labels[position]
                }

            } else {

                for (goodsExtend in adapter.goodsExtends) {
                    goodsExtend.sizeselect = goodsExtend.size == adapter.labels[position]
                }

                // Offset of the clicked view relative to its rl_header ancestor, used to place the
                // marker.
                val offset = ViewOffsetHelper.getOffsetInAncestor(v, R.id.rl_header)

                val activity = adapter.activity
                if (activity is GoodsDetailsActivity) {
                    // first() takes the first variant with that size. Because labels came from
                    // this list, a match exists as long as the list has not changed since init.
                    activity.showSizeMarker(offset, adapter.goodsExtends.first { it.size == adapter.labels[position] })
                }

            }

            // Runs after the flags are updated, for both types, so the callback sees the new
            // selection.
            adapter.callback.invoke()
        }
    }
}
