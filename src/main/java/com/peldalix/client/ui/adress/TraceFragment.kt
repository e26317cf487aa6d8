/*
 * Shows the trace entries passed in its arguments as a list, taking them straight from the
 * arguments and using TraceAdapter for the rows.
 */
package com.peldalix.client.ui.adress

import android.os.Bundle
import com.peldalix.client.model.LogisticsBean
import com.peldalix.client.presenter.AddressPresenter
import com.peldalix.client.ui.base.BaseRecyclerMoreAdapter
import com.peldalix.client.ui.base.BaseRecyclerMoreV1Fragment
import com.peldalix.client.ui.salesmanage.MyItemDecoration

class TraceFragment : BaseRecyclerMoreV1Fragment<Any>() {
    lateinit var traces: List<LogisticsBean.TracesBean>
     private val repository = AddressPresenter()

    override fun loadData() {
        // loadData reads the list again from the arguments under REGIONTWO instead of using
        // traces, and passes it to the base fragment unchanged.
        val traces= arguments!!.getParcelableArrayList<LogisticsBean.TracesBean>("REGIONTWO")
        onDataLoaded(
                traces as List<Any>)
    }


    override fun createAdapter(): BaseRecyclerMoreAdapter<Any> {
        return TraceAdapter<Any>(activity!!)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The !! makes the fragment throw here if it was created without the REGIONTWO list.
        traces= arguments!!.getParcelableArrayList<LogisticsBean.TracesBean>("REGIONTWO")!!
        itemDecoration = MyItemDecoration(0)
        hasMore = false
        super.initData(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
