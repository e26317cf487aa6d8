/*
 * Loads the assessment list filtered by keyword and reloads it whenever an ExamineRefreshBean is
 * posted. Registration on EventBus in initData is undone in onDestroy.
 */
package com.peldalix.client.ui.share.examine

import android.os.Bundle
import android.os.Handler
import com.peldalix.client.model.Assess_listResults
import com.peldalix.client.model.busbean.ExamineRefreshBean
import com.peldalix.client.presenter.ApiCalls
import com.peldalix.client.ui.base.BaseRecyclerMoreAdapter
import com.peldalix.client.ui.base.BaseRecyclerMoreV1Fragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ExamineListFragment : BaseRecyclerMoreV1Fragment<Assess_listResults.DataBean.PersonListBean>() {
    /**
     * ExamineListActivity's search box sets this before it calls loadData, and it stays empty
     * until the first search.
     */
    var keyword = ""

    override fun initData(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        hasMore = false
        super.initData(savedInstanceState)
    }


    override fun loadData() {
        ApiCalls.getAssessList(keyword, this, this)
    }


    override fun createAdapter(): BaseRecyclerMoreAdapter<Assess_listResults.DataBean.PersonListBean> {
        val adapter = ExamineListAdapter(context!!)
        return adapter
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(bean: ExamineRefreshBean) {
        // The reload is posted 200 ms later on the main looper, because the event is delivered on
        // the main thread.
        Handler().postDelayed({ loadData() }, 200)
    }


    override fun onDestroyView() {
        super.onDestroyView()

    }
}
