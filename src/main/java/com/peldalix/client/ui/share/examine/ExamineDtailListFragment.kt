/*
 * Shows one assessment's score list and lets the user start a live examination or submit a chosen
 * recording. The PersonListBean comes in the arguments and loadData fetches the details.
 * baseCallback routes each response by tag: details fill the adapter and the rows, while a submit
 * result updates the status and triggers reloads. Registration on EventBus in initData is undone
 * in onDestroy, so every ExamineRefreshBean posted in between reloads this list.
 */
package com.peldalix.client.ui.share.examine

import android.os.Bundle
import cn.droidlover.xdroidmvp.net.NetBaseCallBack
import com.peldalix.client.kit.ActivityLauncher
import com.peldalix.client.kit.CommonUtils
import com.peldalix.client.model.Assess_detailResults
import com.peldalix.client.model.Assess_listResults
import com.peldalix.client.model.Submit_videoResults
import com.peldalix.client.model.busbean.ExamineRefreshBean
import com.peldalix.client.presenter.ApiCalls
import com.peldalix.client.ui.base.BaseRecyclerMoreAdapter
import com.peldalix.client.ui.base.BaseRecyclerMoreV1Fragment
import com.peldalix.client.ui.liveplay.RTCStreamingExamineActivity
import com.peldalix.client.ui.salesmanage.MyItemDecoration
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ExamineDtailListFragment : BaseRecyclerMoreV1Fragment<Assess_detailResults.DataBean.ScoreInfoBean>(),
    NetBaseCallBack {


    lateinit var detailAdapter: ExamineDetailListAdapter
    lateinit var results: Assess_detailResults
    /**
     * createAdapter passes this to the adapter, so it must be assigned before the adapter is
     * created or the lateinit read throws.
     */
    lateinit var checkedListener: (checked: Boolean) -> Unit
    lateinit var personListBean: Assess_listResults.DataBean.PersonListBean

    // 0 starts a live examination, anything else submits the selected recording
    val actionHandler: (Int) -> Unit = {
        if (it == 0) {
            val bundle = Bundle()
            bundle.putInt("role", 1)
            bundle.putParcelable("PERSONLISTBEAN", personListBean)
            ActivityLauncher.start(activity, RTCStreamingExamineActivity::class.java, bundle)
        } else {
            // -1 means no recording is selected in the adapter, so submitVideo is only called with
            // a real id.
            if (detailAdapter.selectedLiveId == -1) {
                CommonUtils.showToast("请选择录像")
            } else {
                ApiCalls.submitVideo(detailAdapter.selectedLiveId.toString(), personListBean.assess_uid, this)
            }
        }


    }


    override fun initData(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        // This is read before super.initData runs, because loadData and actionHandler both read
        // this lateinit field.
        personListBean = arguments!!.getParcelable("REGIONTWOID")!!
        hasMore = false
        itemDecoration = MyItemDecoration(0)
        super.initData(savedInstanceState)
    }


    override fun loadData() {
        ApiCalls.getAssessDetail(personListBean.assess_uid.toString(), this, this)
    }


    override fun createAdapter(): BaseRecyclerMoreAdapter<Assess_detailResults.DataBean.ScoreInfoBean> {
        detailAdapter = ExamineDetailListAdapter(context!!, checkedListener)
        return detailAdapter
    }

    override fun baseCallback(obj: Any?, tag: Int) {
        // Tag 1 carries details: live_info goes to the adapter and score_info becomes the rows.
        // Any tag other than 1 or 2 shows an empty list.
        if (tag == 1) {
            results = obj as Assess_detailResults
            detailAdapter.setData(personListBean, results.data.live_info)
            onDataLoaded(results.data.score_info)
        } else if (tag == 2) {
            if (obj != null) {
                val sub = obj as Submit_videoResults
                personListBean.status = sub.data.status
            }

            // Every registered subscriber reloads on this event, including onEventMainThread below
            // and the delayed reload in ExamineListFragment.
            EventBus.getDefault().post(ExamineRefreshBean())
            loadData()
        } else
            onDataLoaded(arrayListOf())


    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(bean: ExamineRefreshBean) {
        loadData()
    }


    override fun onDestroyView() {
        super.onDestroyView()

    }
}
