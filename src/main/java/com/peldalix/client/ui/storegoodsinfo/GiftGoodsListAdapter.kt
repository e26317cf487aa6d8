/*
 * Shows gift goods as list rows: each row is inflated at a fixed height, then filled from one
 * ConfirmGoodsInfoVtos item with its thumbnail, title, formatted price and count. The base adapter
 * holds the item list and calls the create and bind methods.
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
import com.peldalix.client.kit.CommonUtils
import com.peldalix.client.model.SettlementResults
import com.peldalix.client.ui.base.BaseRecyclerMoreAdapter

class GiftGoodsListAdapter(context: Context) : BaseRecyclerMoreAdapter<SettlementResults.ObjBean.ConfirmGoodsInfoVtos>(context) {
    override fun createItemViewHolder(group: ViewGroup): RecyclerView.ViewHolder {
        // Inflated with no parent, so the layout root's own params are not applied; the next lines
        // set full width and a height of 106dp converted to pixels.
        val view = LayoutInflater.from(context).inflate(R.layout.fragment_item_giftgoodslist, null)
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.dp2px(context, 106f))
        view.layoutParams = params
        return ViewHolder(view)
    }

    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        if (holder is ViewHolder) {
            val item = items[i]

            val convertView = holder.itemView
            ILFactory.getLoader().loadNet(convertView.findViewById(R.id.iv_goods_img),item.thumb,App.loadingOptions)

            convertView.findViewById<TextView>(R.id.tv_goods_title)!!.setText(item.title)
            convertView.findViewById<TextView>(R.id.tv_goods_price)!!.setText(CommonUtils.formatDecimal(item.price))
            // The count gets an x prefix, so a total of 3 shows as x3.
            convertView.findViewById<TextView>(R.id.goods_count)!!.setText("x"+item.total)
        }
    }

    override fun createHeaderViewHolder(group: ViewGroup): RecyclerView.ViewHolder? {
        return null
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

}
