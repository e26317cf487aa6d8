/*
 * Shows paged search results for the keyword that GoodsSearchActivity sets. They are loaded
 * through the static GoodsPresenter.loadGoodsBySearch with the current user's id, store id and the
 * current page. Results come back in baseCallback, and tapping a row opens that goods' detail.
 */
package com.peldalix.client.ui.goods

import android.os.Bundle
import cn.droidlover.xdroidmvp.mvp.IPresent
import com.peldalix.client.adapter.BaseDataAdapter
import com.peldalix.client.adapter.GoodsDividerAdapter
import com.peldalix.client.model.GoodsListResults
import com.peldalix.client.presenter.GoodsPresenter
import com.peldalix.client.ui.base.BaseListFragment
import com.peldalix.client.ui.maintab.GoodsFragment
import com.peldalix.client.ui.maintab.MainActivity

class GoodsSearchFragment : BaseListFragment<GoodsListResults.ObjBean.GoodlistBean>(){
    private var goodsAdapter:GoodsDividerAdapter ?=null

    /**
     * Empty until setSearchKeyword runs; the activity sets it before each requestData call.
     */
    private var searchKeyword =""
    /**
     * No presenter is created; loading goes through GoodsPresenter, with this fragment as the
     * callback.
     */
    override fun newP()=createPresenter()

    fun setSearchKeyword(dosearchstr: String) {
        searchKeyword = dosearchstr
    }

    override fun initData(savedInstanceState: Bundle?) {
        listView.setOnItemClickListener { _, _, position, _ ->
        val goods = getAdapter()!!.getGoodsAt(position) as GoodsListResults.ObjBean.GoodlistBean
            GoodsFragment.openGoodsDetail(goods,context)
        }
        super.initData(savedInstanceState)
    }
    override fun requestData() {
        super.requestData()
        GoodsPresenter.loadGoodsBySearch(MainActivity.currentUser.id, MainActivity.currentUser.storeid,searchKeyword,currentPage,this,this)
    }

    fun createPresenter(): IPresent<*>? {
        return null

    }
    fun getAdapter(): GoodsDividerAdapter? = goodsAdapter


    override fun createAdapter(): BaseDataAdapter<GoodsListResults.ObjBean.GoodlistBean> {
        // Created once and reused, so getAdapter returns the same instance the list shows.
        if (goodsAdapter == null) goodsAdapter = GoodsDividerAdapter(activity)
        return goodsAdapter!!
    }

    override fun baseCallback(o: Any?, serviceID: Int) {
        when (serviceID) {
            1 -> {
                val goodsp = o as GoodsListResults
                // A missing obj, a null goodlist and an empty goodlist all pass an empty list to
                // onDataLoaded.
                if (goodsp.obj == null || goodsp.obj.goodlist == null || goodsp.obj.goodlist.size == 0) {
                    onDataLoaded(ArrayList())
                } else {
                    onDataLoaded(goodsp.obj.goodlist)
                }
            }
        }

    }
}
