/*
 * Binds each RegionprovinceResults.ObjBean to a row that shows its name, and turns a tap into the
 * next step of the region picker. The chosen name and id are written into the static fields of
 * RegionFinishBean one level at a time, so the full selection builds up across the stacked
 * screens.
 */
package com.peldalix.client.ui.adress

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.peldalix.client.R
import com.peldalix.client.model.RegionprovinceResults
import com.peldalix.client.model.busbean.RegionFinishBean
import com.peldalix.client.ui.base.BaseRecyclerMoreAdapter
import org.greenrobot.eventbus.EventBus

class RegionTwoAdapter<T>(context: Context) : BaseRecyclerMoreAdapter<Any>(context) {
    override fun bindItemViewHolder(viewHolder: RecyclerView.ViewHolder?, position: Int) {
        if (viewHolder is ViewHolder) {
            val items = getItems()[position] as RegionprovinceResults.ObjBean
            println("RegionTwoAdapter  " + items.toString())
            val itemView = viewHolder.itemView
            val itemServiceAdress = itemView.findViewById<TextView>(R.id.adress)!!
            itemServiceAdress.text = items.name
            itemView.setOnClickListener {
                // level is compared as a string, so a value other than "1", "2" or "3" makes the
                // tap do nothing. For example, tapping a level "1" item with id 5 opens a new
                // screen with parent id 5 and level 1.
                if (items.level.equals("1")) {
                    RegionFinishBean.provence_id = items.id
                    RegionFinishBean.provence = items.name
                    RegionTwoActivity.start(itemView.context, items.id, Integer.parseInt(items.level))
                } else if (items.level.equals("2")) {
                    RegionFinishBean.city_id = items.id
                    RegionFinishBean.city = items.name
                    RegionTwoActivity.start(itemView.context, items.id, Integer.parseInt(items.level))
                } else if (items.level.equals("3")) {
                    RegionFinishBean.district_id = items.id
                    RegionFinishBean.district = items.name
                    // The last level posts a RegionFinishBean event instead of opening a screen,
                    // and each RegionTwoActivity subscribed to it finishes.
                    EventBus.getDefault().post(RegionFinishBean())
                }
            }
        }

    }

    override fun createHeaderViewHolder(viewGroup: ViewGroup?): RecyclerView.ViewHolder? {
        return null
    }

    override fun createItemViewHolder(viewGroup: ViewGroup?): RecyclerView.ViewHolder {
        return ViewHolder(LayoutInflater.from(viewGroup!!.context).inflate(R.layout.regiontwo_item, viewGroup, false))

    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

}
