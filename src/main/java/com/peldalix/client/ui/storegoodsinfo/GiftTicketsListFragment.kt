/*
 * Shows the gift ticket list, without paging, from items passed in the fragment arguments under
 * the REGIONTWO key, with GiftTicketListAdapter drawing rows that can show or hide their detail
 * image.
 */
package com.peldalix.client.ui.storegoodsinfo

import android.os.Bundle

import com.peldalix.client.model.SettlementResults
import com.peldalix.client.ui.base.BaseRecyclerMoreAdapter
import com.peldalix.client.ui.base.BaseRecyclerMoreV1Fragment

class GiftTicketsListFragment : BaseRecyclerMoreV1Fragment<SettlementResults.ObjBean.ConfirmTicketInfoVtos>() {
    override fun initData(savedInstanceState: Bundle?) {
        // Set before super.initData, so the base class already has the no-more-pages value during
        // its setup.
        hasMore = false
        super.initData(savedInstanceState)
    }

    override fun loadData() {
        onDataLoaded(arguments!!.getParcelableArrayList("REGIONTWO"))
    }

    override fun createAdapter(): BaseRecyclerMoreAdapter<SettlementResults.ObjBean.ConfirmTicketInfoVtos> {
        return GiftTicketListAdapter(context!!)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
