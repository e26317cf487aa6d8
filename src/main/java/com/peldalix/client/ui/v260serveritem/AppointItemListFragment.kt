/*
 * Supplies the list behind the appointment picker. The "type" argument chooses the empty-list
 * message, the adapter variant and the request. Type 1 loads the store's project page, and any
 * other type loads its beauticians. The store id comes from App.currentUser.
 */
package com.peldalix.client.ui.v260serveritem

import android.os.Bundle
import cn.droidlover.xdroidmvp.mvp.IPresent
import com.peldalix.client.App
import com.peldalix.client.adapter.BaseDataAdapter
import com.peldalix.client.presenter.ApiCalls
import com.peldalix.client.ui.base.BaseListFragment

class AppointItemListFragment() :BaseListFragment<Any>() {
    override fun newP(): Any? {
        return createPresenter()
    }
    private var listType = 0
    lateinit var storeId: String
    /**
     * Only createAdapter assigns this; the activity reads it to find the selected row. It is the
     * base class's adapter field, which createAdapter's "adapter" resolves to.
     */
    val adapter:AppointListAdapter?
        get() = super.adapter as AppointListAdapter?
    fun createPresenter(): IPresent<*>? {
        return null
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initData(savedInstanceState: Bundle?) {
        // This is read first, because requestData and createAdapter both branch on listType.
        listType = arguments.getInt("type")
        reload()
        if (listType == 1) {
            emptyMessage = "暂无项目"
        }
        if (listType==2){
            emptyMessage="暂无美容师"
        }
        // The id goes through toInt before becoming text, so it is sent as a whole number.
        storeId = (App.currentUser).idstore.toInt().toString()
        super.initData(savedInstanceState)
    }

    override fun createAdapter(): BaseDataAdapter<Any> {
        if (adapter == null) {
            adapter = AppointListAdapter(activity,listType)
        }
        return adapter!! as BaseDataAdapter<Any>
    }

    override fun requestData() {
        super.requestData()
        // Any type other than 1, not only 2, requests the beautician list.
        if (listType == 1) {
            ApiCalls.getItemListPage(storeId, null, this, this)
        } else {
            ApiCalls.getAppointMrsList(storeId, this, this)
        }
    }

}
