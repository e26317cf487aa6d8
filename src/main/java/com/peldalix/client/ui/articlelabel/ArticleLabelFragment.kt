/*
 * Shows a paged list of content items for one category, with an optional keyword filter. initData
 * reads the saved login user once and fills the shared request parameter with the user id, store
 * id and the "cate_id" argument, and only then runs the base initialization. loadData copies the
 * current page and keyword into that same parameter and sends the request, with this fragment as
 * the callback target. setKeyword only resets paging state and does not start a load.
 */
package com.peldalix.client.ui.articlelabel

import android.os.Bundle

import cn.droidlover.xdroidmvp.kit.JSONUtil

import com.peldalix.client.adapter.ArticleLableRecyclerMoreAdapter
import com.peldalix.client.kit.SharedPrefsUtil
import com.peldalix.client.model.ContentListResults
import com.peldalix.client.model.LoginResults
import com.peldalix.client.model.parameter.ContentListParameter
import com.peldalix.client.presenter.ApiCalls
import com.peldalix.client.ui.base.BaseRecyclerMoreAdapter
import com.peldalix.client.ui.base.BaseRecyclerMoreV1Fragment

class ArticleLabelFragment : BaseRecyclerMoreV1Fragment<ContentListResults.DataBean?>() {

    private val listParameter = ContentListParameter()
    private var keyword = ""

    override fun createAdapter(): BaseRecyclerMoreAdapter<ContentListResults.DataBean?> {
        return ArticleLableRecyclerMoreAdapter(activity) as BaseRecyclerMoreAdapter<ContentListResults.DataBean?>
    }
    private var userInfo: LoginResults.ObjBean?=null

    override fun initData(savedInstanceState: Bundle?) {
        // The parsed user is kept, so the stored JSON is read only on the first initData; the !!
        // throws if that value is null.
        if (userInfo == null) {
            val tempUser = SharedPrefsUtil.getValue("saveLoginUserData", "")
            userInfo = JSONUtil.fromJson(tempUser!!.toString(), LoginResults.ObjBean::class.java)
        }
        listParameter.let {
            it.user_id = userInfo!!.id
            it.store_id = userInfo!!.storeid
            // The tab host puts this argument in the bundle when it builds each page; a missing
            // key reads as 0.
            it.cate_id = arguments.getInt("cate_id")
        }
        // Runs last so user, store and category are already set on the parameter if the base class
        // loads right away.
        super.initData(savedInstanceState)

    }

    override fun loadData() {
        // One parameter object is reused for every request, so page and keyword must be refreshed
        // on each load.
        listParameter.let { it.page = page;it.key=keyword }
        ApiCalls.getContentList(listParameter, this, this)
    }

    fun setKeyword(keyword: String) {
        // The page goes back to 1 so the next load starts the new search from the first page, not
        // from where the old keyword stopped.
        page = 1
        this.keyword = keyword
    }

}
