/*
 * Shows a list of articles, one card per ContentListResults.DataBean, using the articlelable_item
 * layout. A tap on a card opens one of three detail screens. createItemViewHolder inflates a card,
 * and the nested ViewHolder finds its seven views once. bindItemViewHolder then fills those views
 * from the items entry at the given position and sets the tap handler. This adapter supplies no
 * header holder.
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
import com.peldalix.client.model.ContentListResults
import com.peldalix.client.ui.base.BaseRecyclerMoreAdapter
import com.peldalix.client.ui.share.PshareCommentsActivity
import com.peldalix.client.ui.share.PshareCommentsaActivity
import com.peldalix.client.ui.version243.PshareCommentsv1Activity

class ArticleLableRecyclerMoreAdapter(context: Context) : BaseRecyclerMoreAdapter<ContentListResults.DataBean>(context) {

    /**
     * parent is force-unwrapped, so a null parent throws a NullPointerException. Passing false for
     * attachToRoot leaves it to the RecyclerView to add the inflated card.
     */
    override fun createItemViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        return ViewHolder(LayoutInflater.from(parent!!.context).inflate(R.layout.articlelable_item, parent, false))
    }

    /**
     * Returning null means this adapter provides no header view holder.
     */
    override fun createHeaderViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder? {
        return null
    }

    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        // Positions outside items are skipped. For example, with 5 items, position 5 binds
        // nothing, so the cast and lookups below only run for real data rows.
        if (position < items.size) {
            // The cast assumes the holder came from createItemViewHolder. Any other holder type
            // throws a ClassCastException.
            val viewHolder = holder as ArticleLableRecyclerMoreAdapter.ViewHolder
            viewHolder.title.text = items[position].article_title
            //判断文章摘要长度
            if (com.peldalix.client.kit.StringFilter.nullToEmpty(items[position].summary).length > 0) {
                viewHolder.summary2.visibility = View.VISIBLE                             //显示
                viewHolder.summary2.text =    items[position].summary                             //内容
            }
            else{
                // The summary is set to GONE on every bind where it is empty. This also hides it
                // on a recycled card that showed a summary before, and GONE frees its layout
                // space.
                viewHolder.summary2.visibility = View.GONE
            }
            viewHolder.userName.text = items[position].user_name
            // The view and comment counts are turned into strings with toString before display.
            viewHolder.seeNum.text = items[position].see_num.toString()
            viewHolder.commentNum.text = items[position].comment_num.toString()
            //显示作者头像/封面图
            ILFactory.getLoader().loadNet(viewHolder.cover, items[position].cover_img, App.loadingOptions)
            ILFactory.getLoader().loadNet(viewHolder.avatar, items[position].user_img, App.headPhotoOptions)
            // A new listener is set on each bind. It reads items[position] when tapped, using the
            // position this card was bound with.
            viewHolder.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    //根据flag_img的值跳转到不同版本的详情页
                    if(items[position].flag_img==0)
                        PshareCommentsActivity.start(context, items[position].article_id.toString())
                     else if(items[position].flag_img==1){
                        PshareCommentsv1Activity.start3(context,items[position].article_id.toString())
                    }
                    else if(items[position].flag_img==2){
                        PshareCommentsaActivity.launch(context,items[position].article_id.toString())
                    }

                }
            })
        }
    }

    /**
     * Looks up each view by id once per inflated card, so rebinding does not search the view tree
     * again. Each cast throws if an id in the layout belongs to a different view type.
     */
    internal class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var title: TextView
        var summary2: TextView
        var cover: ImageView
        var avatar: ImageView
        var userName: TextView
        var seeNum: TextView
        var commentNum: TextView
        init {
            title=  itemView.findViewById<View>(R.id.article_title) as TextView
            summary2= itemView.findViewById<View>(R.id.summary) as TextView
            cover= itemView.findViewById<View>(R.id.cover_img) as ImageView
            avatar= itemView.findViewById<View>(R.id.user_img) as ImageView
            userName = itemView.findViewById<View>(R.id.user_name) as TextView
            seeNum = itemView.findViewById<View>(R.id.see_num) as TextView
            commentNum = itemView.findViewById<View>(R.id.comment_num) as TextView
        }
    }
}
