/*
 * Shows a paged list of the logged-in user's service orders, optionally filtered by status.
 * initData restores the user from stored JSON, and loadData then requests the current page for
 * that user's id. The adapter gets a ReloadListener that restarts from page 1, and views come from
 * an id cache cleared with the view hierarchy.
 */
package com.peldalix.client.ui.v260serveritem

import android.os.Bundle
import android.view.View
import com.peldalix.client.kit.JsonUtil
import com.peldalix.client.kit.SharedPrefsUtil
import com.peldalix.client.model.LoginResults
import com.peldalix.client.model.ServerOrderListResults
import com.peldalix.client.presenter.ApiCalls
import com.peldalix.client.ui.base.BaseRecyclerMoreAdapter
import com.peldalix.client.ui.base.BaseRecyclerMoreV1Fragment

class ServerOrderListFragment : BaseRecyclerMoreV1Fragment<ServerOrderListResults.DataBean>() {

    private lateinit var localUser: LoginResults.ObjBean

    override fun loadData() {
        val label_id = arguments!!.getInt("label_id")
        // 标签对应的订单状态，其它标签不筛选
        var orderStatus: String? = null
        when (label_id) {
            1 -> orderStatus = "0"
            2 -> orderStatus = "1"
            3 -> orderStatus = "2"
        }
        // For example, label_id 2 requests orderStatus "1" for the base class's current page, and
        // an unmatched id sends null.
        ApiCalls.getServerOrderList(this!!.localUser!!.id.toString(), orderStatus, page, this, this)
    }

    override fun createAdapter(): BaseRecyclerMoreAdapter<ServerOrderListResults.DataBean> {
        return ServerOrderListAdapter(activity!!, reloadListener)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // localUser is lateinit, so it is parsed before super.initData to be ready for any later
        // loadData call.
        localUser = JsonUtil.fromJson2(SharedPrefsUtil.getValue("saveLoginUserData","")!!.toString(), LoginResults.ObjBean::class.java)
        super.initData(savedInstanceState)
    }

    fun refresh() {
        // Resetting page first makes loadData fetch the first page rather than the next one.
        page = 1
        loadData()
    }

    private val reloadListener = object :ReloadListener{
        override fun onReload() {
            refresh()
        }
    }

    /**
     * 回调接口，用来调用父类加载数据的方法
     */
    interface ReloadListener{
        fun onReload()
    }

    private var viewCache: HashMap<Int, View?>? = null
    override fun getCachedView(id:Int): View? {
        if (viewCache == null)
            viewCache = HashMap<Int, View?>()
        var v = viewCache!!.get(id)
        if (v == null) {
            // With no view yet, this returns null without caching; an id findViewById cannot
            // resolve is stored as null and searched again next time.
            val root = view ?: return null
            v = root.findViewById(id)
            viewCache!!.put(id, v)
        }
        return v
    }

    override fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing here stops later lookups returning views from the destroyed hierarchy.
        clearViewCache()
    }

}
