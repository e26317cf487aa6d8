/*
 * Builds one tag view per group for the header's TagFlowLayout, showing the image and type of the
 * group's first entry. Only the tag whose position matches the adapter's selectedPosition gets the
 * red background, so each redraw follows the current selection.
 */
package com.peldalix.client.ui.goods

import android.view.View
import android.widget.TextView
import cn.droidlover.xdroidmvp.imageloader.ILFactory
import com.peldalix.client.App
import com.peldalix.client.R
import com.peldalix.client.model.GoodsDetailResults
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

class GoodsExtendTagAdapter(private val itemView: View, list: List<List<GoodsDetailResults.GoodsExtend>>, private val adapter: GoodsDetailSelectAdapter) :TagAdapter<List<GoodsDetailResults.GoodsExtend>>(list){


    override fun getView(parent: FlowLayout?, position: Int, o: List<GoodsDetailResults.GoodsExtend>?): View {
        // The group is forced non-null, so the layout must never hand this a null item.
        return createTagView(parent,position,o!!)
    }
    private fun createTagView(parent: FlowLayout?, position: Int, item: List<GoodsDetailResults.GoodsExtend>):View{
        // The flow layout is passed only for layout params; attachToRoot false leaves adding the
        // view to TagFlowLayout.
        val inflate = adapter.activity.layoutInflater.inflate(R.layout.tv_goodsextend,itemView.findViewById(R.id.id_flowlayout),false)
        ILFactory.getLoader().loadNet(inflate.findViewById(R.id.image), item[0].img,  App.loadingOptions)
        if(adapter.selectedPosition==position){
            inflate.setBackgroundResource(R.drawable.bg_size_select_shape_red)
        }else{
            inflate.setBackgroundResource(R.drawable.bg_size_select_shape)
        }
        val goodsTitle = inflate.findViewById<TextView>(R.id.goods_title)
        goodsTitle.text = item[0].type
        return inflate
    }
}
