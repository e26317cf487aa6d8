/*
 * Lists product names with checkboxes for a multi-select list. Each row's checkbox is set from the
 * entry's checked value, where 1 means on and anything else means off. Tapping a checkbox writes
 * its new state back into the entry as 1 or 0. It then calls notifyDataSetChanged, so every
 * visible row rebinds from the entries. Because getItem returns null and getItemId returns 0,
 * callers must read the selection from the list itself.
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
import com.peldalix.client.model.UnderwearUserInfoResults

/** The name ArchivesUnderwearSelActivity uses. */
typealias WearSelAdapter = WearSelectAdapter

class WearSelectAdapter(activity: Activity) : BaseDataAdapter<UnderwearUserInfoResults.DataBean.UserInfoBean.pro_select_list>(activity) {
    private val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    private var activity = activity

    /**
     * Always null, so item lookups through the adapter give nothing.
     */
    override fun getItem(position: Int): Any? {
        return null
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getCount(): Int {
        return list.size
    }

    override fun getView(position: Int, view: View?, parent: ViewGroup?): View {
        // Casts to the list's element type; the entry is also what the click listener below
        // updates.
        var item = list.get(position) as UnderwearUserInfoResults.DataBean.UserInfoBean.pro_select_list
        var convertView = view
        val holder: WearSelectViewHolder
        // Inflates only when no row is handed back for reuse; otherwise the holder comes from the
        // tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.viplist_pop_item, null)
            holder = WearSelectViewHolder(convertView)
            convertView.tag = holder
        } else {
            holder = convertView.tag as WearSelectViewHolder
        }
        // Any checked value other than 1, not just 0, shows as unchecked.
        if (item.checked == 1) {
            holder.checkBox.isChecked = true
        } else {
            holder.checkBox.isChecked = false
        }
        holder.nameView.text = item.pro_name
        // Each bind replaces the listener, which captures this position's entry and holder.
        holder.checkBox.setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // A CheckBox toggles itself before onClick runs, so isChecked is already
                        // the new state, and this branch copies it into the entry.
                        if (holder!!.checkBox.isChecked) {
                            holder!!.checkBox.isChecked = true
                            item!!.setChecked(1)
                        } else {
                            holder!!.checkBox.isChecked = false
                           item!!.setChecked(0)
                        }
                        // Rebinds the rows so every checkbox again matches its entry's stored
                        // value.
                        notifyDataSetChanged()
                    }
                }
        )
        return convertView!!
    }

    /**
     * Caches the checkbox and name views, looked up once per inflated row.
     */
    internal class WearSelectViewHolder(view: View) {
        val checkBox: CheckBox
        val nameView: TextView

        init {
            checkBox = view.findViewById<View>(R.id.determine_chekbox) as CheckBox
            nameView = view.findViewById<View>(R.id.name) as TextView
        }
    }
}
