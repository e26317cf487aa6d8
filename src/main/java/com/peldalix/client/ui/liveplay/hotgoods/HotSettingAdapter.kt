/*
 * Binds rows of store goods for two list modes: type 0 shows the content2 area and hides the push
 * button, and any other type does the reverse. On each bind, the hot_setting, add_hot and
 * bt_hot_push views get click listeners built from the row's bean and position. The two toggle
 * listeners pass this adapter as the NetBaseCallBack of their request. baseCallback then runs the
 * callback supplied by the owning fragment, which reloads that fragment's list. The price shows
 * the market price unless livePrice parses to a positive number.
 */
package com.peldalix.client.ui.liveplay.hotgoods

import android.content.Context
import android.os.Build
import android.support.annotation.RequiresApi
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.droidlover.xdroidmvp.imageloader.ILFactory
import cn.droidlover.xdroidmvp.net.NetBaseCallBack

import com.peldalix.client.App
import com.peldalix.client.R
import com.peldalix.client.kit.CommonUtils
import com.peldalix.client.kit.StringFilter
import com.peldalix.client.model.StoregoodslistResults
import com.peldalix.client.ui.base.BaseRecyclerMoreAdapter

/**
 * type is fixed when the adapter is built, and callback runs only from baseCallback for tags 0 and
 * 1.
 */
class HotSettingAdapter<T>(mactivity: Context, private var type: Int, private var callback: () -> Unit) : BaseRecyclerMoreAdapter<StoregoodslistResults.GoodlistBean>(mactivity), NetBaseCallBack {


    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder?, i: Int) {
        when (holder) {
            is ViewHolder -> {
                // The cast assumes every entry in items is a GoodlistBean.
                val bean = items[i] as StoregoodslistResults.GoodlistBean
                holder.itemView.run {
                    ILFactory.getLoader().loadNet(findViewById<ImageView>(R.id.iv_goods_img), bean.thumb, App.loadingOptions)
                    findViewById<TextView>(R.id.tv_goods_title)!!.text = bean.title
                    findViewById<TextView>(R.id.tv_goods_price)!!.text = "￥" + bean.marketPrice
                    // Both branches set both views, so a recycled row never keeps the visibility
                    // of the other mode.
                    if (type == 0) {
                        findViewById<LinearLayout>(R.id.content2)!!.visibility = View.VISIBLE
                        findViewById<ImageView>(R.id.bt_hot_push)!!.visibility = View.GONE
                    } else {
                        findViewById<LinearLayout>(R.id.content2)!!.visibility = View.GONE
                        findViewById<ImageView>(R.id.bt_hot_push)!!.visibility = View.VISIBLE
                    }

                    // Only a liveHot of exactly 1 counts as hot; any other value gets the plain
                    // icon and hides hot_tag.
                    if (bean.liveHot == 1) {
                        findViewById<ImageView>(R.id.hot_setting)!!.setImageResource(R.drawable.hot_setting1)
                        findViewById<ImageView>(R.id.hot_tag)!!.visibility = View.VISIBLE
                    } else {
                        findViewById<ImageView>(R.id.hot_setting)!!.setImageResource(R.drawable.hot_setting)
                        findViewById<ImageView>(R.id.hot_tag)!!.visibility = View.GONE
                    }

                    if (bean.liveShow == 1) {
                        findViewById<ImageView>(R.id.add_hot)!!.setImageResource(R.drawable.add_hot1)
                    } else {
                        findViewById<ImageView>(R.id.add_hot)!!.setImageResource(R.drawable.add_hot)
                    }

                    // Listeners are rebuilt on every bind, so a recycled view never acts on the
                    // bean or position of the row it showed before.
                    findViewById<ImageView>(R.id.hot_setting)!!.setOnClickListener(HotTogglePopularClick(bean,this@HotSettingAdapter,holder,i))
                    findViewById<ImageView>(R.id.add_hot)!!.setOnClickListener(HotToggleShowClick(bean,this@HotSettingAdapter,holder,i))
                    findViewById<ImageView>(R.id.bt_hot_push)!!.setOnClickListener(PushGoodsClick(bean,this@HotSettingAdapter,holder,i))
                    var strPrice: String
                    var price:Float
                    // The length check skips the live price when the filtered string is empty.
                    strPrice = StringFilter.nullToEmpty(bean.livePrice)
                    // Rows are recycled, so without this reset a row with no live price would
                    // still show the line price of an earlier row.
                    findViewById<TextView>(R.id.livelineprice)!!.text = ""
                    // a positive live price replaces the market price
                    if(strPrice.length>0){
                        // For example, livePrice "12.5" gives 12.5 > 0, so the title row shows "￥"
                        // plus the formatted 12.5; "0" leaves the market price from above.
                        price=strPrice.toFloat()
                        if(price>0){
                            findViewById<TextView>(R.id.tv_goods_price)!!.text = "￥" + CommonUtils.formatDecimal( bean!!.livePrice)
                            // livelineprice is cleared above and filled only in this branch.
                            findViewById<TextView>(R.id.livelineprice)!!.text = "￥" + CommonUtils.formatDecimal( bean!!.liveLinePrice)
                        }
                    }

                }
            }
        }
    }

    override fun createHeaderViewHolder(group: ViewGroup?): RecyclerView.ViewHolder? {
        // Returning null means the list has no header row.
        return null
    }

    override fun createItemViewHolder(group: ViewGroup?): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val view = LayoutInflater.from(group!!.context).inflate(R.layout.hot_setting_adapter_item, group, false)
        return ViewHolder(view)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Tags 0 and 1 both reload through the same callback; obj is ignored and any other tag does
     * nothing.
     */
    override fun baseCallback(obj: Any?, tag: Int) {
        when(tag) {
            0 -> callback.invoke()
            1 -> callback.invoke()
            else -> {}
        }
    }
}
