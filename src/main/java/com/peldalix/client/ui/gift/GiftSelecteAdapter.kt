/*
 * Shows a selectable list of gift items in a RecyclerView, where each row records the user's
 * choice on its own GiftinfoResults.ObjBean: the checked flag, plus a list of chosen goodsExtend
 * ids in checkedgoodid. Tapping a row either unchecks it, adds it directly when it has no specs
 * (storing a single -1), or opens a bottom popup whose confirm button resolves the choices through
 * LitePal and records one id per spec group. The number of checked rows is capped by the
 * fragment's regionTwo. After each state change the whole list is refreshed with
 * notifyDataSetChanged, and binding rebuilds the check icon and detail link from the bean alone.
 */
package com.peldalix.client.ui.gift

import android.app.Activity
import android.content.Context
import android.os.Build
import android.support.annotation.RequiresApi
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.droidlover.xdroidmvp.imageloader.ILFactory
import cn.droidlover.xdroidmvp.kit.DisplayUtil
import cn.droidlover.xdroidmvp.log.XLog

import com.peldalix.client.App
import com.peldalix.client.R
import com.peldalix.client.adapter.ColorSizeExpandableAdapter
import com.peldalix.client.kit.ClickThrottle
import com.peldalix.client.kit.CommonUtils
import com.peldalix.client.kit.PopupHelper
import com.peldalix.client.model.GiftinfoResults
import com.peldalix.client.model.GoodsDetailResults
import com.peldalix.client.ui.base.BaseRecyclerMoreAdapter
import com.peldalix.client.ui.goods.GoodsDetailsActivity
import com.peldalix.client.widget.dialog.AlertDialogBuilder

import org.litepal.LitePal

/**
 * Item rows come from the inherited items list; the fragment reference is kept only to read the
 * selection limit.
 */
class GiftSelecteAdapter<T>(context: Context, frag: GiftSelectFragment) : BaseRecyclerMoreAdapter<GiftinfoResults.ObjBean>(context) {

    private val fragment: GiftSelectFragment = frag
    /**
     * Passed unchanged to ColorSizeExpandableAdapter each time the spec popup opens; nothing here
     * reassigns it.
     */
    private var checkedPosition = 9999

    /**
     * Binding recreates both click listeners on every call, so they always close over the element
     * currently at this position.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {


        if (holder is ViewHolder) {
            val element = items[position]
            XLog.d("notify ==" + element.toString())

            val check = holder.itemView.findViewById<ImageView>(R.id.iv_check)

            if (element.checked)
                check.setImageResource(R.drawable.ic_active_checked)
            else
                check.setImageResource(R.drawable.ic_normal_checked)
            ILFactory.getLoader().loadNet(holder.itemView.findViewById<ImageView>(R.id.thumb), element.thumb, App.loadingOptions)

            holder.itemView.findViewById<TextView>(R.id.title).text = element.title
            holder.itemView.findViewById<TextView>(R.id.count).text = "x " + element.count


            // The checked count is taken over all items, including this one, before checking; with
            // regionTwo = 2 and two rows already checked, a third tap shows the limit dialog and
            // changes nothing.
            fun onCheckClick() {

                // ClickThrottle drops rapid repeat taps, so a double tap cannot toggle a row
                // twice.
                if (!ClickThrottle.isFastClick()) {
                    if (element.checked == true) {


                        element.checked = false
                        notifyDataSetChanged()
                        // Clearing the chosen ids on uncheck makes the next bind hide the detail
                        // link and panel.
                        element.checkedgoodid = null


                    } else {
                        //选中商品
                        holder.itemView.findViewById<LinearLayout>(R.id.goods_msg_linear).setVisibility(View.GONE)

                        val selected_size = items.filter({ it.checked }).size



                        // The limit is read from the fragment on each tap, so a change to
                        // regionTwo applies without rebinding.
                        if (selected_size >= getFragment().regionTwo) {

                            //超过最大值的时候的奇怪处理
                            val dig = AlertDialogBuilder(context).create()
                            dig.setTitle("提示")
                            dig.setMessage("您已选择" + selected_size + "件赠品，不能再选了哦")
                            dig.setPositiveButton("确定", View.OnClickListener {
                                dig.dismiss()
                            })
                            dig.show()
                        } else {
                            //正常处理 可以添加赠品
                            if ((element.goodsExtend == null) || (element.goodsExtend.size == 0)) {
                                //这是一个赠品
                                element.checkedgoodid = ArrayList()
                                // The single -1 marks a row that has no specs, so binding treats
                                // it like an unselected row and hides the detail link.
                                element.checkedgoodid .add(-1)

                                element.checked = true
                                // Rows with specs are marked checked only from the popup's confirm
                                // button, after their ids are resolved.
                                notifyDataSetChanged()


                            } else {
                                //有规格商品 弹出窗口处理
                                showSpecDialog(element)


                            }

                        }





                    }
                }


            }

            holder.itemView.setOnClickListener {
                onCheckClick()
            }


            // Reads the first chosen id, or null when nothing is chosen; this tells spec-based
            // selections apart from the -1 no-spec marker.
            var temp = element.checkedgoodid?.get(0)

            if (element.checkedgoodid== null || (temp != null && temp!! == -1)) {

                holder.itemView.findViewById<TextView>(R.id.check_detail).setVisibility(View.GONE)
                holder.itemView.findViewById<LinearLayout>(R.id.goods_msg_linear).setVisibility(View.GONE)
                holder.itemView.findViewById<TextView>(R.id.check_detail).setText("查看详情")

            } else {

                holder.itemView.findViewById<TextView>(R.id.check_detail).setVisibility(View.VISIBLE)

            }

            // The link toggles the spec summary panel; when the row has no chosen ids it falls
            // back to the same logic as tapping the row.
            holder.itemView.findViewById<TextView>(R.id.check_detail).setOnClickListener {
                if (!ClickThrottle.isFastClick()) {


                    if (holder.itemView.findViewById<LinearLayout>(R.id.goods_msg_linear).getVisibility() == View.VISIBLE) {
                        holder.itemView.findViewById<LinearLayout>(R.id.goods_msg_linear).setVisibility(View.GONE)
                        holder.itemView.findViewById<TextView>(R.id.check_detail).setText("查看详情")

                    } else {

                        if (element.checkedgoodid == null) {
                            onCheckClick()

                        } else {
                            holder.itemView.findViewById<LinearLayout>(R.id.goods_msg_linear).setVisibility(View.VISIBLE)
                            holder.itemView.findViewById<TextView>(R.id.check_detail).setText("收起")
                            //设置颜色和尺寸

                            var color = ""
                            var size = ""
                            var checked_index = 0

                            // Groups are walked in order while a cursor moves through
                            // checkedgoodid. With ids [11, 22] and groups [[10, 11], [21, 22]],
                            // group one matches 11 and group two matches 22, giving two entries. A
                            // group that does not contain the current id is skipped, and the
                            // cursor stays where it is.
                            for (this_bean: List<GoodsDetailResults.GoodsExtend> in element.goodsExtend) {

                                if (checked_index == element.checkedgoodid.size) {
                                    break
                                }

                                //给位置 找相应的规格
                                for (inner_bean: GoodsDetailResults.GoodsExtend in this_bean) {
                                    if (inner_bean.idGoodsExtend == element.checkedgoodid.get(checked_index)) {
                                        //选中的规格和商品匹配



                                        color += element.title + "(" + inner_bean.color + ")" + "、 "
                                        size += element.title + " " + inner_bean.size + inner_bean.count + "、 "

                                        checked_index++
                                        break
                                    }
                                }

                            }


                            // Each entry ends with the separator, so only the trailing one is
                            // stripped before display.
                            color = color.removeSuffix("、 ")
                            size = size.removeSuffix("、 ")
                            holder.itemView.findViewById<TextView>(R.id.tv_color).setText(color)
                            holder.itemView.findViewById<TextView>(R.id.tv_size).setText(size)
                        }

                    }

                }
            }


        }
    }


    fun getFragment(): GiftSelectFragment {
        return fragment
    }

    /**
     * No header row is used.
     */
    override fun createHeaderViewHolder(group: ViewGroup?): RecyclerView.ViewHolder? {
        return null
    }

    override fun createItemViewHolder(group: ViewGroup?): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(group!!.context).inflate(R.layout.git_select_adapter_item, group, false)
        return ViewHolder(v)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)


    /**
     * Opens a bottom popup for picking a color and size in each spec group. Confirming rebuilds
     * bean.checkedgoodid from LitePal records that match the selection.
     */
    private fun showSpecDialog(bean: GiftinfoResults.ObjBean) {
        // 弹出规格窗口


        val activity = context as Activity
        // 弹窗
        val view = LayoutInflater.from(context).inflate(R.layout.gift_propoty_select_dialog, null)
        val adapter = ColorSizeExpandableAdapter((context as Activity), bean.goodsExtend, 0, checkedPosition, bean.idgood)
        val popupHelper = PopupHelper(activity, view)

        val rootView = activity.window.decorView
        /**
         * The popup is anchored to the activity's decor view and sized to 500 dp, converted to
         * pixels.
         */
        popupHelper.show(Gravity.BOTTOM, rootView, DisplayUtil.dip2px(context, 500f))


        // 设置规格列表的 adapter
        view.findViewById<ExpandableListView>(R.id.listview).setAdapter(adapter)

        // 去掉默认带的箭头
        view.findViewById<ExpandableListView>(R.id.listview).setGroupIndicator(null)
        /**
         * Returning true consumes group clicks, so the groups that expandAllGroups opens cannot be
         * collapsed.
         */
        view.findViewById<ExpandableListView>(R.id.listview).setOnGroupClickListener { _, _, _, _ -> true }


        // 遍历所有group,将所有项设置成默认展开
        GoodsDetailsActivity.expandAllGroups(view.findViewById<ExpandableListView>(R.id.listview), adapter)

        view.findViewById<TextView>(R.id.title).setText(bean.title)
        view.findViewById<TextView>(R.id.mtitle).setText(bean.title)

        ILFactory.getLoader().loadNet(view.findViewById<ImageView>(R.id.thumb), bean.thumb, App.loadingOptions)
        view.findViewById<TextView>(R.id.comfire).setOnClickListener {
            //确定
            //判断用户已选的颜色尺寸 是否能加入到购物车
            try {
                // Any earlier selection is discarded, so the list holds only ids from this
                // confirm.
                bean.checkedgoodid = null

                var good_count = 0
                for (position in 0 until bean.goodsExtend.size) {
                    var color = ""
                    for (header_position in 0 until adapter.groupNames.size) {
                        // The group's color comes from the header whose name equals the type of
                        // the group's first entry. If nothing is selected under that header, the
                        // first entry's color is used.
                        if (bean.goodsExtend[position][0].type == adapter.groupNames[header_position]) {
                            if (adapter.selectedSizes[adapter.headerPositions[header_position]] == null) {
                                //没有选颜色 默认选第一个
                                color = bean.goodsExtend[position][0].color
                            } else {
                                color = adapter.selectedSizes[adapter.headerPositions[header_position]]
                            }
                            break
                        } else {
                            color = ""
                        }
                    }
                    // 所在规格组前面的表头个数
                    var header_offset: Int
                    // header_offset counts the header rows at or before this group's flat index,
                    // so tag_pos skips headers in selectedSizes. For headerPositions [0, 3],
                    // position 0 gives offset 1 (tag_pos 1), and position 2 gives offset 2
                    // (tag_pos 4).
                    if (adapter.headerPositions.size != 1) {
                        header_offset = 0
                        for (x in 0 until adapter.headerPositions.size) {
                            if (header_offset + position + 1 <= adapter.headerPositions[x]) {
                                break
                            }
                            header_offset++
                        }
                    } else {
                        header_offset = 1
                    }
                    val tag_pos = position + header_offset

                    //判断库存
                    XLog.d("temp_data ==" + listOf(adapter.selectedSizes).toString())

                    // When no size is picked, a group with no matching color record is counted in
                    // good_count and excluded from the required total. A group that does have a
                    // matching record stops the loop early.
                    if (adapter.selectedSizes[tag_pos] == null) {
                        //没有选尺寸

                        val check = LitePal.where("color =? and name=? and record_type=?", color, bean.goodsExtend[position][0].name, adapter.recordType.toString()).find(GoodsDetailResults.GoodsExtend::class.java)

                        if (check.size == 0) {
                            //数据有问题
                            good_count++
                        } else {
                            //都选中
                            break

                        }

                    } else {

                        // 点击加入购物车 应该是获取 商品的 id 在这里是 goodsExtendId
                        val check = LitePal.where("color =? and size =? and name=? and record_type=?", color, adapter.selectedSizes[tag_pos], bean.goodsExtend[position][0].name, adapter.recordType.toString()).find(GoodsDetailResults.GoodsExtend::class.java)
                        // An empty query result throws at get(0); the catch below turns that into
                        // a toast. If stock is too low, the method returns before the row is
                        // checked, leaving any ids collected so far in place.
                        if (check.get(0).stock < bean.count) {

                            CommonUtils.showToast("库存不足")
                            return@setOnClickListener
                        } else {

                            if (bean.checkedgoodid == null) {
                                bean.checkedgoodid = ArrayList()
                            }
                            bean.checkedgoodid.add(check.get(0).idGoodsExtend)
                            XLog.d("select -- " + check.get(0).toString())

                        }


                    }
                }

                if (bean.checkedgoodid != null)

                    // The row is checked only when every group not counted in good_count
                    // contributed exactly one id. With three groups and one skipped group, two ids
                    // are needed.
                    if (bean.checkedgoodid.size == (bean.goodsExtend.size - good_count)) {
                        bean.checked = true
                        popupHelper.popupWindow?.dismiss()

                        notifyDataSetChanged()

                    } else
                        CommonUtils.showToast("请选择尺寸")
                else
                    CommonUtils.showToast("请选择尺寸")


            } catch (e: Exception) {
                // Any failure while resolving the selection leaves the row unchecked and shows a
                // toast instead of crashing.
                e.printStackTrace()
                CommonUtils.showToast("请选择颜色尺寸")
            }


        }
    }

}
