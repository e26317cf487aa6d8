/*
 * Binds each assessment person row, choosing fields and navigation by the item's type. Type 1 rows
 * show the project, time range, submit time and a status badge, while other rows show a count and
 * an arrow. Status codes 0 to 5 pick the badge label and colors. A throttled click opens the
 * detail screen for type 1 and the examinee list otherwise, handing over the bean under the same
 * key.
 */
package com.peldalix.client.ui.share.examine

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.peldalix.client.R
import com.peldalix.client.kit.ActivityLauncher
import com.peldalix.client.kit.ClickThrottle
import com.peldalix.client.kit.CommonUtils
import com.peldalix.client.model.Assess_listResults
import com.peldalix.client.ui.base.BaseRecyclerMoreAdapter
import kotlinx.android.synthetic.main.fragment_item_examinelist.view.*

class ExamineListAdapter(context: Context) :
    BaseRecyclerMoreAdapter<Assess_listResults.DataBean.PersonListBean>(context) {
    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is ViewHolder) {
            val bean = items[position]
            holder.itemView.assess_name.text = bean.assess_name
            // assess_type 1 gets the first label and every other value gets the second.
            holder.itemView.assess_type.text = if (bean.assess_type == 1) "直播" else "录像"
            holder.itemView.assess_project.text = bean.assess_project
            holder.itemView.begin_end_time.text = bean.begin_end_time
            holder.itemView.submit_time.text = bean.submit_time
            holder.itemView.num.text = "${bean.num}人"
            // Each flag is set on every bind, to true or false, because holders are reused and
            // would otherwise keep the previous row's visibility.
            CommonUtils.setViewVisible(holder.itemView.assess_project_bg, bean.type == 1)
            CommonUtils.setViewVisible(holder.itemView.begin_end_time_bg, bean.type == 1)
            CommonUtils.setViewVisible(holder.itemView.submit_time_bg, bean.type == 1)
            CommonUtils.setViewVisible(holder.itemView.submit_time, bean.type == 1)
            CommonUtils.setViewVisible(holder.itemView.num_bg, bean.type == 2)
            // This must run before the status switch below, since status 5 hides the badge again
            // afterwards. A type 2 row stays hidden whatever its status.
            CommonUtils.setViewVisible(holder.itemView.status, bean.type == 1)
            CommonUtils.setViewVisible(holder.itemView.right_icon, bean.type == 2)
            // Codes 0, 1 and 4 share one color pair, 2 and 3 each have their own, and 5 hides the
            // badge instead of coloring it.
            when(bean.status){
                0 -> {
                    holder.itemView.status.setText("待考核")
                    holder.itemView.status.setBackColor(Color.parseColor("#08FF8E0D"))
                    holder.itemView.status.setTextColor(Color.parseColor("#FF8E0D"))
                }
                1 -> {
                    holder.itemView.status.setText("待完成")
                    holder.itemView.status.setBackColor(Color.parseColor("#08FF8E0D"))
                    holder.itemView.status.setTextColor(Color.parseColor("#FF8E0D"))
                }
                2 -> {
                    holder.itemView.status.setText("已完成")
                    holder.itemView.status.setBackColor(Color.parseColor("#0829CCCC"))
                    holder.itemView.status.setTextColor(Color.parseColor("#29CCCC"))
                }
                3 -> {
                    holder.itemView.status.setText("已截止")
                    holder.itemView.status.setBackColor(Color.parseColor("#08FF0D42"))
                    holder.itemView.status.setTextColor(Color.parseColor("#FF0D42"))
                }
                4 -> {
                    holder.itemView.status.setText("待打分")
                    holder.itemView.status.setBackColor(Color.parseColor("#08FF8E0D"))
                    holder.itemView.status.setTextColor(Color.parseColor("#FF8E0D"))
                }
                5 -> {
                    holder.itemView.status.setText("未考核")
                    CommonUtils.setViewVisible(holder.itemView.status, false)
                }
            }
            holder.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Clicks for which ClickThrottle.isFastClick returns true are ignored.
                    if (!ClickThrottle.isFastClick()){
                    if (bean.type == 1){
                        val bundle = Bundle()
                        // REGIONTWOID is the key ExamineDtailListFragment reads its PersonListBean
                        // from.
                        bundle.putParcelable("REGIONTWOID", bean)
                        // The cast requires the adapter to be built with an Activity context, as
                        // ExamineListFragment does with its host's context.
                        ActivityLauncher.start(this@ExamineListAdapter.context as Activity,ExamineDetailActivity::class.java,bundle)


                    }else{
                        val bundle = Bundle()
                        bundle.putParcelable("REGIONTWOID", bean)
                        ActivityLauncher.start(this@ExamineListAdapter.context as Activity,EXaminee_listActivity::class.java,bundle)

                    }
                }
                }
            })

        }
    }

    override fun createHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder? {
        // No header holder is supplied for this list.
        return null
    }

    override fun createItemViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // Every row uses the same layout whatever its type, and bindItemViewHolder handles type
        // differences through visibility.
        val itemView = LayoutInflater.from(context).inflate(R.layout.fragment_item_examinelist, null)
        return ExamineListAdapter.ViewHolder(itemView)
    }

    // The holder is empty because binding reaches the views through itemView's synthetic
    // properties.
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    }
}
