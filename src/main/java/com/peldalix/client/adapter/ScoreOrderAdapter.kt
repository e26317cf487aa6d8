/*
 * Builds the rows of a list for score records or exchange orders, choosing the row layout once,
 * when the adapter is constructed. Each getView call fills a newly inflated row from the element
 * at that position in the inherited list. Types 1 and 2 expect score entries, and every other type
 * expects exchange orders. Score rows colour the amount by its sign and tint a label with the
 * entry's own colour. Exchange rows show or hide a confirm button by status; pressing it sends the
 * status change and redraws the list.
 */
package com.peldalix.client.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import cn.droidlover.xdroidmvp.imageloader.ILFactory

import com.makeramen.roundedimageview.RoundedImageView
import com.peldalix.client.App
import com.peldalix.client.R
import com.peldalix.client.kit.CommonUtils
import com.peldalix.client.model.Exchange_orderResults
import com.peldalix.client.model.Score_listResults
import com.peldalix.client.presenter.ApiCalls
import com.peldalix.client.ui.score.MyScoreDetailActivity

class ScoreOrderAdapter(context: Context, viewType: Int) : BaseDataAdapter<Any>(context) {

    /**
     * Fixed for the adapter's lifetime. 1 and 2 pick the two score layouts, and any other value
     * picks the exchange-order layout, so the list must only hold elements of the matching type.
     */
    private var itemType = viewType

    private val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getCount(): Int = list.size  //  显示listView数据项的长度

    override fun getItem(position: Int): Any = list.get(position)

    /**
     * The row id is simply the position, so ids are not stable across data changes.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    @SuppressLint("InflateParams", "SetTextI18n")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // This local shadows the recycled view parameter, so that view is never reused and each
        // call inflates a fresh row with no parent.
        val convertView: View
        if (itemType == 1) {
            // The cast throws ClassCastException if the list holds anything other than score
            // entries.
            val item = list[position] as Score_listResults.DataBean
            convertView = inflater.inflate(R.layout.item_score_list, null)
            ILFactory.getLoader().loadNet(convertView!!.findViewById<RoundedImageView>(R.id.head_img),item.head_img,App.loadingOptions)
            convertView?.findViewById<TextView>(R.id.tips)!!.text =item.tips
            convertView?.findViewById<TextView>(R.id.user_name)!!.text =item.user_name
            convertView?.findViewById<TextView>(R.id.goods_title)!!.text =item.goods_title
            convertView?.findViewById<TextView>(R.id.create_time)!!.text =item.create_time
            // Negative scores get one colour, and zero or positive scores get the other.
            if(item.scores<0){
                convertView?.findViewById<TextView>(R.id.scores)!!.setTextColor(Color.parseColor("#00AAE1"))
            }else{
                convertView?.findViewById<TextView>(R.id.scores)!!.setTextColor(Color.parseColor("#E10031"))
            }
            convertView?.findViewById<TextView>(R.id.scores)!!.text =item.scores.toString()
            // The label's text uses act_color as is. Its background tint inserts "26" after the
            // '#' as the alpha byte, so "#FF6600" becomes "#26FF6600", a translucent version of
            // the same colour. This assumes a six-digit colour string.
            convertView?.findViewById<TextView>(R.id.act_name)!!.setTextColor(Color.parseColor(item.act_color))
            convertView?.findViewById<TextView>(R.id.act_name)!!.text =item.act_name
            (convertView?.findViewById<TextView>(R.id.act_name)!!.background as (GradientDrawable)).setColor(Color.parseColor(item.act_color.replace("#","#26")))
        } else if(itemType == 2){
            val item = list[position] as Score_listResults.DataBean
            convertView = inflater.inflate(R.layout.item_score_list_type2, null)
            convertView?.findViewById<TextView>(R.id.tips)!!.text =item.tips
            convertView?.findViewById<TextView>(R.id.goods_title)!!.text =item.goods_title
            convertView?.findViewById<TextView>(R.id.create_time)!!.text =item.create_time
            convertView?.findViewById<TextView>(R.id.scores)!!.setTextColor(Color.parseColor("#00AAE1"))
            convertView?.findViewById<TextView>(R.id.scores)!!.text =item.scores.toString()
            // Tapping the row opens the detail screen for this entry's order_sn. The row's context
            // must be an Activity for this cast to succeed.
            convertView?.setOnClickListener(View.OnClickListener {
                MyScoreDetailActivity.start(convertView?.context as Activity,item.order_sn.toString())
            })
            convertView?.findViewById<TextView>(R.id.act_name)!!.setTextColor(Color.parseColor(item.act_color))
            convertView?.findViewById<TextView>(R.id.act_name)!!.text =item.act_name
            (convertView?.findViewById<TextView>(R.id.act_name)!!.background as (GradientDrawable)).setColor(Color.parseColor(item.act_color.replace("#","#26")))
        }else{
            // Exchange-order elements are expected for every itemType other than 1 and 2.
            val item = list[position] as Exchange_orderResults.DataBean
            convertView = inflater.inflate(R.layout.item_exchange_order, null)
            convertView?.findViewById<TextView>(R.id.act_namechange)!!.text = item.act_name
            convertView?.findViewById<TextView>(R.id.order_sn)!!.text = "订单编号：" + item.order_sn
            convertView?.findViewById<TextView>(R.id.create_time_exchange)!!.text = "下单时间：" + item.create_time
            // Status 1 shows the confirm button and status 2 hides it. Any other status leaves the
            // state text and button visibility as the layout defines them.
            when(item.status){
                1->{convertView?.findViewById<TextView>(R.id.states_exchage)!!.text = "已兑换"
                    convertView?.findViewById<View>(R.id.comfire_line)!!.visibility = View.VISIBLE
                    convertView?.findViewById<Button>(R.id.comfire)!!.visibility = View.VISIBLE
                }
                2->{convertView?.findViewById<TextView>(R.id.states_exchage)!!.text = "已完成"
                    convertView?.findViewById<View>(R.id.comfire_line)!!.visibility = View.VISIBLE
                    convertView?.findViewById<Button>(R.id.comfire)!!.visibility = View.GONE
                }
            }
            ILFactory.getLoader().loadNet(convertView?.findViewById<ImageView>(R.id.iv_goods_img),item.goods_img,App.loadingOptions)
            convertView?.findViewById<TextView>(R.id.tv_goods_title)!!.text =item.goods_title
            convertView?.findViewById<TextView>(R.id.tv_goods_desc)!!.text =item.goods_property
            convertView?.findViewById<TextView>(R.id.tv_goods_price)!!.text =item.goods_exchange_score.toString()+"积分"
            convertView?.findViewById<TextView>(R.id.tv_price_error)!!.text = "价值：¥"+ CommonUtils.formatDecimal(item.goods_price)
            convertView?.findViewById<TextView>(R.id.tv_goods_buy_count)!!.text =item.goods_num.toString()
            // The status is set to 2 locally right after the request call, without checking any
            // result. notifyDataSetChanged then re-renders this row with the second status text
            // and no button.
            convertView?.findViewById<Button>(R.id.comfire)!!.setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View?) {
                    ApiCalls.setStatusFlag(item.order_id.toString())
                    item.status=2
                    notifyDataSetChanged()
                }

            })
        }
        // The row returned is always the one inflated in this call.
        return convertView
    }

}
