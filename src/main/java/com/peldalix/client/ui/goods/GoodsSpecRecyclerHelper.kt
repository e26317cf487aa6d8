/*
 * Sets up a vertical RecyclerView that cannot scroll vertically, holding selection rows for groups
 * of product variants, and reports over the EventBus whether every group has a full choice.
 * setupRecyclerView builds the type list from the first variant of the first group and hands it to
 * a GoodsDetailSelectAdapter. buildTypeList also marks every variant as selected for any dimension
 * that is missing, so the completeness checks depend only on the dimensions present. The adapter
 * callback clears the size marker, records selected positions, and posts RecycleHeightBean(0) when
 * each group has a variant selected in both color and size, otherwise RecycleHeightBean(1).
 */
package com.peldalix.client.ui.goods

import android.app.Activity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import cn.droidlover.xdroidmvp.log.XLog
import com.peldalix.client.model.GoodsDetailResults
import com.peldalix.client.model.busbean.RecycleHeightBean
import com.peldalix.client.ui.base.BaseRecyclerMoreAdapter
import com.peldalix.client.ui.salesmanage.MyItemDecoration
import org.greenrobot.eventbus.EventBus

// 规格选择列表的Helper

class GoodsSpecRecyclerHelper(
    val activity: Activity,
    private val recyclerView: RecyclerView,
    val goodsExtendGroups: List<List<GoodsDetailResults.GoodsExtend>>
) {

    // 初始化适配器
    fun createAdapter(): BaseRecyclerMoreAdapter<String> {
        // The callback receives whether the row is now selected and the row's position.
        return GoodsDetailSelectAdapter(activity, goodsExtendGroups, {isSelect,positon->
            XLog.d("GoodsDetailSelectAdapter == "+isSelect+"  positon == "+positon)

            if (activity is GoodsDetailsActivity) {
                activity.removeSizeMarker()
            }

            // Positions are only ever added here; a deselect leaves selectedPositions unchanged.
            if (isSelect){
                selectedPositions.add(positon)

                // Example: with two groups, where the first has a variant with both flags true and
                // the second has none, 1 is posted.
                if (goodsExtendGroups.all { group -> group.any { it.colorselect && it.sizeselect } }){

                    EventBus.getDefault().post(RecycleHeightBean(0))
                }else{
                    EventBus.getDefault().post(RecycleHeightBean(1))
                }

            }else{

                // When there is no size dimension, a deselect always posts 1.
                if (types.contains("size")){

                    var isselect_color = false

                    // On deselect, sends 0 when some entry of this group, and of every other group,
                    // is selected in both color and size, else 1.
                    for (typ in goodsExtendGroups.get(positon).filter { it.colorselect == true }){

                        if (typ.sizeselect) {
                            isselect_color = true
                        }

                    }
                    // Example: the deselected group has a variant with red and M both selected,
                    // and every other group also has such a variant, so 0 is posted.
                    if (isselect_color && goodsExtendGroups.all { group -> group.any { it.colorselect && it.sizeselect } }){
                        EventBus.getDefault().post(RecycleHeightBean(0))
                    }else{
                        EventBus.getDefault().post(RecycleHeightBean(1))
                    }
                }else{
                    EventBus.getDefault().post(RecycleHeightBean(1))
                }

            }

            for (a in selectedPositions){

                XLog.d("setlist == "+a)
            }
        })
    }

    // 设置recyclerView
    fun setupRecyclerView() {

        val myItemDecoration = MyItemDecoration(0)
        val manager = object : LinearLayoutManager(activity) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        recyclerView.addItemDecoration(myItemDecoration)

        recyclerView.layoutManager = manager

        val adapter = createAdapter()

        // Types and the default select flags are set before the adapter is attached, so they are
        // ready before any callback runs.
        adapter.setItems(buildTypeList())

        recyclerView.adapter = adapter

    }


    /**
     * Filled by buildTypeList and read by the adapter callback, so buildTypeList must run first.
     */
    val types = ArrayList<String>() // size/color

    fun buildTypeList(): List<String>{

        types.clear()

        // Only this first variant decides which dimensions exist. get(0) throws if the outer list
        // or the first group is empty.
        val goodsExtend = goodsExtendGroups.get(0).get(0)

        val color = goodsExtend.color
        // An empty color means there is no color dimension. Every variant is then marked
        // colorselect, so the both-flags checks depend on size alone.
        if (color.length>0){

            types.add("color")

        }else{
            for (a in goodsExtendGroups){

                for (b in a){
                    b.colorselect = true
                }

            }

        }

        val size = goodsExtend.size

        if (size.length>0){

            types.add("size")

        }else{
            for (a in goodsExtendGroups){

                for (b in a){
                    b.sizeselect = true
                }

            }

        }

        // Returns the types list itself rather than a copy.
        return types
    }


    val selectedPositions = HashSet<Int>()  // 此集合存放确认了的商品的位置

}
