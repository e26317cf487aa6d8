/*
 * Shows the gift goods list, without paging, from items passed in the fragment arguments under the
 * REGIONTWO key, with GiftGoodsListAdapter drawing the rows.
 */
package com.peldalix.client.ui.storegoodsinfo

import android.os.Bundle

import com.peldalix.client.model.SettlementResults
import com.peldalix.client.ui.base.BaseRecyclerMoreAdapter
import com.peldalix.client.ui.base.BaseRecyclerMoreV1Fragment

class GiftGoodsListFragment : BaseRecyclerMoreV1Fragment<SettlementResults.ObjBean.ConfirmGoodsInfoVtos>() {
    override fun initData(savedInstanceState: Bundle?) {
        // Set before super.initData, so the base class already sees that there are no more pages
        // when it sets up.
        hasMore = false
        super.initData(savedInstanceState)
    }

    override fun loadData() {
        onDataLoaded(arguments!!.getParcelableArrayList("REGIONTWO"))
    }

    override fun createAdapter(): BaseRecyclerMoreAdapter<SettlementResults.ObjBean.ConfirmGoodsInfoVtos> {
        return GiftGoodsListAdapter(context!!)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
