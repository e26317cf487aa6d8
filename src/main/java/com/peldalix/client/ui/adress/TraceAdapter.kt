/*
 * Binds each LogisticsBean.TracesBean to a timeline row that holds the station text, a formatted
 * time, a status icon and the connector lines above and below the icon. The first row gets its own
 * icon, and the connector lines are hidden at the two ends so the timeline starts and stops at the
 * outer icons.
 */
package com.peldalix.client.ui.adress

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.peldalix.client.R
import com.peldalix.client.kit.TimeFormatUtils
import com.peldalix.client.model.LogisticsBean
import com.peldalix.client.ui.base.BaseRecyclerMoreAdapter
import java.util.Date

class TraceAdapter<T>(context: Context) : BaseRecyclerMoreAdapter<Any>(context) {
    override fun bindItemViewHolder(viewHolder: RecyclerView.ViewHolder?, position: Int) {
        if (viewHolder is ViewHolder) {
            val items = getItems()[position] as LogisticsBean.TracesBean
            println("RegionTwoAdapter  " + items.toString())
            val itemView = viewHolder.itemView
            val itemServiceAdress = itemView.findViewById<TextView>(R.id.acceptStation)!!
            itemServiceAdress.text = items.acceptStation

            try {
                    // acceptTime is parsed as epoch milliseconds. A value that does not parse
                    // throws an exception, which is caught and printed, and the time text stays as
                    // it was.
                    val itemTime = itemView.findViewById<TextView>(R.id.acceptTime)
                    itemTime!!.text = TimeFormatUtils.dateFormat.format(Date(items.acceptTime.toLong()))
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

            // With three entries, row 0 gets ic_circle_282 and no upper line, row 1 shows both
            // lines, and row 2 shows the upper line but not the lower one.
            if (position == 0) {
                itemView.findViewById<ImageView>(R.id.state_image)!!.setImageResource(R.drawable.ic_circle_282)
                itemView.findViewById<View>(R.id.state_image_line_pre)!!.visibility = View.INVISIBLE

                        // A single entry is both first and last, so its lower line is hidden as
                        // well.
                        if (getItems().size == 1)
                            itemView.findViewById<View>(R.id.state_image_line_under)!!.visibility = View.INVISIBLE
            } else {
                itemView.findViewById<ImageView>(R.id.state_image)!!.setImageResource(R.drawable.ic_circle1_282)
                itemView.findViewById<View>(R.id.state_image_line_pre)!!.visibility = View.VISIBLE
                if (position == getItems().size - 1) {

                        itemView.findViewById<View>(R.id.state_image_line_under)!!.visibility = View.INVISIBLE
                } else {
                        itemView.findViewById<View>(R.id.state_image_line_under)!!.visibility = View.VISIBLE
                }
            }

        }

    }

    override fun createHeaderViewHolder(viewGroup: ViewGroup?): RecyclerView.ViewHolder? {
        return null
    }

    override fun createItemViewHolder(viewGroup: ViewGroup?): RecyclerView.ViewHolder {
        return ViewHolder(LayoutInflater.from(viewGroup!!.context).inflate(R.layout.trace_item1, viewGroup, false))

    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

}
