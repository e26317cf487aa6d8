/*
 * Binds a list of score-exchange goods in a RecyclerView, with an optional header that shows the
 * user's activity score and up to two featured goods. The base adapter supplies the item list and
 * the header flag. Rows read from that list, while the header reads the separately stored results
 * and actScores, which setResultsAndScores must fill before the header binds. Tapping a row or a
 * featured slot copies that entry's fields into a GoodsModel and opens GoodsDetailsActivity
 * through launchFromScore, passing the exchange score and tips with it.
 */
package com.peldalix.client.adapter

import android.app.Activity
import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.droidlover.xdroidmvp.imageloader.ILFactory

import com.peldalix.client.App
import com.peldalix.client.R
import com.peldalix.client.kit.CommonUtils
import com.peldalix.client.model.GoodsModel
import com.peldalix.client.model.Score_goodsResults
import com.peldalix.client.model.UserScoreResults
import com.peldalix.client.ui.base.BaseRecyclerMoreAdapter
import com.peldalix.client.ui.goods.GoodsDetailsActivity

/**
 * The context must be an Activity, since every click handler casts it to Activity? before
 * launching the detail screen; a non-null context of any other type makes that cast throw on
 * click.
 */
class Score_goodslistAdapter(context: Context) : BaseRecyclerMoreAdapter<Score_goodsResults.DataBean>(context) {

    /**
     * Goods for the header's featured slots, kept apart from the row data in items; only indexes 0
     * and 1 are ever read.
     */
    lateinit var results: List<Score_goodsResults.DataBean>
    /**
     * Score details for the header; being lateinit, reading it before setResultsAndScores has run
     * throws.
     */
    lateinit var actScores: UserScoreResults.DataBean.ActScoresBean
    /**
     * Read-only alias for the base adapter's items, which supply the rows below the header.
     */
    private val adapterData get() = items
    private val adapterContext get() = context

    /**
     * Only stores the two values and triggers no rebind, so the caller has to refresh the adapter
     * before the header shows them.
     */
    fun setResultsAndScores(results: List<Score_goodsResults.DataBean>, actScores : UserScoreResults.DataBean.ActScoresBean) {
        this.results = results
        this.actScores = actScores
    }

    /**
     * Inflates the header layout without attaching it (attachToRoot false), leaving placement to
     * the RecyclerView; parent is asserted non-null.
     */
    override fun createHeaderViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent!!.context)
        val view = inflater.inflate(R.layout.adapter_score_goodslist_head,parent,false)
        return ViewHolderhead(view)
    }
    override fun createItemViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent!!.context)
        val view = inflater.inflate(R.layout.item_goods_list_view_score_list_item,parent, false)
        return ViewHolder(view)
    }

    /**
     * Dispatches on the holder's type rather than on position: a ViewHolder gets one row from
     * adapterData, and a ViewHolderhead gets the score summary and featured goods.
     */
    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        var relPosition: Int
        if (holder is ViewHolder) {
            // The header occupies position 0 when present
            relPosition = if (this.hasHeaderView) {
                // For example, with a header, adapter position 3 maps to adapterData[2]; without
                // one it maps to adapterData[3].
                position - 1
            } else {
                position
            }
            ILFactory.getLoader().loadNet(holder.goodsImg, adapterData[relPosition].goods_img, App.loadingOptions)
            holder.goodsTitle.setText(adapterData[relPosition].goods_title)
            // The price is shown as the currency sign followed by CommonUtils.formatDecimal's
            // rendering of goods_price; the score line is the integer score plus a fixed suffix.
            holder.goodsPrice.setText("¥"+CommonUtils.formatDecimal(adapterData[relPosition].goods_price))
            holder.goodsExchangeScore.setText(adapterData[relPosition].goods_exchange_score.toString()+"积分")

            // The listener captures relPosition from this bind, so it opens the entry that held
            // this slot when it was last bound; rebinding replaces the listener.
            holder.itemView.setOnClickListener { view ->
                val model = GoodsModel()
                model.goodsTitle =adapterData[relPosition].goods_title
                model.goodsID =adapterData[relPosition].goods_id.toString()
                // The detail screen gets no description from this list; only the title, id, price
                // and image are copied.
                model.goodsDesc =""
                model.goodsPrice =adapterData[relPosition].goods_price
                model.goodsImgUrl = adapterData[relPosition].goods_img
                GoodsDetailsActivity.launchFromScore(adapterContext as Activity?,model,adapterData[relPosition].goods_exchange_score,adapterData[relPosition].tips)
            }
        } else if (holder is ViewHolderhead) {
            try{
                holder.actName.setText(actScores.act_name)
                holder.scoreName.setText(actScores.score_name)
                holder.actScore.setText(actScores.act_score.toString())
                holder.scoreDate.setText(actScores.score_date)

                // Three layouts by count: none hides both featured backgrounds, one fills only the
                // left slot, and two or more fill both slots and ignore entries past index 1.
                if(results.size == 0)
                {
                    holder.bg1.setVisibility(View.GONE)
                    holder.bg2.setVisibility(View.GONE)
                }
                else if(results.size == 1)
                {
                    // INVISIBLE rather than GONE hides the right slot while keeping its space in
                    // the layout.
                    holder.rightBg.setVisibility(View.INVISIBLE)
                    holder.bg1.setVisibility(View.VISIBLE)
                    holder.bg2.setVisibility(View.VISIBLE)
                    // Slot 0 is filled exactly as in the two-item branch below.
                    ILFactory.getLoader().loadNet(holder.goodsImg0, results[0].goods_img, App.loadingOptions)
                    holder.goodsTitle0.setText(results[0].goods_title)
                    holder.goodsExchangeScore0.setText(results[0].goods_exchange_score.toString()+"积分")
                    holder.goodsPrice0.setText("¥"+CommonUtils.formatDecimal(results[0].goods_price))

                    holder.leftBg.setOnClickListener { v ->
                        val model = GoodsModel()
                        model.goodsTitle =results[0].goods_title
                        model.goodsID =results[0].goods_id.toString()
                        model.goodsDesc =""
                        model.goodsPrice =results[0].goods_price
                        model.goodsImgUrl = results[0].goods_img
                        GoodsDetailsActivity.launchFromScore(adapterContext as Activity?,model,results[0].goods_exchange_score,results[0].tips)
                    }
                }
                else
                {
                    // Visibility is set in every non-empty branch because a header holder can be
                    // rebound after the results count changes, for example from one item back to
                    // two, and would otherwise keep the old state.
                    holder.rightBg.setVisibility(View.VISIBLE)
                    holder.bg1.setVisibility(View.VISIBLE)
                    holder.bg2.setVisibility(View.VISIBLE)

                    ILFactory.getLoader().loadNet(holder.goodsImg0, results[0].goods_img, App.loadingOptions)
                    holder.goodsTitle0.setText(results[0].goods_title)
                    holder.goodsExchangeScore0.setText(results[0].goods_exchange_score.toString()+"积分")
                    holder.goodsPrice0.setText("¥"+CommonUtils.formatDecimal(results[0].goods_price))

                    ILFactory.getLoader().loadNet(holder.goodsImg1, results[1].goods_img, App.loadingOptions)
                    holder.goodsTitle1.setText(results[1].goods_title)
                    holder.goodsExchangeScore1.setText(results[1].goods_exchange_score.toString()+"积分")
                    holder.goodsPrice1.setText("¥"+CommonUtils.formatDecimal(results[1].goods_price))

                    holder.leftBg.setOnClickListener { v ->
                        val model = GoodsModel()
                        model.goodsTitle =results[0].goods_title
                        model.goodsID =results[0].goods_id.toString()
                        model.goodsDesc =""
                        model.goodsPrice =results[0].goods_price
                        model.goodsImgUrl = results[0].goods_img
                        GoodsDetailsActivity.launchFromScore(adapterContext as Activity?,model,results[0].goods_exchange_score,results[0].tips)
                    }

                    // The right slot opens results[1]. The listener reads results when clicked, so
                    // a later setResultsAndScores changes what it opens.
                    holder.rightBg.setOnClickListener { v ->
                        val model = GoodsModel()
                        model.goodsTitle =results[1].goods_title
                        model.goodsID =results[1].goods_id.toString()
                        model.goodsDesc =""
                        model.goodsPrice =results[1].goods_price
                        model.goodsImgUrl = results[1].goods_img
                        GoodsDetailsActivity.launchFromScore(adapterContext as Activity?,model,results[1].goods_exchange_score,results[1].tips)
                    }
                }
            }
            catch (e : Exception)
            {

            }

        }
    }


    /**
     * Row holder; its views are looked up once here, so binding only sets their contents.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val goodsImg: ImageView = itemView.findViewById(R.id.iv_goods_img) as ImageView
        val goodsTitle: TextView = itemView.findViewById(R.id.tv_goods_title) as TextView
        val goodsPrice: TextView = itemView.findViewById(R.id.goods_price) as TextView
        val goodsExchangeScore: TextView = itemView.findViewById(R.id.goods_exchange_score) as TextView
    }

    // Header: activity score info and up to two featured goods
    class ViewHolderhead(view: View) : RecyclerView.ViewHolder(view) {

        val actName: TextView = itemView.findViewById(R.id.act_name) as TextView
        val scoreName: TextView = itemView.findViewById(R.id.score_name) as TextView
        val actScore: TextView = itemView.findViewById(R.id.act_score) as TextView
        val goodsImg0: ImageView = itemView.findViewById(R.id.goods_img0) as ImageView
        val goodsTitle0: TextView = itemView.findViewById(R.id.goods_title0) as TextView
        val goodsExchangeScore0: TextView = itemView.findViewById(R.id.goods_exchange_score0) as TextView
        val goodsPrice0: TextView = itemView.findViewById(R.id.goods_price0) as TextView
        val goodsImg1: ImageView = itemView.findViewById(R.id.goods_img1) as ImageView
        val goodsTitle1: TextView = itemView.findViewById(R.id.goods_title1) as TextView
        val goodsExchangeScore1: TextView = itemView.findViewById(R.id.goods_exchange_score1) as TextView
        val goodsPrice1: TextView = itemView.findViewById(R.id.goods_price1) as TextView
        /**
         * bg1 and bg2 are always shown or hidden together, depending on whether results has any
         * entries.
         */
        val bg1: ImageView = itemView.findViewById(R.id.bg_1) as ImageView
        val bg2: LinearLayout = itemView.findViewById(R.id.bg2) as LinearLayout
        /**
         * rightBg and leftBg are the tap targets for featured slots 1 and 0.
         */
        val rightBg: LinearLayout = itemView.findViewById(R.id.right_bg) as LinearLayout
        val leftBg: LinearLayout = itemView.findViewById(R.id.left_bg) as LinearLayout
        val scoreDate: TextView = itemView.findViewById(R.id.score_date) as TextView
    }
}
