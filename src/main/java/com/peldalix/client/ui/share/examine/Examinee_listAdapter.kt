/*
 * Binds a RecyclerView list of examinees for one assessment, with a header row that describes the
 * assessment itself. Rows come from the base adapter's items, while the header and every row's
 * click share one PersonListBean handed in through setPersonListBean. That call must come before
 * header data or row clicks are used: it sets hasPersonList, which gates header binding, and the
 * lateinit field throws if read before it is assigned. Tapping a row writes that row's assess_id
 * and status into the shared bean and opens ExamineDetailaActivity with it.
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
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.droidlover.xdroidmvp.log.XLog

import com.peldalix.client.R
import com.peldalix.client.kit.ActivityLauncher
import com.peldalix.client.kit.CommonUtils
import com.peldalix.client.model.Assess_listResults
import com.peldalix.client.model.Examinee_listResults
import com.peldalix.client.ui.base.BaseRecyclerMoreAdapter
import com.peldalix.client.widget.StrokeColorText

/**
 * 考核人员列表
 */
class Examinee_listAdapter(context: Context) : BaseRecyclerMoreAdapter<Examinee_listResults.DataBean>(context) {
    /**
     * Row holder that caches no views, so bindItemViewHolder looks up each child by id on every
     * bind.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Header holder, told apart from row holders only by the type checks in bindItemViewHolder.
     */
    class ViewHolderHead(view: View) : RecyclerView.ViewHolder(view)

    /**
     * One bean shared by the header and all rows; row clicks change it in place, so it keeps the
     * assess_uid and status of the last row tapped.
     */
    lateinit var personlistbean: Assess_listResults.DataBean.PersonListBean

    /**
     * Reading this before setPersonListBean throws UninitializedPropertyAccessException, because
     * the field is lateinit.
     */
    fun getPersonListBean(): Assess_listResults.DataBean.PersonListBean {
        return personlistbean
    }

    /**
     * Marks the header as bindable; the fragment calls this before it hands over the loaded rows.
     */
    fun setPersonListBean(personlistbean: Assess_listResults.DataBean.PersonListBean) {
        this.hasPersonList = true
        this.personlistbean = personlistbean
    }

    override fun createItemViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // Inflated without a parent, so the XML root's layout params are dropped; the next line
        // restores full width and content height.
        var view = LayoutInflater.from(context).inflate(R.layout.fragment_item_examinedetaillist_user, null)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return ViewHolder(view)
    }

    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        if (holder is ViewHolder) {
            // Shifted by one because position 0 is the header enabled in init, so the row at
            // position 3 reads item 2.
            var bean = getItems()[position - 1]
            holder.itemView.findViewById<TextView>(R.id.score_info_user_name)!!.text = bean.user_name
            holder.itemView.findViewById<TextView>(R.id.mobile)!!.text = "手机号：" + bean.mobile
            holder.itemView.findViewById<TextView>(R.id.department)!!.text = "部门名称：" + bean.department
            // Made visible again on every bind because status 5 hides it and holders are recycled;
            // without this, a reused holder would stay hidden.
            CommonUtils.setViewVisible(holder.itemView.findViewById<TextView>(R.id.user_status), true)
            // Statuses 0 to 5 each set their own label, and only 4 uses the yellow background; any
            // other value leaves the badge's previous text and background in place.
            when (bean.status) {
                5 -> {
                    //未考核

                    holder.itemView.findViewById<TextView>(R.id.user_status)!!.text = "未考核"
                    holder.itemView.findViewById<TextView>(R.id.user_status)!!.setBackgroundResource(R.drawable.roundle_conner_10_bg_grey)
                    // Status 5 sets the label but then hides the badge.
                    CommonUtils.setViewVisible(holder.itemView.findViewById<TextView>(R.id.user_status), false)
                }
                3 -> {
                    //已截止

                    holder.itemView.findViewById<TextView>(R.id.user_status)!!.text = "已截止"
                    holder.itemView.findViewById<TextView>(R.id.user_status)!!.setBackgroundResource(R.drawable.roundle_conner_10_bg_grey)

                }
                4 -> {
                    //待打分

                    holder.itemView.findViewById<TextView>(R.id.user_status)!!.text = "待打分"
                    holder.itemView.findViewById<TextView>(R.id.user_status)!!.setBackgroundResource(R.drawable.roundle_conner_10_bg_yellow)
                }
                2 -> {
                    //已完成

                    holder.itemView.findViewById<TextView>(R.id.user_status)!!.text = "已完成"
                    holder.itemView.findViewById<TextView>(R.id.user_status)!!.setBackgroundResource(R.drawable.roundle_conner_10_bg_grey)

                }
                1 -> {
                    //待完成

                    holder.itemView.findViewById<TextView>(R.id.user_status)!!.text = "待完成"
                    holder.itemView.findViewById<TextView>(R.id.user_status)!!.setBackgroundResource(R.drawable.roundle_conner_10_bg_grey)

                }
                0 -> {
                    //待考核

                    holder.itemView.findViewById<TextView>(R.id.user_status)!!.text = "待考核"
                    holder.itemView.findViewById<TextView>(R.id.user_status)!!.setBackgroundResource(R.drawable.roundle_conner_10_bg_grey)

                }
            }
            // The listener captures this row's bean; the cast below needs the adapter's context to
            // be an Activity.
            holder.itemView.setOnClickListener(View.OnClickListener {
                var context = (context as Activity)
                var bundle = Bundle()

                // The row's assess_id goes into assess_uid of the shared bean, so the detail
                // screen receives the assessment data plus this examinee's id and status under the
                // key REGIONTWOID.
                getPersonListBean().assess_uid = bean.assess_id
                getPersonListBean().status = bean.status
                XLog.d("personlistbean ==" + getPersonListBean().toString())
                bundle.putParcelable("REGIONTWOID", getPersonListBean())
                ActivityLauncher.startActivity(context, ExamineDetailaActivity::class.java, bundle)
            })
        }
        // The header binds only after a PersonListBean has been set; before that it shows the
        // inflated layout as it is.
        if (holder is ViewHolderHead && hasPersonList) {
            var bean = getPersonListBean()
            // Every header view is looked up inside head_container, and its divider line is always
            // hidden here.
            holder.itemView.findViewById<View>(R.id.head_container)!!.findViewById<View>(R.id.line)!!.visibility = View.GONE
            holder.itemView.findViewById<View>(R.id.head_container)!!.findViewById<TextView>(R.id.assess_name)!!.text = bean.assess_name
            // assess_type 1 picks the first label; every other value, including 0, gets the
            // second.
            holder.itemView.findViewById<View>(R.id.head_container)!!.findViewById<TextView>(R.id.assess_type)!!.text = if (bean.assess_type == 1) "直播" else "录像"
            holder.itemView.findViewById<View>(R.id.head_container)!!.findViewById<TextView>(R.id.num)!!.text = bean.num.toString() + "人"
            holder.itemView.findViewById<View>(R.id.head_container)!!.findViewById<TextView>(R.id.assess_project)!!.text = bean.assess_project
            holder.itemView.findViewById<View>(R.id.head_container)!!.findViewById<TextView>(R.id.begin_end_time)!!.text = bean.begin_end_time
            holder.itemView.findViewById<View>(R.id.head_container)!!.findViewById<TextView>(R.id.submit_time)!!.text = bean.submit_time
            // type 2 shows the project, time range, head count and right icon; type 1 shows the
            // submit time and the status badge; any other type hides all of them.
            CommonUtils.setViewVisible(holder.itemView.findViewById<View>(R.id.head_container)!!.findViewById<LinearLayout>(R.id.assess_project_bg), bean.type == 2)
            CommonUtils.setViewVisible(holder.itemView.findViewById<View>(R.id.head_container)!!.findViewById<LinearLayout>(R.id.begin_end_time_bg), bean.type == 2)
            CommonUtils.setViewVisible(holder.itemView.findViewById<View>(R.id.head_container)!!.findViewById<LinearLayout>(R.id.submit_time_bg), bean.type == 1)
            CommonUtils.setViewVisible(holder.itemView.findViewById<View>(R.id.head_container)!!.findViewById<TextView>(R.id.submit_time), bean.type == 1)
            CommonUtils.setViewVisible(holder.itemView.findViewById<View>(R.id.head_container)!!.findViewById<LinearLayout>(R.id.num_bg), bean.type == 2)
            CommonUtils.setViewVisible(holder.itemView.findViewById<View>(R.id.head_container)!!.findViewById<StrokeColorText>(R.id.status), bean.type == 1)

            CommonUtils.setViewVisible(holder.itemView.findViewById<View>(R.id.head_container)!!.findViewById<ImageView>(R.id.right_icon), bean.type == 2)


            // Badge colours pair up: 3 and 4 share one background and text pair, 0 and 1 share
            // another, 2 has its own, and 5 hides the badge; other values leave the badge
            // unchanged.
            when (bean.status) {
                3 -> {
                    //已截止

                    holder.itemView.findViewById<View>(R.id.head_container)!!.findViewById<StrokeColorText>(R.id.status)!!.text = "已截止"
                    holder.itemView.findViewById<View>(R.id.head_container)!!.findViewById<StrokeColorText>(R.id.status)!!.setBackColor(Color.parseColor("#08FF0D42"))
                    holder.itemView.findViewById<View>(R.id.head_container)!!.findViewById<StrokeColorText>(R.id.status)!!.setTextColor(Color.parseColor("#FF0D42"))
                }
                4 -> {
                    //待打分

                    holder.itemView.findViewById<View>(R.id.head_container)!!.findViewById<StrokeColorText>(R.id.status)!!.text = "待打分"
                    holder.itemView.findViewById<View>(R.id.head_container)!!.findViewById<StrokeColorText>(R.id.status)!!.setBackColor(Color.parseColor("#08FF0D42"))
                    holder.itemView.findViewById<View>(R.id.head_container)!!.findViewById<StrokeColorText>(R.id.status)!!.setTextColor(Color.parseColor("#FF0D42"))

                }
                2 -> {
                    //已完成

                    holder.itemView.findViewById<View>(R.id.head_container)!!.findViewById<StrokeColorText>(R.id.status)!!.text = "已完成"
                    holder.itemView.findViewById<View>(R.id.head_container)!!.findViewById<StrokeColorText>(R.id.status)!!.setBackColor(Color.parseColor("#0829CCCC"))
                    holder.itemView.findViewById<View>(R.id.head_container)!!.findViewById<StrokeColorText>(R.id.status)!!.setTextColor(Color.parseColor("#29CCCC"))


                }
                1 -> {
                    //待完成

                    holder.itemView.findViewById<View>(R.id.head_container)!!.findViewById<StrokeColorText>(R.id.status)!!.text = "待完成"
                    holder.itemView.findViewById<View>(R.id.head_container)!!.findViewById<StrokeColorText>(R.id.status)!!.setBackColor(Color.parseColor("#08FF8E0D"))
                    holder.itemView.findViewById<View>(R.id.head_container)!!.findViewById<StrokeColorText>(R.id.status)!!.setTextColor(Color.parseColor("#FF8E0D"))

                }
                0 -> {
                    //待考核

                    holder.itemView.findViewById<View>(R.id.head_container)!!.findViewById<StrokeColorText>(R.id.status)!!.text = "待考核"
                    holder.itemView.findViewById<View>(R.id.head_container)!!.findViewById<StrokeColorText>(R.id.status)!!.setBackColor(Color.parseColor("#08FF8E0D"))
                    holder.itemView.findViewById<View>(R.id.head_container)!!.findViewById<StrokeColorText>(R.id.status)!!.setTextColor(Color.parseColor("#FF8E0D"))
                }
                5 -> {
                    //未考核

                    holder.itemView.findViewById<View>(R.id.head_container)!!.findViewById<StrokeColorText>(R.id.status)!!.text = "未考核"
                    // This overrides the type-based visibility set above, so status 5 hides the
                    // badge even when type is 1.
                    CommonUtils.setViewVisible(holder.itemView.findViewById<View>(R.id.head_container)!!.findViewById<StrokeColorText>(R.id.status), false)
                }
            }
        }
    }

    override fun createHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // Inflated without a parent and, unlike rows, given no explicit layout params.
        var view = LayoutInflater.from(context).inflate(R.layout.fragment_item_examinedetaillist_userhead, null)

        return ViewHolderHead(view)
    }

    private var adapterContext: Context = context

    init {

        // The empty-list text and the header flag are set at construction, before any data
        // arrives.
        this.emptyText = "暂无考核人员"
        this.hasHeaderView = true
    }

    /**
     * Stays false until setPersonListBean is called; it is declared after init, but init does not
     * read it.
     */
    private var hasPersonList = false
}
