/*
 * Provides a paged list fragment whose mode comes from the "state" argument. SCORE_DETAIL and
 * SCORE_ORDER load score lists, and any other state loads one exchange order by "order_sn".
 * requestData starts the matching ApiCalls request with this fragment as the callback.
 * baseCallback receives the result, uses the tag to choose how to unpack it, and feeds a list to
 * onDataLoaded. The adapter is given the same state, so it can match its rows to the mode.
 */
package com.peldalix.client.ui.score

import android.content.Context
import android.os.Bundle

import cn.droidlover.xdroidmvp.mvp.IPresent

import com.peldalix.client.adapter.BaseDataAdapter
import com.peldalix.client.adapter.ScoreOrderAdapter
import com.peldalix.client.presenter.ApiCalls
import com.peldalix.client.model.Exchange_orderResults
import com.peldalix.client.model.Score_listResults
import com.peldalix.client.ui.base.BaseListFragment

class MyScoreFragment : BaseListFragment<Any>() {

    private var scoreAdapter: ScoreOrderAdapter? = null
    private var state: Int = 0

    override fun initData(savedInstanceState: Bundle?) {
        // The state is set before super.initData runs, so it is already in place if the base setup
        // creates the adapter or requests data.
        state = arguments.getInt("state")
        super.initData(savedInstanceState)
    }

    override fun createAdapter(): BaseDataAdapter<Any> {
        // Creates the adapter only once and reuses it on later calls, so it keeps the state that
        // was current when it was first built.
        if (scoreAdapter == null) {
            scoreAdapter = ScoreOrderAdapter(activity as Context, state)
        }
        return scoreAdapter!! as BaseDataAdapter<Any>
    }

    override fun requestData() {
        super.requestData()
        // Both list modes use tag 0. Every other state, including 0 when no argument was set,
        // falls through to the exchange-order request with tag 1.
        if (state == SCORE_DETAIL) {
            ApiCalls.getScoreList(SCORE_DETAIL, this, 0, currentPage)
        } else if (state == SCORE_ORDER) {
            ApiCalls.getScoreList(SCORE_ORDER, this, 0, currentPage)
        } else {
            ApiCalls.getExchangeOrder(arguments.getString("order_sn"), this, 1)
        }
    }

    override fun newP(): Any? {
        return this.createPresenter()
    }

    fun createPresenter(): IPresent<String>? {
        return null
    }

    override fun baseCallback(obj: Any?, tag: Int) {
        // With tag 0 the response holds a list that is passed on directly. With tag 1 the single
        // order is wrapped in a one-element list. Any other tag passes null to onDataLoaded.
        if (tag == 0) {
            var data = (obj as Score_listResults).data
            onDataLoaded(data as List<Any>)
        } else if (tag == 1) {
            var data = (obj as Exchange_orderResults).data
            onDataLoaded(arrayListOf(data) as List<Any>)
        } else {
            onDataLoaded(null)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * These are the only values the "state" argument is expected to carry, and 0 is not one of
         * them.
         */
        val SCORE_DETAIL = 1
        val SCORE_ORDER = 2
        val SCORE_ORDER_DETAIL = 3
    }
}
