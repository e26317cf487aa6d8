/*
 * Fills a container view with the gift-selection section for one goods item: either a single empty
 * placeholder, or a header, one row per chosen gift and a trailing placeholder while fewer gifts
 * than the allowed count are chosen. Each method clears the container first, so calling either one
 * again redraws the section. Every clickable row opens the gift picker with the goods id, the
 * constant 1 and a slot index, which is either the row's position in the list or the next free
 * position.
 */
package com.peldalix.client.ui.goods.gift

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.droidlover.xdroidmvp.imageloader.ILFactory
import cn.droidlover.xdroidmvp.log.XLog

import com.peldalix.client.App
import com.peldalix.client.R
import com.peldalix.client.model.ProduceorderGiftWrapParameter
import com.peldalix.client.ui.gift.GiftSelectActivity
import com.peldalix.client.widget.TitleLinebar

import java.util.ArrayList

class GiftListInflater(private val activity: Activity, private val container: ViewGroup, private val goodsId: String, private val count: Int) {
    fun getActivity(): Activity {
        return activity
    }

    fun getGoodsId(): String {
        return goodsId
    }
    /**
     * Used when no gift is chosen yet, so tapping the placeholder opens the picker at slot 0.
     */
    fun showEmptyGift() {
        container.removeAllViews()
        val view= activity.getLayoutInflater().inflate(R.layout.gitf_null_layout, null)
        val countTv=view.findViewById<TextView>(R.id.count_text)
        countTv.text = "赠品选择(可选"+count+"件)"
        container.addView(view)
        view.setOnClickListener {
            GiftSelectActivity.launcher.start(activity, goodsId, 1, 0)
        }

    }
    /**
     * Rows are indexed by their position in parameter, so the gift at position 2 opens the picker
     * with slot 2.
     */
    fun inflateGift(parameter:ArrayList<ProduceorderGiftWrapParameter>){
        XLog.d("inflateGift == "+parameter)
        container.removeAllViews()
        val headView =activity.getLayoutInflater().inflate(R.layout.gift_added_headitem, null)
        headView.findViewById<TitleLinebar>(R.id.tv_count).setlefttextview("赠品选择(可选"+count+"件)")
        container.addView(headView)
        var i = 0
        parameter.forEach{
            val view= activity.getLayoutInflater().inflate(R.layout.gift_added_item, null)
            ILFactory.getLoader().loadNet(view.findViewById<ImageView>(R.id.img), it.image, App.loadingOptions)
            view.findViewById<TextView>(R.id.title).text =it.title
            view.findViewById<TextView>(R.id.count).text ="x"+it.parameter.count.toString()
            view.findViewById<TextView>(R.id.tv_expand).setOnClickListener{
                // Each tap toggles the detail panel and swaps the button label between the
                // collapse text and the view-details text.
                if(view.findViewById<LinearLayout>(R.id.ll_extend).visibility==View.GONE){
                    view.findViewById<LinearLayout>(R.id.ll_extend).visibility=View.VISIBLE
                    view.findViewById<TextView>(R.id.tv_expand).text="收起"
                }else{
                    view.findViewById<LinearLayout>(R.id.ll_extend).visibility=View.GONE
                    view.findViewById<TextView>(R.id.tv_expand).text="查看详情"
                }
            }
            // The expand button stays only when colorstr is non-null and non-empty, since
            // otherwise the row has no colour or size details to show.
            if(it.colorstr!=null){
                if(it.colorstr.length!=0){
                    view.findViewById<TextView>(R.id.tv_color).text=it.colorstr
                    view.findViewById<TextView>(R.id.tv_size).text=it.sizestr
                }else{
                    view.findViewById<TextView>(R.id.tv_expand).visibility=View.GONE
                }
            }else{
                view.findViewById<TextView>(R.id.tv_expand).visibility=View.GONE
            }

            // index of this gift at the time it was added
            val count=i
            view.setOnClickListener{
                GiftSelectActivity.launcher.start(view.context, goodsId, 1, count)
            }
            i++
            container.addView(view)
        }
        // For example, with 3 allowed and 2 chosen, a placeholder without its title or top line is
        // added, and i is then 2, the next free slot.
        if(parameter.size<count){
            val view= activity.getLayoutInflater().inflate(R.layout.gitf_null_layout, null)
            view.findViewById<TextView>(R.id.count_text).visibility=View.GONE
            view.findViewById<View>(R.id.topline).visibility=View.GONE
            container.addView(view)
            view.setOnClickListener {
                GiftSelectActivity.launcher.start(activity, goodsId, 1, i)
            }
        }
    }
}
