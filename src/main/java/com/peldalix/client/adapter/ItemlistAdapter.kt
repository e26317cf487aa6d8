/*
 * Shows a list of items, one row per ItemlistResults.DataBean.ItemListBean, using the
 * itemlist_item layout. Each row shows the image, name, duration, buy count and a yuan-prefixed
 * price. A tap opens ServerItemDetailActivity with the item's id. createItemViewHolder inflates a
 * row and its ViewHolder caches the views. bindItemViewHolder then copies one entry into them, and
 * no header holder is provided.
 */
package com.peldalix.client.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import cn.droidlover.xdroidmvp.imageloader.ILFactory

import com.peldalix.client.App
import com.peldalix.client.R
import com.peldalix.client.kit.CommonUtils
import com.peldalix.client.model.ItemlistResults
import com.peldalix.client.ui.base.BaseRecyclerMoreAdapter
import com.peldalix.client.ui.v260serveritem.ServerItemDetailActivity

class ItemlistAdapter(context: Context) : BaseRecyclerMoreAdapter<ItemlistResults.DataBean.ItemListBean>(context) {

    /**
     * A null parent throws when force-unwrapped. attachToRoot is false, so the RecyclerView adds
     * the row itself.
     */
    override fun createItemViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        return ViewHolder(LayoutInflater.from(parent!!.context).inflate(R.layout.itemlist_item, parent, false))
    }

    /**
     * null means this adapter has no header view holder.
     */
    override fun createHeaderViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder? {
        return null
    }

    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        // There is no range check on position here, so items must hold an entry at every position
        // that is bound. The cast fails for any holder not made by createItemViewHolder.
        val viewHolder = holder as ViewHolder
        ILFactory.getLoader().loadNet(viewHolder.image, items[position].item_img, App.loadingOptions)
        viewHolder.name.text = items[position].item_name
        viewHolder.duration2.text = items[position].duration
        viewHolder.buyNum.text =  items[position].buy_num
        // item_price is joined to an empty string to make a string before it is formatted, so a
        // price of 12.5 reaches formatDecimal as "12.5". The result is then prefixed with ￥.
        viewHolder.price.text = "￥" + CommonUtils.formatDecimal(""+ items[position].item_price)
        viewHolder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // A listener is set again on every bind. On tap it reads items[position] and
                // passes item_id as a string to LAUNCHER.
                ServerItemDetailActivity.LAUNCHER.launch(context, items[position].item_id.toString())
            }
        })
    }

    /**
     * Finds every view by id once when the row is created. The casts throw if the layout gives an
     * id to a different view type.
     */
    internal class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var topView: View
        var image: ImageView
        var name: TextView
        var duration2: TextView
        var buyNum: TextView
        var price: TextView
        var bottomLineView: ImageView
        init {
            topView = itemView.findViewById<View>(R.id.v_item_top) as View
            image=  itemView.findViewById<View>(R.id.item_img) as ImageView
            name= itemView.findViewById<View>(R.id.item_name) as TextView
            duration2= itemView.findViewById<View>(R.id.duration) as TextView
            price= itemView.findViewById<View>(R.id.item_price) as TextView
            bottomLineView = itemView.findViewById<View>(R.id.bottom_line) as ImageView
            // buyNum is read from the view with id tv_goods_descright.
            buyNum= itemView.findViewById<View>(R.id.tv_goods_descright) as TextView
        }
    }
}
