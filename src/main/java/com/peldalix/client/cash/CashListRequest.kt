/*
 * Requests a cash list for an order, a price sum and optional item ids under request code 1. When
 * a code-1 reply arrives, it passes the CashListResults to the Listener.
 */
package com.peldalix.client.cash

import cn.droidlover.xdroidmvp.net.NetBaseCallBack
import com.peldalix.client.App
import com.peldalix.client.model.CashListResults
import com.peldalix.client.presenter.ApiCalls

class CashListRequest(callback: Listener, private var orderNo: String?, list: List<Int>?, sum_price: String) : NetBaseCallBack {
    private var listener = callback
    private var ids = list as ArrayList<Int>?
    private var sumPrice = sum_price

    override fun baseCallback(model: Any?, requestCode: Int) {
        when (requestCode) {
            1 -> {
                val results = model as CashListResults
                listener.onResult(results)
            }
        }
    }

    fun submit() {
        // A null id list is sent as a null array rather than an empty one.
        val array: Array<Int?>? = if (ids != null) ids?.toArray(arrayOfNulls<Int>(0)) else null
        ApiCalls.getCashList(sumPrice, orderNo, array, App.currentUser.uid.toString(), this, 1)
    }

    interface Listener {
        fun onResult(results: CashListResults)
    }
}
