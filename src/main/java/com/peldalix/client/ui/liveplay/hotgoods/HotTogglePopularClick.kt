/*
 * Flips a good's hot flag when its hot_setting view is clicked and sends the new value with
 * updateHotGoods. The adapter is passed as the request callback, so its baseCallback reloads the
 * owning list once the request returns.
 */
package com.peldalix.client.ui.liveplay.hotgoods

import android.support.v7.widget.RecyclerView
import android.view.View

import com.peldalix.client.App
import com.peldalix.client.kit.ClickThrottle
import com.peldalix.client.model.StoregoodslistResults
import com.peldalix.client.presenter.ApiCalls

internal class HotTogglePopularClick( var bean: StoregoodslistResults.GoodlistBean,
                                     var adapter: HotSettingAdapter<*>,
                                     var holder: RecyclerView.ViewHolder,
                                     var position: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Clicks that ClickThrottle treats as too fast are ignored, so a double tap does not flip
        // the flag twice.
        if (!ClickThrottle.isFastClick()) {
            // (x + 1) % 2 maps 0 to 1 and 1 to 0; the bean changes before the request, so the
            // request carries the new state.
            bean.liveHot = (bean.liveHot + 1) % 2
            ApiCalls.updateHotGoods(App.currentUser.uid,App.currentUser.idstore,bean.idgood,bean.liveHot,adapter)
        }
    }
}
