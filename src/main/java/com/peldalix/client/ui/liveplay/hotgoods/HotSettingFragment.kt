/*
 * Lists every store good in mode 0 (type 0) and fetches it in one load filtered by the shared
 * keyword. Each load posts the list size as a HotCountBean with index 0. When a toggle request
 * returns, the adapter callback reloads this list and then posts HotRefreshBean, which makes
 * HotSettingaFragment reload its own list.
 */
package com.peldalix.client.ui.liveplay.hotgoods

import android.os.Bundle

import com.peldalix.client.model.StoregoodslistResults
import com.peldalix.client.model.busbean.HotCountBean
import com.peldalix.client.model.busbean.HotRefreshBean
import com.peldalix.client.presenter.ApiCalls
import com.peldalix.client.ui.base.BaseRecyclerMoreAdapter
import com.peldalix.client.ui.base.BaseRecyclerMoreV1Fragment
import com.peldalix.client.ui.maintab.MainActivity
import com.peldalix.client.ui.salesmanage.MyItemDecoration

import org.greenrobot.eventbus.EventBus

class HotSettingFragment: BaseRecyclerMoreV1Fragment<StoregoodslistResults.GoodlistBean>() {

    private var type = 0

    companion object {
        /**
         * Shared by all instances and read by loadData; it is separate from
         * HotSettingaFragment.keyword.
         */
        var keyword:String = ""
        fun getKeywordValue() = keyword
    }

    override fun createAdapter(): BaseRecyclerMoreAdapter<StoregoodslistResults.GoodlistBean> {
        // type is read only here, so changing it after the adapter exists has no effect on the
        // rows.
        return HotSettingAdapter<StoregoodslistResults.GoodlistBean>(activity!!,type) {
            loadData()
            EventBus.getDefault().post(HotRefreshBean())
        }
    }

    override fun loadData() {
        ApiCalls.getStoreGoodsList(keyword,MainActivity.currentUser.id,MainActivity.currentUser.storeid,this,this)
    }

    override fun onDataLoaded(list: List<StoregoodslistResults.GoodlistBean>?) {
        // A null list posts no count, but it is still passed to the base class.
        list?.let {
            EventBus.getDefault().post(HotCountBean(it.size,0))
        }
        super.onDataLoaded(list)
    }

    override fun initData(bundle: Bundle?) {
        itemDecoration = MyItemDecoration(3)
        // No paging: the whole list arrives in one load.
        hasMore = false
        super.initData(bundle)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
