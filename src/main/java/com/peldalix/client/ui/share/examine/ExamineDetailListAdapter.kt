/*
 * Renders an assessment's detail screen as a RecyclerView list: one header at position 0, followed
 * by one row per score entry from the base adapter's items. setData must supply the person record
 * and the live/recording list before the header can bind, and the header then builds the badge,
 * the video cards and the go-live button from them. Selecting a card stores its live_id in
 * selectedLiveId and refreshes the whole adapter, so the header is rebuilt with the new selection.
 * Each header bind also reports to statusCallback whether going live is currently possible.
 */
package com.peldalix.client.ui.share.examine

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT

import cn.droidlover.xdroidmvp.imageloader.ILFactory

import com.peldalix.client.App
import com.peldalix.client.R
import com.peldalix.client.kit.ActivityLauncher
import com.peldalix.client.kit.CommonUtils
import com.peldalix.client.model.Assess_detailResults
import com.peldalix.client.model.Assess_listResults
import com.peldalix.client.ui.base.BaseRecyclerMoreAdapter
import com.peldalix.client.ui.liveplay.RTCStreamingExamineActivity
import com.peldalix.client.ui.plvideo.PLVideoTexture_aActivity

import kotlinx.android.synthetic.main.examine_vidio_select_item.view.*
import kotlinx.android.synthetic.main.fragment_item_examinedetaillist.view.*
import kotlinx.android.synthetic.main.fragment_item_examinedetaillist_head.view.*

class ExamineDetailListAdapter(context: Context, private val statusCallback: (Boolean) -> Unit) : BaseRecyclerMoreAdapter<Assess_detailResults.DataBean.ScoreInfoBean>(context) {
    // Kept alongside the base adapter's context and used to inflate the header and row layouts.
    val mContext: Context = context
    // Guards the header bind: without it, binding before setData would read the lateinit fields
    // below and throw UninitializedPropertyAccessException.
    private var dataLoaded = false
    // Holds the live_id of the card whose check icon shows as selected; -1 is the starting value,
    // before any card is clicked.
    var selectedLiveId = -1
    lateinit var personListBean: Assess_listResults.DataBean.PersonListBean
    lateinit var liveInfoList: List<Assess_detailResults.DataBean.LiveInfoBean>

    init {
        this.context = context
        this.emptyText = "暂无考核数据"
        this.hasHeaderView = true
    }

    // Stores the data the header reads on its next bind; this method itself does not notify the
    // adapter.
    fun setData(mPersonListBean: Assess_listResults.DataBean.PersonListBean, mLiveInfoList: List<Assess_detailResults.DataBean.LiveInfoBean>) {
        dataLoaded = true
        personListBean = mPersonListBean
        liveInfoList = mLiveInfoList
        // The empty state is turned off while the status is 0 or 1; for example, status 2 gives
        // true and status 1 gives false.
        emptyStateEnabled = !(personListBean.status == 0 || personListBean.status == 1)
    }


    // Position 0 is the header and every later position maps to items[position - 1], so items.size
    // score rows follow the header.
    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {
            // position 0 is taken by the header
            val bean = items[position - 1]
            with(holder.itemView) {
                score_info_user_name.text = bean.user_name
                score_info_create_time.text = bean.create_time
                score.text = bean.score.toString() + "分"
            }
        }

        if (holder is ViewHolderHead && dataLoaded) {
            with(holder.itemView.head_container) {
                assess_name.text = personListBean.assess_name
                // assess_type 1 shows "直播" (live); any other value shows "录像" (recording).
                assess_type.text = if (personListBean.assess_type == 1) "直播" else "录像"
                assess_project.text = personListBean.assess_project
                begin_end_time.text = personListBean.begin_end_time
                submit_time.text = personListBean.submit_time
                // Type 1 shows the project, time and status fields, and type 2 shows num_bg and
                // right_icon; a type that is neither hides all of them.
                CommonUtils.setViewVisible(assess_project_bg, personListBean.type == 1)
                CommonUtils.setViewVisible(begin_end_time_bg, personListBean.type == 1)
                CommonUtils.setViewVisible(submit_time_bg, personListBean.type == 1)
                CommonUtils.setViewVisible(submit_time, personListBean.type == 1)
                CommonUtils.setViewVisible(num_bg, personListBean.type == 2)
                CommonUtils.setViewVisible(status, personListBean.type == 1)
                CommonUtils.setViewVisible(right_icon, personListBean.type == 2)

                // Each background is the text colour at low alpha. A status outside 0..5 leaves
                // the text and colours from whatever this recycled view showed before.
                when (personListBean.status) {
                    0 -> {
                        status.text = "待考核"
                        status.setBackColor(Color.parseColor("#08FF8E0D"))
                        status.setTextColor(Color.parseColor("#FF8E0D"))
                    }
                    1 -> {
                        status.text = "待完成"
                        status.setBackColor(Color.parseColor("#08FF8E0D"))
                        status.setTextColor(Color.parseColor("#FF8E0D"))
                    }
                    2 -> {
                        status.text = "已完成"
                        status.setBackColor(Color.parseColor("#0829CCCC"))
                        status.setTextColor(Color.parseColor("#29CCCC"))
                    }
                    3 -> {
                        status.text = "已截止"
                        status.setBackColor(Color.parseColor("#08FF0D42"))
                        status.setTextColor(Color.parseColor("#FF0D42"))
                    }
                    4 -> {
                        status.text = "待打分"
                        status.setBackColor(Color.parseColor("#08FF8E0D"))
                        status.setTextColor(Color.parseColor("#FF8E0D"))
                    }
                    5 -> {
                        status.text = "未考核"
                        // Hides the badge even for type 1, overriding the visibility set above.
                        CommonUtils.setViewVisible(status, false)
                    }
                }
            }

            holder.itemView.run {
                CommonUtils.setViewVisible(zero_bg, liveInfoList.isEmpty())
                CommonUtils.setViewVisible(full_bg, !liveInfoList.isEmpty())
                CommonUtils.setViewVisible(score_title, !(personListBean.status == 0 || personListBean.status == 1))
                CommonUtils.setViewVisible(score_title, !(personListBean.status == 0 || personListBean.status == 1))
                // Going live is allowed only for status 0 or 1, and the button is greyed out
                // otherwise.
                bt_go_live.isEnabled = (personListBean.status == 0 || personListBean.status == 1)
                if (bt_go_live.isEnabled) {
                    bt_go_live.setTextColor(Color.parseColor("#ffffff"))
                } else {
                    bt_go_live.setTextColor(Color.parseColor("#9E9E9E"))
                }

                // Cleared on every bind so that a rebind, such as the one a selection triggers,
                // does not pile up duplicate cards.
                full_bg.removeAllViews()
                for (bean in liveInfoList) {
                    val view = LayoutInflater.from(this@ExamineDetailListAdapter.context).inflate(R.layout.examine_vidio_select_item, null)
                    ILFactory.getLoader().loadNet(view.live_img, bean.live_img, App.loadingOptions)
                    ILFactory.getLoader().loadNet(view.user_img, bean.user_img, App.headPhotoOptions)
                    CommonUtils.setViewVisible(view.check_icon, personListBean.assess_type == 2)
                    view.user_name.text = bean.user_name
                    view.adress.text = bean.address
                    view.db_length.text = bean.db_length
                    view.live_status.text = "看回放"
                    full_bg.addView(view)
                    CommonUtils.setViewVisible(view.check_icon, personListBean.status == 0)
                    // At most one card shows as selected, the one whose live_id matches the stored
                    // id.
                    if (bean.live_id == selectedLiveId) {
                        view.check_icon.setImageResource(R.drawable.ic_selected303)
                    } else {
                        view.check_icon.setImageResource(R.drawable.ic_unselected303)
                    }
                    // Clicking the check icon selects this card; clicking the thumbnail opens
                    // playback.
                    view.check_icon.setOnClickListener(GoLiveCheckClickListener(bean, this, this@ExamineDetailListAdapter))
                    view.live_img.setOnClickListener(PlaybackClickListener(bean, this, this@ExamineDetailListAdapter))

                }
                // Reports true only when going live is allowed and there is at least one card; for
                // example, status 1 with three cards gives true, and status 2 gives false.
                if (personListBean.status == 0 || personListBean.status == 1) {
                    statusCallback(!liveInfoList.isEmpty())
                } else {
                    statusCallback(false)
                }
                // Sends role 1 and the person record to the streaming screen. For live assessments
                // (assess_type 1) the status is set to 2 before launch, so the next header bind
                // shows "已完成" and disables this button.
                bt_go_live.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        val bundle = Bundle()
                        bundle.putInt("role", 1)
                        bundle.putParcelable("PERSONLISTBEAN", personListBean)
                        if (personListBean.assess_type == 1)
                            personListBean.status = 2
                        ActivityLauncher.launch(this@ExamineDetailListAdapter.context, RTCStreamingExamineActivity::class.java, bundle)
                    }
                })
            }
        }
    }

    override fun createHeaderViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder? {
        // Inflated without a parent, so the header gets no layout params from the RecyclerView
        // here.
        val view = LayoutInflater.from(mContext).inflate(R.layout.fragment_item_examinedetaillist_head, null)
        return ViewHolderHead(view)
    }

    override fun createItemViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder? {
        val view = LayoutInflater.from(mContext).inflate(R.layout.fragment_item_examinedetaillist, null)
        // Because no parent is passed to inflate, the row's root layout params would otherwise be
        // dropped, so full width and wrap height are set explicitly.
        view.layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        return ViewHolder(view)
    }

    // Stores the clicked card's live_id, then calls notifyDataSetChanged, which rebinds the header
    // and redraws every check icon against the new selection.
    private class GoLiveCheckClickListener(private val bean: Assess_detailResults.DataBean.LiveInfoBean, private val itemView: View, private val adapter: ExamineDetailListAdapter) : View.OnClickListener {

        override fun onClick(v: View?) {
            adapter.selectedLiveId = bean.live_id
            adapter.notifyDataSetChanged()
        }

    }

    // Opens the player with the card's play_url and cover image; liveStreaming is true only when
    // the assessment's assess_type is 1.
    private class PlaybackClickListener(private val bean: Assess_detailResults.DataBean.LiveInfoBean, private val itemView: View, private val adapter: ExamineDetailListAdapter) : View.OnClickListener {

        override fun onClick(v: View?) {
            val context = adapter.context
            val bundle = Bundle()
            bundle.putString("videoPath", bean.play_url)
            bundle.putBoolean("liveStreaming", adapter.personListBean.assess_type == 1)
            bundle.putString("coverimg", bean.live_img)
            ActivityLauncher.launch(context, PLVideoTexture_aActivity::class.java, bundle)
        }

    }

    // Marks score rows, so bindItemViewHolder can tell them apart from the header by type.
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    // Marks the header, which is bound only after setData has run.
    class ViewHolderHead(itemView: View) : RecyclerView.ViewHolder(itemView)

}
