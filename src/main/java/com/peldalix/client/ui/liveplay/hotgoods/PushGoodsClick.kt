/*
 * Posts the clicked row's good on EventBus and shows a toast, without any network request.
 */
package com.peldalix.client.ui.liveplay.hotgoods

import android.support.v7.widget.RecyclerView
import android.view.View

import com.peldalix.client.kit.ClickThrottle
import com.peldalix.client.kit.CommonUtils
import com.peldalix.client.model.StoregoodslistResults

import org.greenrobot.eventbus.EventBus

internal class PushGoodsClick( var bean: StoregoodslistResults.GoodlistBean,
                               var adapter: HotSettingAdapter<*>,
                               var holder: RecyclerView.ViewHolder,
                               var position: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (!ClickThrottle.isFastClick()){
            // Reads the adapter's current items at click time, using the position captured when
            // the row was bound.
            EventBus.getDefault().post(adapter.items[position])
            // The toast appears right after posting, without waiting for any subscriber.
            CommonUtils.showToast("推送成功")
        }
    }
}
