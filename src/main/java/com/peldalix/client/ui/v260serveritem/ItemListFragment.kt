/*
 * Shows a paged project list for the logged-in user's store, optionally filtered by a "label_id"
 * argument. initData rebuilds the user from the saved login JSON before the base setup runs.
 * loadData then sends the store id and label to ApiCalls.getItemList.
 */
package com.peldalix.client.ui.v260serveritem

import android.os.Bundle
import com.peldalix.client.adapter.ItemlistAdapter
import com.peldalix.client.kit.JsonUtil
import com.peldalix.client.kit.SharedPrefsUtil
import com.peldalix.client.model.ItemlistResults
import com.peldalix.client.model.LoginResults
import com.peldalix.client.presenter.ApiCalls
import com.peldalix.client.ui.base.BaseRecyclerMoreAdapter
import com.peldalix.client.ui.base.BaseRecyclerMoreV1Fragment

/**
 * 项目列表页
 */
class ItemListFragment : BaseRecyclerMoreV1Fragment<ItemlistResults.DataBean.ItemListBean>() {
    override fun createAdapter(): BaseRecyclerMoreAdapter<ItemlistResults.DataBean.ItemListBean> {

        return ItemlistAdapter(activity)
    }

    private lateinit var localUser: LoginResults.ObjBean
    override fun loadData() {
        // The label goes as text, and it is null only when the fragment has no arguments.
        ApiCalls.getItemList(localUser.storeid.toInt().toString(), arguments?.let { it.get("label_id").toString() }, this, this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initData(savedInstanceState: Bundle?) {

        val user = SharedPrefsUtil.getValue("saveLoginUserData", "")!!.toString()
        // This is assigned before super.initData, because loadData reads localUser.
        localUser = JsonUtil.fromJson(user, LoginResults.ObjBean::class.java)
        super.initData(savedInstanceState)
    }
}
