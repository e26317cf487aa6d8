/*
 * Shows one category's goods as a paged list. The data is requested through GoodsPresenter for the
 * user stored in shared preferences. Tapping a row opens that goods entry's detail screen through
 * GoodsFragment.openGoodsDetail. Each response arrives in baseCallback. There, the first page can
 * also pass a share URL to the hosting activity. The goods, or an empty list, then go to
 * onDataLoaded.
 */
package com.peldalix.client.ui.maintab

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import cn.droidlover.xdroidmvp.kit.JSONUtil
import cn.droidlover.xdroidmvp.mvp.IPresent
import com.peldalix.client.adapter.BaseDataAdapter
import com.peldalix.client.adapter.GoodsDividerAdapter
import com.peldalix.client.kit.SharedPrefsUtil
import com.peldalix.client.kit.StringFilter
import com.peldalix.client.model.GoodsListResults
import com.peldalix.client.model.LoginResults
import com.peldalix.client.presenter.GoodsPresenter
import com.peldalix.client.ui.base.BaseListFragment

class Goodsv1Fragment : BaseListFragment<GoodsListResults.ObjBean.GoodlistBean>() {
    private var loginUser: LoginResults.ObjBean? = null
    var adapter: GoodsDividerAdapter? = null
        private set

    override fun newP(): IPresent<*>? {
        return newPresenter()
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The stored login JSON is parsed into loginUser. If the parse yields null, requestData
        // leaves through MainActivity.launchOut instead of loading goods. The !! throws if
        // getValue returns null.
        val loginJson = SharedPrefsUtil.getValue("saveLoginUserData", "")!!
        loginUser = JSONUtil.fromJson(loginJson.toString(), LoginResults.ObjBean::class.java)
        // The listener reads the shared adapter field, so the row lookup depends on createAdapter
        // having filled that field.
        listView.onItemClickListener = object : AdapterView.OnItemClickListener {

            override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                // This branches on whether an "image" argument is present. In both branches the
                // tapped position is resolved through getGoodsAt on the adapter.
                if (StringFilter.nullToEmpty(arguments.getString("image")).isEmpty()) {
                    val goodsListBean = (adapter as GoodsDividerAdapter).getGoodsAt(position) as GoodsListResults.ObjBean.GoodlistBean

                    GoodsFragment.openGoodsDetail(goodsListBean,
                            this@Goodsv1Fragment.context)

                } else {

                    val goodsListBean = (adapter as GoodsDividerAdapter).getGoodsAt(position) as GoodsListResults.ObjBean.GoodlistBean

                    GoodsFragment.openGoodsDetail(goodsListBean, this@Goodsv1Fragment.context)
                }
            }
        }
        // loginUser and the click listener are set before the base setup runs, so anything it
        // triggers already sees them.
        super.initData(savedInstanceState)
    }


    fun newPresenter(): IPresent<*>? {
        return null
    }

    override fun requestData() {
        super.requestData()
        // With no parsed user, no page is requested at all.
        if (loginUser == null) {
            MainActivity.launchOut(activity)
        } else
            GoodsPresenter.loadGoodsPage(loginUser!!.id, loginUser!!.storeid, arguments.getInt("idcategory"), currentPage, this, this)
    }

    /**
     * The adapter is built once and then kept, so later calls return the same instance the click
     * listener reads.
     */
    override fun createAdapter(): BaseDataAdapter<GoodsListResults.ObjBean.GoodlistBean> {
        if (adapter == null) {
            adapter = GoodsDividerAdapter(activity)
        }

        return adapter!!
    }

    override fun baseCallback(resp: Any?, tag: Int) {
        if (tag == 1) {
            val results = resp as GoodsListResults
            // The cast requires the host activity to be a Goodsv1Activity, or it throws.
            val mActivity = activity as Goodsv1Activity
            // The share URL is only taken from page 1, and only if it is non-empty. Later pages
            // never overwrite it.
            if (currentPage == 1 && results.getObj() != null && StringFilter.nullToEmpty(results.getObj().shareUrl).length > 0) {
                val shareUrl = results.getObj().shareUrl
                mActivity.setShareUrl(shareUrl)
            }
            // A missing obj, a null goodlist or an empty goodlist all pass an empty list. This way
            // every tag-1 response still reaches onDataLoaded.
            if (results.getObj() != null && results.getObj().goodlist != null && results.getObj().goodlist.size != 0)
                onDataLoaded(results.getObj().goodlist)
            else onDataLoaded(ArrayList<GoodsListResults.ObjBean.GoodlistBean>())
        }
    }

}
