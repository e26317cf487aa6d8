/*
 * Lists goods category tabs and appends one extra service tile taken from a second request.
 * initData reads the stored login user, and reload leads to requestData, which asks GoodsPresenter
 * for the tabs. onDataLoaded copies each thumb into categoryImg before the base class shows the
 * tabs. On page 1 with a non-empty list, it sends the user's storeid to ApiCalls.getItemCategory.
 * baseCallback handles tag 10 by turning an ItemCategoryResults reply into a TabTopTitle marked
 * fromwq and adding it to the end of the adapter list.
 */
package com.peldalix.client.ui.maintab

import android.content.Context
import android.os.Bundle
import android.util.Log

import cn.droidlover.xdroidmvp.kit.JSONUtil
import cn.droidlover.xdroidmvp.mvp.IPresent

import com.peldalix.client.adapter.BaseDataAdapter
import com.peldalix.client.adapter.GoodsLabelAdapter
import com.peldalix.client.kit.SharedPrefsUtil
import com.peldalix.client.model.GoodsCategoryResults
import com.peldalix.client.model.ItemCategoryResults
import com.peldalix.client.model.LoginResults
import com.peldalix.client.presenter.ApiCalls
import com.peldalix.client.presenter.GoodsPresenter
import com.peldalix.client.ui.base.BaseListFragment

class GoodslabelFragment : BaseListFragment<GoodsCategoryResults.TabTopTitle>() {
    private var loginUser: LoginResults.ObjBean? = null

    override fun newP(): IPresent<*>? {
        return createPresenter()
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The storeid for the service tile comes from this saved login record; when loginUser is
        // null, onDataLoaded skips that request.
        loginUser = JSONUtil.fromJson(SharedPrefsUtil.getValue<Any>("saveLoginUserData", "")!!.toString(), LoginResults.ObjBean::class.java)
        reload()
        lvData.dividerHeight = 2
        super.initData(savedInstanceState)
    }

    override fun requestData() {
        super.requestData()
        GoodsPresenter.loadCategoryTabs(this, this)
    }

    fun createPresenter(): IPresent<*>? {
        // No presenter is supplied; data arrives through GoodsPresenter and ApiCalls, with this
        // fragment passed as the callback.
        return null
    }

    override fun createAdapter(): BaseDataAdapter<GoodsCategoryResults.TabTopTitle> {
        return GoodsLabelAdapter(activity as Context) as BaseDataAdapter<GoodsCategoryResults.TabTopTitle>
    }

    override fun onDataLoaded(data: MutableList<GoodsCategoryResults.TabTopTitle>?) {
        // Copies thumb into categoryImg, so the loaded tabs and the service tile built in
        // baseCallback carry their image in the same field.
        data?.forEach { it.categoryImg = it.thumb }
        super.onDataLoaded(data)
        // The service tile is asked for once the category tabs are shown, so it lands after them.
        if (!data.isNullOrEmpty() && currentPage == 1) loginUser?.let { ApiCalls.getItemCategory(it.storeid.toString(), this, this) }
    }

    override fun baseCallback(obj: Any?, tag: Int) {
        // The base class sees every reply first; only tag 10 gets extra handling here, and other
        // tags fall through untouched.
        super.baseCallback(obj, tag)
        Log.d("XDroid_Net", tag.toString())
        when (tag) {
            10 -> {
                Log.d("XDroid_Net", "  listAdapter.getitemList()==" + createAdapter().list2.size)
                val data = GoodsCategoryResults.TabTopTitle()
                val itemCategoryResults = obj as ItemCategoryResults
                // fromwq marks this entry so it can be told apart from the ordinary category tabs.
                data.fromwq = true
                data.categoryImg = itemCategoryResults.getData().getCate_img()
                data.idcategory = itemCategoryResults.getData().getCate_id()
                Log.d("XDroid_Net", "   data.categoryImg==" + data.categoryImg)
                Log.d("XDroid_Net", "       data.idcategory==" + data.idcategory)
                // The tile is appended after the tabs already in the adapter, and
                // notifyDataSetChanged redraws the list to show it.
                adapter.getList2().add(data)
                Log.d("XDroid_Net", "  listAdapter.getitemList()==" + createAdapter().list2.size)
                adapter.notifyDataSetChanged()
            }
        }

    }


    override fun onDestroyView() {
        super.onDestroyView()

    }
}
