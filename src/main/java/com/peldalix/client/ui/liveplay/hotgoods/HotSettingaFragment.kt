/*
 * Lists in mode 1 only the goods whose liveShow is 1. It registers on EventBus in initData and
 * unregisters in onDestroy. While registered, each HotRefreshBean posted by HotSettingFragment
 * triggers a reload. Its own adapter callback reloads only this list and posts nothing.
 */
package com.peldalix.client.ui.liveplay.hotgoods

import android.os.Bundle

import cn.droidlover.xdroidmvp.log.XLog

import com.peldalix.client.model.StoregoodslistResults
import com.peldalix.client.model.busbean.HotCountBean
import com.peldalix.client.model.busbean.HotRefreshBean
import com.peldalix.client.presenter.ApiCalls
import com.peldalix.client.ui.base.BaseRecyclerMoreAdapter
import com.peldalix.client.ui.base.BaseRecyclerMoreV1Fragment
import com.peldalix.client.ui.maintab.MainActivity
import com.peldalix.client.ui.salesmanage.MyItemDecoration

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HotSettingaFragment: BaseRecyclerMoreV1Fragment<StoregoodslistResults.GoodlistBean>() {

    private var type = 1

    companion object {
        /**
         * This keyword is separate from HotSettingFragment.keyword, so setting one does not filter
         * the other list.
         */
        var keyword:String = ""
    }

    override fun createAdapter(): BaseRecyclerMoreAdapter<StoregoodslistResults.GoodlistBean> {
        return HotSettingAdapter<StoregoodslistResults.GoodlistBean>(activity!!,type) {
            loadData()
        }
    }
    override fun onDataLoaded(list: List<StoregoodslistResults.GoodlistBean>?) {
        list?.let {
            // The count is taken after filtering: for example, 5 goods of which 2 have liveShow 1
            // post HotCountBean(2, 1).
            EventBus.getDefault().post(HotCountBean(it.filter { bean -> bean!!.liveShow == 1 }.size,1))
        }
        // The base class gets the filtered list, so adapter positions index only shown goods.
        super.onDataLoaded(list!!.filter { it!!.liveShow == 1 })
    }

    override fun initData(bundle: Bundle?) {
        // The subscription lasts until onDestroy, not onDestroyView, so refresh events still call
        // loadData while the view is gone.
        EventBus.getDefault().register(this)
        itemDecoration = MyItemDecoration(3)
        hasMore = false
        super.initData(bundle)
    }

    override fun loadData() {
        ApiCalls.getStoreGoodsList(keyword,MainActivity.currentUser.id,MainActivity.currentUser.storeid,this,this)
    }


    /**
     * MAIN delivery means loadData always starts on the UI thread, whatever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: HotRefreshBean) {
        try {
            loadData()
            XLog.d("eventbus == HotRefreshBean")
        } catch (e: Exception) {
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


}
