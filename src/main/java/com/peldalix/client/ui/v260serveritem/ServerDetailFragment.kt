/*
 * Shows a fixed list of UrlModle entries taken from the "url" argument, with no network request.
 */
package com.peldalix.client.ui.v260serveritem

import android.os.Bundle
import com.peldalix.client.model.parcelable.UrlModle
import com.peldalix.client.ui.base.BaseRecyclerMoreAdapter
import com.peldalix.client.ui.base.BaseRecyclerMoreV1Fragment

class ServerDetailFragment:BaseRecyclerMoreV1Fragment<UrlModle>(){
    override fun createAdapter(): BaseRecyclerMoreAdapter<UrlModle> {
        return ServerdetailAdapter(activity)
    }

    override fun loadData() {
        // 数据由参数传入，无需请求
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // These are delivered once, after the base setup, and the "url" arguments must be present.
        onDataLoaded(arguments!!.getParcelableArrayList<UrlModle>("url"))
    }
}
