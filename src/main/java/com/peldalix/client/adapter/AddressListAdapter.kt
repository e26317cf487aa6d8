/*
 * Binds address records from list2 into addresslist_item rows showing consignee, mobile and
 * address, and routes each row's actions. Edit opens AddaddressParameterActivity for the record.
 * Delete opens a ConfirmDialog whose last listener reports the record to
 * AddressActionListener.onItemConfirmed. Check icon taps go to onCheckChanged. When selectMode is
 * 1, tapping a row hands the address back to the calling activity and finishes it, and rows reuse
 * their views through a ViewHolder kept in the view tag.
 */
package com.peldalix.client.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.peldalix.client.R
import com.peldalix.client.model.MemberaddressResults.ObjBean
import com.peldalix.client.ui.adress.AddaddressParameterActivity
import com.peldalix.client.widget.dialog.ConfirmDialog

/**
 * 地址列表adapter
 */
class AddressListAdapter<T>(private val activity: Activity, val listener: AddressActionListener, private val selectMode: Int) : BaseDataAdapter<T>(activity) {

    override fun getCount(): Int {
        return list2.size
    }

    /**
     * Every position yields null, so callers cannot get the bound record through getItem.
     */
    override fun getItem(i: Int): Any? {
        return null
    }

    override fun getItemId(i: Int): Long {
        return 0
    }

    private val inflater = context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getView(position: Int, view: View?, parent: ViewGroup?): View {
        var convertView = view

        // The holder is built once per inflated row and stored as the view's tag, so a recycled
        // row skips the findViewById lookups.
        val holder: ViewHolder
        if (convertView == null) {
            convertView = inflater.inflate(
                    R.layout.addresslist_item, null)
            holder = ViewHolder(convertView
            )
            convertView!!.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
        }


        // T is unconstrained, so any list2 element that is not an ObjBean throws
        // ClassCastException here.
        var bean = list2[position] as ObjBean

        holder.nameAndMobile.text = bean.getConsignee() + " " + bean.getMobile()
        holder.address.text = bean.getAddress()
        holder.checkIcon.setImageResource(R.drawable.ic_address_select_red)
        // The tag is reset to "check" on every bind, and the confirm listener below reads it to
        // build its marker.
        holder.checkIcon.tag = "check"


        holder.editButton.setOnClickListener { AddaddressParameterActivity.start(activity, bean, "") }

        // The marker is "1" while the icon's tag is non-null and "0" once something clears it,
        // which onCheckChanged can do because it receives the icon itself.
        val confirmListener = View.OnClickListener { listener.onItemConfirmed(bean, if (holder.checkIcon.tag == null) "0" else "1") }

        // A listener that does nothing, passed to the dialog alongside confirmListener.
        val emptyListener = View.OnClickListener {
        }

        holder.deleteButton.setOnClickListener {
            ConfirmDialog.show(context, getString(R.string.msg_notification_titile),
                    "确定删除吗？", getString(R.string.msg_cancel),
                    getString(R.string.msg_ok), emptyListener, confirmListener)
        }

        holder.checkIcon.setOnClickListener { listener.onCheckChanged( bean, holder.checkIcon) }

        // In select mode the chosen row returns to the caller as the Parcelable extra "address"
        // with RESULT_OK.
        if (selectMode == 1) {
            holder.itemBg.setOnClickListener {
                var `in` = Intent()
                var bundle = Bundle()
                bundle.putParcelable("address", bean)
                `in`.putExtras(bundle)
                activity.setResult(Activity.RESULT_OK, `in`)
                activity.finish()
            }
        }

        return convertView
    }

    internal class ViewHolder(view: View) {
        var nameAndMobile: TextView
        var address: TextView
        var checkIcon: ImageView
        var editButton: TextView
        var deleteButton: TextView
        var itemBg: LinearLayout

        init {
            nameAndMobile = view.findViewById(R.id.real_name_mobile) as TextView
            address = view.findViewById(R.id.tv_receiver_address) as TextView
            checkIcon = view.findViewById(R.id.imgcheck) as ImageView
            editButton = view.findViewById(R.id.edit_infor) as TextView
            deleteButton = view.findViewById(R.id.delete) as TextView
            itemBg = view.findViewById(R.id.item_bg) as LinearLayout
        }
    }

    /**
     * Implemented by the owner of the adapter, which decides what a check toggle or a confirmed
     * delete does to the record.
     */
    interface AddressActionListener {
        fun onCheckChanged(momember: ObjBean, imgcheck: ImageView)

        fun onItemConfirmed(memeber: ObjBean, marker: String)
    }
}
