/*
 * Shows gift tickets as list rows: each row loads a ticket image and a detail image from one
 * ConfirmTicketInfoVtos item, and a tap on tv_more shows or hides the detail image through
 * ShowMoreClickListener. The item's showmore flag holds the state that binding and the listener
 * share.
 */
package com.peldalix.client.ui.storegoodsinfo

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import cn.droidlover.xdroidmvp.imageloader.ILFactory

import com.peldalix.client.App
import com.peldalix.client.R
import com.peldalix.client.model.SettlementResults
import com.peldalix.client.ui.base.BaseRecyclerMoreAdapter

class GiftTicketListAdapter(context: Context) : BaseRecyclerMoreAdapter<SettlementResults.ObjBean.ConfirmTicketInfoVtos>(context) {
    override fun createItemViewHolder(group: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.fragment_item_giftticketlist, null)
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        view.layoutParams = params
        return ViewHolder(view)
    }

    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        if (holder is ViewHolder) {
            val item = items[i]

            val convertView = holder.itemView

            // Both images load on every bind, even while the detail image is hidden.
            ILFactory.getLoader().loadNet(convertView.findViewById(R.id.ticket),item.img,App.loadingOptions)
            ILFactory.getLoader().loadNet(convertView.findViewById(R.id.img_showmore),item.imgInfo,App.loadingOptions)
            // Visibility is read from the item on every bind, so a recycled row shows this item's
            // state and not that of the item it showed before; a new listener for this row and
            // item is then attached to tv_more.
            convertView.findViewById<View>(R.id.img_showmore).visibility = if (item.showmore) View.VISIBLE else View.GONE

            (convertView.findViewById<View>(R.id.tv_more) as TextView).setOnClickListener(ShowMoreClickListener(convertView, item))
        }
    }

    override fun createHeaderViewHolder(group: ViewGroup): RecyclerView.ViewHolder? {
        return null
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)


}
