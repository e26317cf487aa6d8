/*
 * Shows a paged goods list for the logged-in user. initData rebuilds localUser from the login
 * record stored as JSON in shared preferences and then hands over to the base fragment. loadData
 * requests the goods list for that user's id and store id at the current page, and passes this
 * fragment as both callback arguments.
 */
package com.peldalix.client.ui.beautycode

import android.os.Bundle
import com.peldalix.client.kit.JsonUtil
import com.peldalix.client.kit.SharedPrefsUtil
import com.peldalix.client.model.LoginResults
import com.peldalix.client.presenter.ApiCalls
import com.peldalix.client.ui.base.BaseRecyclerMoreAdapter
import com.peldalix.client.ui.base.BaseRecyclerMoreV1Fragment
import com.peldalix.client.ui.salesmanage.MyItemDecoration

class Get_beautyListFragment : BaseRecyclerMoreV1Fragment<Any>() {

    private lateinit var localUser: LoginResults.ObjBean

    override fun loadData() {
        ApiCalls.getGoodsList(
            null,
            localUser.id.toString(),
            localUser.storeid.toString(),
            page,
            this,
            this
        )
    }

    override fun createAdapter(): BaseRecyclerMoreAdapter<Any> {
        return Get_beautyListAdapter<Any>(activity)
    }

    override fun initData(savedInstanceState: Bundle?) {
        itemDecoration = MyItemDecoration(0)
        val s = SharedPrefsUtil.getValue("saveLoginUserData", "")!!
        localUser = JsonUtil.fromJson<LoginResults.ObjBean>(s.toString(), LoginResults.ObjBean::class.java)
        // This runs only after localUser is assigned, because loadData reads it and reading a
        // lateinit field before assignment throws.
        super.initData(savedInstanceState)
    }
}
