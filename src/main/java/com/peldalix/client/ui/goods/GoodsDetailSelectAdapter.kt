/*
 * Shows product options as a header of group tags followed by color and size rows, each filled by
 * a GoodsSpecAdapter grid. GoodsExtendTagAdapter draws the header tags, and TagSelectListener
 * writes the tapped tag's index into selectedPosition, which every row uses to pick its group from
 * goodsExtend. The entries' colorselect flags decide which sizes appear. Any change in a grid
 * rebinds every row and passes callback whether the changed row is the last one, plus the current
 * group index.
 */
package com.peldalix.client.ui.goods

import android.app.Activity
import android.os.Build
import android.support.annotation.RequiresApi
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.peldalix.client.R
import com.peldalix.client.model.GoodsDetailResults
import com.peldalix.client.ui.base.BaseRecyclerMoreAdapter
import com.peldalix.client.widget.MyGridView
import com.zhy.view.flowlayout.TagFlowLayout

/**
 * goodsExtend holds one inner list per group; the header and rows read the first entry of the
 * first group and of the chosen group, so none of these may be empty.
 */
class GoodsDetailSelectAdapter(context: Activity,private val goodsExtend:List<List<GoodsDetailResults.GoodsExtend>>,val callback:(Boolean,Int)->Unit):
        BaseRecyclerMoreAdapter<String>(context) {

    val activity: Activity = context

    init {
        // With a header at position 0, item rows are bound from position 1 onward and read
        // getItems()[position-1].
        this.hasHeaderView=true
    }
    /**
     * Index into goodsExtend of the shown group; starts at 0 and is changed by TagSelectListener.
     */
    var selectedPosition=0
    class ViewHolderHead(view: View) : RecyclerView.ViewHolder(view){

    }
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if(holder is ViewHolderHead){
            val headview =holder.itemView
            val text = headview.findViewById<TextView>(R.id.tv_title)
            text.text=goodsExtend[0][0].type
            val tagcontainer = headview.findViewById<TagFlowLayout>(R.id.id_flowlayout)
            tagcontainer.adapter=GoodsExtendTagAdapter(headview,goodsExtend,this)
            headview.findViewById<TagFlowLayout>(R.id.id_flowlayout).setOnSelectListener(TagSelectListener(headview,this))

        }else if(holder is ViewHolder){
            val item=holder.itemView
            if(getItems()[position-1]=="color"){
                val tv = item.findViewById<TextView>(R.id.tv_left)
                tv.text="颜色(" +goodsExtend[selectedPosition][0].name+")"
                // Stays true only when no entry in the shown group has colorselect set.
                var isfirst=true
                for(goodsExtend in goodsExtend[selectedPosition]){
                    if(goodsExtend.colorselect){
                        isfirst=false
                    }
                }
                // nothing selected yet: preselect every entry sharing the first entry's color
                if(isfirst&&position!=getItems().size){
                    for (extend in goodsExtend[selectedPosition]) {
                        if(extend.color==goodsExtend[selectedPosition][0].color) {
                            extend.colorselect=true
                        }
                    }
                }
                val gridView = item.findViewById<MyGridView>(R.id.gv_bank_instalments)
                val adapter = GoodsSpecAdapter(activity, goodsExtend[selectedPosition], "color",{
                    notifyDataSetChanged()
                    // The first argument is true only for the last row: with two item rows, the
                    // row at position 2 equals getItems().size.
                    callback(position==getItems().size,selectedPosition)
                })
                gridView.adapter=adapter

            }else{
                val tv = item.findViewById<TextView>(R.id.tv_left)
                tv.text="尺寸(" +goodsExtend[selectedPosition][0].name+")"
                val gridView = item.findViewById<MyGridView>(R.id.gv_bank_instalments)
                // Only entries whose color is selected are listed, except when the list holds a
                // single row, where the whole group is shown.
                val adapter = GoodsSpecAdapter(activity, goodsExtend[selectedPosition].filter { it.colorselect ||items.size==1}, "size",{
                    notifyDataSetChanged()
                    callback(position==getItems().size,selectedPosition)

                })
                gridView.adapter=adapter

            }

        }
    }

    override fun createHeaderViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        val inflate = LayoutInflater.from(parent!!.context).inflate(R.layout.get_goodsextend_adapter_head, parent,false)
        return ViewHolderHead(inflate)
    }
    override fun createItemViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        val mainView = LayoutInflater.from(parent!!.context).inflate(R.layout.get_goodsextend_item,parent, false)
        return ViewHolder(mainView)
    }
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view){
    }
}
