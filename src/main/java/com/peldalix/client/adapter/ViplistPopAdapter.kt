/*
 * Shows each MeasurePropertyListBean in list2 as a viplist_pop_item row with a checkbox and the
 * property's name. The bean's checked flag is what each bind reads. A tap copies the checkbox
 * state into the flag and then calls notifyDataSetChanged, so every row is redrawn from the flags.
 * Recycled rows therefore never keep another item's tick.
 */
package com.peldalix.client.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import com.peldalix.client.R
import com.peldalix.client.model.MealUserInfoResults.DataBean.ProListBean.MeasurePropertyListBean

class ViplistPopAdapter(private val activity: Activity) : BaseDataAdapter<MeasurePropertyListBean>(activity) {

    override fun getCount(): Int {
        return list2.size
    }

    override fun getItem(i: Int): Any? {
        return null
    }

    override fun getItemId(i: Int): Long {
        return 0
    }

    private val inflater = context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getView(position: Int, view: View?, parent: ViewGroup?): View {
        var convertView =view

        val holder: ViewHolder
        if (convertView == null) {
            convertView = inflater.inflate(
                    R.layout.viplist_pop_item, null)
            holder = ViewHolder(convertView
            )
            convertView!!.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
        }


        // Any list2 element of another type throws ClassCastException on this cast.
        var item = list2[position] as MeasurePropertyListBean
        // The checkbox is set both ways on every bind because a recycled row may still carry the
        // previous item's state.
        if(item.checked){
            holder.checkBox.isChecked = true
        }else{
            holder.checkBox.isChecked = false
        }

        holder.name.text = item.getMeasure_property_name()

        // The listener is replaced on each bind, so it always writes to the item now shown in this
        // row.
        holder.checkBox.setOnClickListener {
            if(holder.checkBox.isChecked){
                holder.checkBox.isChecked = true
                item.checked = true
            }else{
                holder.checkBox.isChecked = false
                item.checked = false
            }
            // A full refresh rebinds all rows from their checked flags.
            notifyDataSetChanged()
        }

        return convertView
    }

    internal class ViewHolder(view: View) {
        var checkBox: CheckBox
        var name: TextView

        init {
            checkBox = view.findViewById<View>(R.id.determine_chekbox) as CheckBox
            name = view.findViewById<View>(R.id.name) as TextView
        }
    }
}
