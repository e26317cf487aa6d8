/*
 * Binds a list of booking choices to list rows in one of two layouts, fixed at construction:
 * viewType 1 shows service items, and any other value shows staff members with a star rating.
 * getView reuses a recycled row through the holder stored in its tag. It then casts the list
 * element to the matching result bean and fills the holder's views. The single selectedPosition
 * field drives the check box of every row. Tapping a row stores its position and calls
 * notifyDataSetChanged, so all visible rows rebind and only that row shows as checked. Callers
 * read the choice back with getSelectedPosition.
 */
package com.peldalix.client.ui.v260serveritem

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import cn.droidlover.xdroidmvp.imageloader.ILFactory
import com.peldalix.client.App
import com.peldalix.client.R
import com.peldalix.client.adapter.BaseDataAdapter
import com.peldalix.client.model.AppointItemListResults
import com.peldalix.client.model.AppointMrsListResults

/**
 * viewType picks both the layout and the bean type for every row, so every element in list must be
 * of the bean type that matches it, or the cast in getView throws ClassCastException.
 */
class AppointListAdapter(context: Context, private val viewType: Int) : BaseDataAdapter<Any>(context) {
    private val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    // 选中位置
    private var selectedPosition = 0

    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    /**
     * Only stores the index and does not call notifyDataSetChanged, so visible rows show the new
     * check state only after the next rebind. The field starts at 0, so the first row is checked
     * before any tap.
     */
    fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
    }

    override fun getCount(): Int {
        return this.list.size
    }

    override fun getItem(position: Int): Any? {
        return null
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var convertView = convertView
        if (viewType == 1) {
            val holder: ItemViewHolder
            // A new row gets its holder stored in the tag and a recycled row reuses it, so the
            // findViewById lookups run once per row view rather than on every bind.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_appointitemlist, null)
                holder = ItemViewHolder(convertView)
                convertView!!.tag = holder
            } else {
                holder = convertView.tag as ItemViewHolder
            }
            // Throws ClassCastException if the element is not a service-item bean.
            val itemResults = this.list[position] as AppointItemListResults.DataBean

            holder.name.text = itemResults.item_name
            ILFactory.getLoader().loadNet(holder.icon, itemResults.item_img, App.loadingOptions)
            holder.duration.text = itemResults.duration
            holder.buyNum.text = itemResults.buy_num
            // Prefixes the yuan sign, e.g. item_price "98" becomes "¥ 98".
            holder.price.text = "¥ " + itemResults.item_price
            // The check state is set both ways because a recycled row may still be checked from
            // the position it showed before.
            if (selectedPosition == position) {
                holder.checkBox.isChecked = true
            } else {
                holder.checkBox.isChecked = false
            }
            // The listener is replaced on every bind so it captures the position this row now
            // shows; notifyDataSetChanged then rebinds all rows, which clears the previous check.
            convertView.setOnClickListener {
                selectedPosition = position
                notifyDataSetChanged()
            }

        } else {
            val holder: UserViewHolder
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_appointitemlist_user, null)
                holder = UserViewHolder(convertView)
                convertView!!.setTag(holder)
            } else {
                holder = convertView.tag as UserViewHolder
            }
            // Throws ClassCastException if the element is not a staff bean.
            val userResults = this.list[position] as AppointMrsListResults.DataBean
            holder.nickname.setText(userResults.user_name)
            ILFactory.getLoader().loadNet(holder.avatar, userResults.head_img, App.loadingOptions)
            holder.level.setText(userResults.mrs_level + "分")
            holder.goodAt.setText(userResults.good_at)
            if (selectedPosition == position) {
                holder.checkBox.isChecked = true
            } else {
                holder.checkBox.isChecked = false
            }
            // mrs_level is a String and compareTo is lexicographic, not numeric: "4.5" is >= "4"
            // and < "5", so it lights four stars. Each band from n up to n+1, for n from 0 to 5,
            // lights n stars. A level that matches no band, such as an empty string, leaves the
            // five star images as the recycled row last had them.
            if (userResults.mrs_level.compareTo("0") >= 0 && userResults.mrs_level.compareTo("1") < 0) {
                holder.star1.setImageResource(R.drawable.ic_start_grey)
                holder.star2.setImageResource(R.drawable.ic_start_grey)
                holder.star3.setImageResource(R.drawable.ic_start_grey)
                holder.star4.setImageResource(R.drawable.ic_start_grey)
                holder.star5.setImageResource(R.drawable.ic_start_grey)
            } else if (userResults.mrs_level.compareTo("1") >= 0 && userResults.mrs_level.compareTo("2") < 0) {
                holder.star1.setImageResource(R.drawable.ic_star)
                holder.star2.setImageResource(R.drawable.ic_start_grey)
                holder.star3.setImageResource(R.drawable.ic_start_grey)
                holder.star4.setImageResource(R.drawable.ic_start_grey)
                holder.star5.setImageResource(R.drawable.ic_start_grey)
            } else if (userResults.mrs_level.compareTo("2") >= 0 && userResults.mrs_level.compareTo("3") < 0) {
                holder.star1.setImageResource(R.drawable.ic_star)
                holder.star2.setImageResource(R.drawable.ic_star)
                holder.star3.setImageResource(R.drawable.ic_start_grey)
                holder.star4.setImageResource(R.drawable.ic_start_grey)
                holder.star5.setImageResource(R.drawable.ic_start_grey)
            } else if (userResults.mrs_level.compareTo("3") >= 0 && userResults.mrs_level.compareTo("4") < 0) {
                holder.star1.setImageResource(R.drawable.ic_star)
                holder.star2.setImageResource(R.drawable.ic_star)
                holder.star3.setImageResource(R.drawable.ic_star)
                holder.star4.setImageResource(R.drawable.ic_start_grey)
                holder.star5.setImageResource(R.drawable.ic_start_grey)
            } else if (userResults.mrs_level.compareTo("4") >= 0 && userResults.mrs_level.compareTo("5") < 0) {
                holder.star1.setImageResource(R.drawable.ic_star)
                holder.star2.setImageResource(R.drawable.ic_star)
                holder.star3.setImageResource(R.drawable.ic_star)
                holder.star4.setImageResource(R.drawable.ic_star)
                holder.star5.setImageResource(R.drawable.ic_start_grey)
            } else if (userResults.mrs_level.compareTo("5") >= 0 && userResults.mrs_level.compareTo("6") < 0) {
                holder.star1.setImageResource(R.drawable.ic_star)
                holder.star2.setImageResource(R.drawable.ic_star)
                holder.star3.setImageResource(R.drawable.ic_star)
                holder.star4.setImageResource(R.drawable.ic_star)
                holder.star5.setImageResource(R.drawable.ic_star)
            }
            // This listener behaves as in the service branch: it records this row's current
            // position and rebinds all rows.
            convertView.setOnClickListener {
                selectedPosition = position
                notifyDataSetChanged()
            }
        }

        return convertView
    }

    /**
     * Holds the staff row's views from item_appointitemlist_user. star1 to star5 are lit in that
     * order as the level rises.
     */
    class UserViewHolder(view: View) {
        val avatar: ImageView = view.findViewById<View>(R.id.icon) as ImageView
        val nickname: TextView = view.findViewById<View>(R.id.name) as TextView
        val level: TextView = view.findViewById<View>(R.id.mrs_level) as TextView
        val goodAt: TextView = view.findViewById<View>(R.id.good_at) as TextView
        val star1: ImageView = view.findViewById<View>(R.id.shopxx1) as ImageView
        val star2: ImageView = view.findViewById<View>(R.id.shopxx2) as ImageView
        val star3: ImageView = view.findViewById<View>(R.id.shopxx3) as ImageView
        val star4: ImageView = view.findViewById<View>(R.id.shopxx4) as ImageView
        val star5: ImageView = view.findViewById<View>(R.id.shopxx5) as ImageView
        val checkBox: CheckBox = view.findViewById<View>(R.id.determine_chekbox) as CheckBox
    }

    /**
     * Holds the service row's views from item_appointitemlist. It reads the check box from the
     * same id as the staff holder.
     */
    class ItemViewHolder(view: View) {
        val icon: ImageView = view.findViewById<View>(R.id.icon) as ImageView
        val name: TextView = view.findViewById<View>(R.id.name) as TextView
        val duration: TextView = view.findViewById<View>(R.id.duration) as TextView
        val buyNum: TextView = view.findViewById<View>(R.id.buyNum) as TextView
        val price: TextView = view.findViewById<View>(R.id.price) as TextView
        val checkBox: CheckBox = view.findViewById<View>(R.id.determine_chekbox) as CheckBox
    }
}
