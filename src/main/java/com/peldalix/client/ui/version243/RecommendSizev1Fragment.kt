/*
 * Requests recommended sizes for the record_id and type in its arguments and registers itself as
 * the callback. When the response arrives, it fills the container with one inflated row per
 * size_list entry, showing the goods name and size.
 */
package com.peldalix.client.ui.version243

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView

import cn.droidlover.xdroidmvp.net.NetBaseCallBack

import com.peldalix.client.R
import com.peldalix.client.model.RecommendSizeResults
import com.peldalix.client.presenter.ApiCalls
import com.peldalix.client.ui.base.BaseV1Fragment
import kotlinx.android.synthetic.main.fragment_recomendv1.*

class RecommendSizev1Fragment :BaseV1Fragment(), NetBaseCallBack{

    override fun baseCallback(responseResult: Any?, requestCode: Int) {
        // The cast throws if the response is any other type; requestCode is ignored.
        var result=responseResult as RecommendSizeResults
        if (result != null) {
            // Clearing first means a repeated callback replaces the rows instead of appending to
            // them.
            container.removeAllViews()
            for (data in result.data.size_list) {
                // Inflated without a parent, so the row attaches only through addView.
                var view=LayoutInflater.from(activity!!).inflate(R.layout.fragment_recommendsize_item,null)
                view.findViewById<TextView>(R.id.tv_goods_type).text=data.goods_name
                view.findViewById<TextView>(R.id.more).text=data.goods_size
                container.addView(view)
            }
        }
    }
    override fun getLayoutId(): Int {
        return R.layout.fragment_recomendv1
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Expects the "record_id" and "type" arguments that RecommendSizeActivity sets.
        ApiCalls.getRecommendSize(arguments!!.getInt("record_id"),arguments!!.getString("type"),0, this, this)
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
