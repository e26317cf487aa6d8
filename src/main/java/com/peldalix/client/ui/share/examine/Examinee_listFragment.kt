/*
 * Shows the examinees of one assessment, read from the REGIONTWOID argument, in an
 * Examinee_listAdapter. loadData asks ApiCalls for the list by assess_id, and baseCallback passes
 * the result to the base fragment, giving the adapter the assessment bean first so its header and
 * row clicks can use it. Any posted ExamineRefreshBean reloads the list; registration happens in
 * initData and unregistration in onDestroy.
 */
package com.peldalix.client.ui.share.examine

import android.os.Bundle

import cn.droidlover.xdroidmvp.net.NetBaseCallBack

import com.peldalix.client.model.Assess_listResults
import com.peldalix.client.model.Examinee_listResults
import com.peldalix.client.model.busbean.ExamineRefreshBean
import com.peldalix.client.presenter.ApiCalls
import com.peldalix.client.ui.base.BaseRecyclerMoreAdapter
import com.peldalix.client.ui.base.BaseRecyclerMoreV1Fragment
import com.peldalix.client.ui.salesmanage.MyItemDecoration

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class Examinee_listFragment : BaseRecyclerMoreV1Fragment<Examinee_listResults.DataBean>(), NetBaseCallBack {

    lateinit var personListBean: Assess_listResults.DataBean.PersonListBean
    /**
     * Runs on the main thread for each posted ExamineRefreshBean and fetches the whole list again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ExamineRefreshBean) {
        loadData()
    }
    override fun initData(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        // The argument must be present; the !! calls throw if the arguments or the parcelable are
        // missing.
        personListBean = arguments!!.getParcelable("REGIONTWOID")!!
        // These are set before super.initData so the base setup sees a single-page list and
        // zero-offset decoration.
        hasMore = false
        itemDecoration = MyItemDecoration(0)
        super.initData(savedInstanceState)

    }

    override fun createAdapter(): BaseRecyclerMoreAdapter<Examinee_listResults.DataBean> {
        examineeAdapter = Examinee_listAdapter(context!!)
        return examineeAdapter
    }

    lateinit var examineeAdapter: Examinee_listAdapter

    override fun loadData() {
        ApiCalls.getExamineeList(personListBean.assess_id.toString(), this, this)
    }

    override fun baseCallback(data: Any?, responseCode: Int) {
        // Code 1 is the only success path; any other code loads an empty list, which the adapter
        // shows with its empty text.
        if (responseCode == 1) {
            results = data as Examinee_listResults
            examineeAdapter.setPersonListBean(personListBean)
            onDataLoaded(results.data)
        } else {
            onDataLoaded(ArrayList<Examinee_listResults.DataBean>())
        }
    }

    lateinit var results: Examinee_listResults

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
