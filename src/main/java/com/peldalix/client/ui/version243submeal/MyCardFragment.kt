/*
 * Shows the user's cards in a list fragment, optionally narrowed to the cards that a chosen cash
 * item accepts. initData reads that cash item from the arguments and the logged-in user from
 * shared preferences, then triggers the first load. requestData asks ApiCalls for the card list
 * with this fragment as callback, and onDataLoaded filters the result before the base list shows
 * it. A companion flag, shared by every instance, decides whether coming back to the fragment
 * fetches again.
 */
package com.peldalix.client.ui.version243submeal

import android.os.Bundle
import com.peldalix.client.adapter.BaseDataAdapter
import com.peldalix.client.adapter.MyCardAdapter
import com.peldalix.client.kit.SharedPrefsUtil
import com.peldalix.client.model.CashListResults
import com.peldalix.client.model.LoginResults
import com.peldalix.client.model.MyCardListResults
import com.peldalix.client.presenter.ApiCalls
import com.peldalix.client.ui.base.BaseListFragment
import com.peldalix.client.ui.order.SelectCardActivity
import cn.droidlover.xdroidmvp.kit.JSONUtil
import cn.droidlover.xdroidmvp.mvp.IPresent

class MyCardFragment : BaseListFragment<MyCardListResults.DataBean>() {

    override fun newP() = createPresenter()

    override fun onResume() {
        super.onResume()
        if (reloadOnResume && stateController != null) {
            requestData()
        }
    }

    private var cashFilter: CashListResults.DataBean? = null

    private lateinit var localInfo: LoginResults.ObjBean


    //创建presenter
    fun createPresenter(): IPresent<String>? {
        return null
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Null when the caller passed no item under this key, and then onDataLoaded shows every
        // card.
        cashFilter = arguments!!.getParcelable<CashListResults.DataBean>(SelectCardActivity.getExtraKey())
        // localInfo has to be set before reload, because requestData reads its id and storeid.
        localInfo = JSONUtil.fromJson(SharedPrefsUtil.getValue("saveLoginUserData", "")!!.toString(), LoginResults.ObjBean::class.java)
        reload()
        lvData.dividerHeight = 24
        super.initData(savedInstanceState)
    }

    private var cardAdapter: MyCardAdapter? = null


    override fun createAdapter(): BaseDataAdapter<MyCardListResults.DataBean> {
        // Created once and then reused, so the adapter keeps the cashFilter it was first given.
        if (cardAdapter == null) cardAdapter = MyCardAdapter(activity!!, cashFilter)
        return cardAdapter!!
    }

    override fun requestData() {
        super.requestData()
        // The "state" argument chooses which card list is fetched.
        ApiCalls.getMyCardList(localInfo.id, localInfo.storeid, arguments!!.getInt("state"), 0, this, this)
    }

    override fun onDataLoaded(data: MutableList<MyCardListResults.DataBean>?) {
        // Filters only when the item lists at least one card_id: with card_id [3, 7] and loaded
        // cards 3, 5 and 7, cards 3 and 7 are kept, while an empty list shows every card.
        if (cashFilter != null && cashFilter!!.card_id != null && cashFilter!!.card_id.size != 0) {
            val data1 = ArrayList<MyCardListResults.DataBean>()
            for (dataBean in data!!) {
                if (cashFilter!!.card_id.contains(dataBean.card_id)) data1.add(dataBean)
            }
            super.onDataLoaded(data1)
        } else super.onDataLoaded(data)

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    //onResume 时是否需要重新请求刷新
    companion object {
        private var reloadOnResume = false
        fun setReloadOnResume(mReloadOnResume: Boolean) {
            reloadOnResume = mReloadOnResume
        }
    }
}
