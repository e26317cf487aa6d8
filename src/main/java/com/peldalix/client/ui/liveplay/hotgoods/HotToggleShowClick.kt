/*
 * Flips a good's liveShow flag when its add_hot view is clicked and sends the new value with
 * addHotGoods, using the adapter as the callback. After the resulting reload, HotSettingaFragment
 * keeps only goods whose liveShow is 1.
 */
package com.peldalix.client.ui.liveplay.hotgoods

import android.support.v7.widget.RecyclerView
import android.view.View

import com.peldalix.client.App
import com.peldalix.client.kit.ClickThrottle
import com.peldalix.client.model.StoregoodslistResults
import com.peldalix.client.presenter.ApiCalls

internal class HotToggleShowClick(var bean: StoregoodslistResults.GoodlistBean,
                                  var adapter: HotSettingAdapter<*>,
                                  var holder: RecyclerView.ViewHolder,
                                  var position: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (!ClickThrottle.isFastClick()){
            // 1 becomes 0 and 0 becomes 1; the local bean holds the new value even before the
            // request returns.
            bean.liveShow = (bean.liveShow + 1) % 2
            ApiCalls.addHotGoods(App.currentUser.uid,App.currentUser.idstore,bean.idgood,bean.liveShow,adapter)
        }
    }
}
