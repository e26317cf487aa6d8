/*
 * Builds card rows for the user's card list and picks a layout per entry. Type 9 entries get their
 * own layout, whose click leads either to a web page or to payment. Every other type works in one
 * of two ways, chosen by the selection bean passed to the constructor. In picking mode a checkbox
 * marks the chosen card, and tapping the image posts a bean through EventBus and finishes the
 * activity. In browsing mode, tapping the row opens the card's link. Each getView call inflates a
 * fresh row, so listeners and visibilities never carry over from another position.
 */
package com.peldalix.client.adapter

import android.app.Activity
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
import com.peldalix.client.kit.ObjectCloner
import com.peldalix.client.kit.StringFilter
import com.peldalix.client.model.CashListResults
import com.peldalix.client.model.MyCardListResults
import com.peldalix.client.ui.WebActivity
import com.peldalix.client.ui.order.PaymentActivity
import com.peldalix.client.ui.version243submeal.MyCardFragment

import org.greenrobot.eventbus.EventBus

/**
 * 我的卡券列表adapter
 */
class MyCardAdapter(context: Context,type: CashListResults.DataBean?) : BaseDataAdapter<MyCardListResults.DataBean>(context) {
    private val inflater: LayoutInflater = context.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    /**
     * Null, or a bean whose card_id list is null or empty, puts non-type-9 rows in browsing mode;
     * otherwise they are in picking mode.
     */
    var selectedBean=type


    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        var item = list.get(position)
        // This local shadows the recycled view parameter, so the row is always built new below.
        var convertView: View? = null

        if (item.type == 9) {
            convertView = inflater.inflate(R.layout.mycard_item_type9, null)
            val image = convertView!!.findViewById(R.id.image) as ImageView
            image.setImageBitmap(null)

            var card_num = convertView.findViewById(R.id.card_num) as TextView
            // With a non-empty oto_user, the row shows the account and password at 20 sp, and a
            // tap opens the entry's link_url in a web page with a fixed title.
            if (item.oto_user.length > 0) {
                card_num.setText("账号:" + item.oto_user + "     密码:" + item.oto_pwd)
                card_num.textSize = 20f
                convertView.setOnClickListener(
                        object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                WebActivity.start(context as Activity, list[position].link_url, "脑力OTO")
                            }
                        }
                )
            } else {
                // Without a user, the text stays the layout's own at 30 sp, and a tap goes to
                // payment with this entry's price and card_id.
                card_num.textSize = 30f
                convertView.setOnClickListener(
                        object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                PaymentActivity.start(context as Activity, list[position].price, list[position].card_id)
                            }
                        }
                )
            }

            ILFactory.getLoader().loadNet(image, item.card_pic, App.loadingOptions)
        } else {
            convertView = inflater.inflate(R.layout.mycard_item, null)
            val image = convertView!!.findViewById(R.id.image) as ImageView
            val card_num = convertView.findViewById(R.id.card_num) as TextView
            val checkBox = convertView.findViewById(R.id.checkbox) as CheckBox
            ILFactory.getLoader().loadNet(image, item.card_pic, App.loadingOptions)

            // All three checks must pass for picking mode; the null checks come first so the size
            // check never runs on a missing list.
            if (selectedBean != null && selectedBean!!.card_id != null && selectedBean!!.card_id.size > 0) {
                checkBox.visibility = View.VISIBLE
                // Only the row whose card_id equals the bean's checkedid starts checked.
                if (selectedBean!!.checkedid == item.card_id) {
                    checkBox.isChecked = true
                } else {
                    checkBox.isChecked = false
                }
                image.setOnClickListener(
                        object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                // The bean to post is built from ObjectCloner.deepCopy of the
                                // entry, so the card_id change below is made on that result.
                                val mybean = ObjectCloner.deepCopy(list.get(position)) as MyCardListResults.DataBean
                                // Tapping the already chosen card posts card_id "-1" to mean
                                // nothing is chosen. Any other card is posted with its own id.
                                // Either way the activity then closes, so the choice leaves only
                                // through the EventBus subscriber.
                                if (selectedBean!!.checkedid == mybean.card_id) {//取消已选项
                                    checkBox.isChecked = false
                                    mybean.card_id="-1"//未选
                                } else {
                                    checkBox.isChecked = true
                                }
                                EventBus.getDefault().post(mybean)
                                (context as Activity).finish()
                            }
                        }
                )
            } else {
                // Browsing mode hides the checkbox and makes the whole row the tap target.
                checkBox.visibility = View.GONE
                convertView.setOnClickListener(
                        object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                var be = list[position]
                                // Only entries whose link_url filters to a non-empty string open
                                // the page; they also flag MyCardFragment to reload on resume.
                                if (StringFilter.nullToEmpty(be.link_url).length > 0) {
                                    WebActivity.start(context as Activity, list[position].link_url, "")
                                    MyCardFragment.setReloadOnResume(true)
                                }
                            }
                        }
                )
            }

            // The rules image and its toggle are wired up only when rule_pic is non-empty.
            if (item.rule_pic.length > 0) {
                ILFactory.getLoader().loadNet(convertView.findViewById(R.id.img_showmore) as ImageView, item.rule_pic, App.loadingOptions)
                var tvmore = convertView.findViewById(R.id.tv_more) as TextView
                tvmore.setOnClickListener(
                        object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                // The flag is kept on the list entry. Each tap flips it and sets
                                // showmore_bg to match, so false becomes true and shows the panel,
                                // and true becomes false and hides it.
                                list[position].showmore = !list[position].showmore
                                if (list[position].showmore) {
                                    convertView.findViewById<View>(R.id.showmore_bg).visibility=View.VISIBLE
                                }else{
                                    convertView.findViewById<View>(R.id.showmore_bg).visibility=View.GONE
                                }
                            }
                        }
                )

            }
            // An empty deadline leaves the layout's own text in place.
            if (item.deadline.length > 0) {
                var deadline = convertView.findViewById(R.id.deadline) as TextView
                deadline.text = item.deadline
            }
        }

        return convertView
    }

    override fun getItem(position: Int): Any? {
        return list.get(position)
    }

    /**
     * The position doubles as the id, so ids are not stable when the list changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return list.size
    }


}
