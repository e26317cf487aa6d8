/*
 * Shows the checkout for one service item and turns it into a paid appointment. onCreate reads the
 * stored login user and the item id, then requests the settlement. Every server reply comes back
 * through baseCallback, which tells replies apart by their integer tag: tag 1 fills the screen and
 * wires the buttons, tag 10 picks a payment route from orderParameter.id_interestrate, and tags
 * 11, 12 and 13 hand off to WeChat, Alipay or a web page. The chosen beautician and appointment
 * time arrive later through onNewIntent, and orderParameter gathers the order fields across all
 * these steps.
 */
package com.peldalix.client.ui.v260serveritem

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.util.Log
import android.view.View
import android.widget.TextView
import cn.droidlover.xdroidmvp.imageloader.ILFactory
import cn.droidlover.xdroidmvp.kit.JSONUtil
import cn.droidlover.xdroidmvp.net.NetBaseCallBack
import com.peldalix.client.App
import com.peldalix.client.R
import com.peldalix.client.kit.ClickThrottle
import com.peldalix.client.kit.CommonUtils
import com.peldalix.client.kit.EmptyViewHelper
import com.peldalix.client.kit.RefreshUtil
import com.peldalix.client.kit.SharedPrefsUtil
import com.peldalix.client.kit.StringFilter
import com.peldalix.client.model.GetSettlementResults
import com.peldalix.client.model.LoginResults
import com.peldalix.client.model.MakeOrderResults
import com.peldalix.client.model.MakeorderH5results
import com.peldalix.client.model.OrderPayAlyResults
import com.peldalix.client.model.OrderPayWeichatResults
import com.peldalix.client.model.parameter.MakeOrderParameter
import com.peldalix.client.presenter.ApiCalls
import com.peldalix.client.pay.AlipayResult
import com.peldalix.client.pay.AlipayTask
import com.peldalix.client.ui.order.PaymentActivity
import com.peldalix.client.widget.CustomTitlebar
import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import kotlinx.android.synthetic.main.activity_settlementv260.*
import org.jetbrains.anko.find

class Settlementv260Activity : RxAppCompatActivity(), NetBaseCallBack {


    /**
     * Set once in onCreate from the "item_id" extra; it can be read from outside but is written
     * only here.
     */
    var itemId: String = ""
        private set
    private var itemName: String = ""
    /**
     * Filled piece by piece: item and payment route in onCreate, price, count, user and store on
     * each tag 1 reply, beautician and time in onNewIntent, and the remark when paying.
     */
    val orderParameter: MakeOrderParameter = MakeOrderParameter()
    private lateinit var localUser: LoginResults.ObjBean
    lateinit var  result:GetSettlementResults

    /**
     * Runs for every reply, so the refresh spinner stops and the empty view updates before the tag
     * decides how obj is cast; a tag that matches no branch gets only this shared handling.
     */
    override fun baseCallback(obj: Any?, tag: Int) {
        if (swipeRefreshLayout.isRefreshing) {
            swipeRefreshLayout.isRefreshing = false
        }
        EmptyViewHelper.updateEmptyView(this, nonetgone, tag)
        // The click listeners are set only here, so the buttons do nothing before the first
        // settlement reply, and each refresh replaces them.
        if (tag == 1) {
            result = obj as GetSettlementResults
            val item = result.data
            find<TextView>(R.id.tv_tuan_name).text = item.store_name
            find<TextView>(R.id.tv_tuan_tel).text = item.store_tel.toString()
            find<TextView>(R.id.address).text = item.address
            ILFactory.getLoader().loadNet(item_img, item.item_img, App.loadingOptions)
            item_name.text = item.item_name
            duration.text = item.duration
            item_price.text = "¥ ${item.item_price}"
            buy_num.text = item.buy_num
            sum_price.getrighttextview().text = item.sum_price
            item_teacher.setOnClickListener {
                AppointItemListActivity.start(this,2)
            }
            item_time.setOnClickListener {
                if (!ClickThrottle.isFastClick())
                    // Only a null mrs_id is refused here, while the pay button below also refuses
                    // an empty one.
                    if (orderParameter.mrs_id == null)
                        CommonUtils.showToast("请选择美容师")
                    else AppointCalendarActivity.start(this, itemId, orderParameter.mrs_id, null)
            }

            tv_sum_money.text = "￥" + item.sum_price
            btn_pay_now.setOnClickListener {
                if (!ClickThrottle.isFastClick())
                    // Checks run in order, beautician first and then time; only when both are
                    // non-empty is the trimmed remark stored and the order sent, with the reply
                    // handled as tag 10.
                    if (StringFilter.nullToEmpty(orderParameter.mrs_id).isEmpty())
                        CommonUtils.showToast("请选择美容师")
                    else if (StringFilter.nullToEmpty(orderParameter.appoint_time).isEmpty())
                        CommonUtils.showToast("请选择预约时间")
                    else {
                        orderParameter.remark = remark.getrightEditText().text.toString().trim()
                        ApiCalls.makeOrder(orderParameter, this, this)
                    }

            }
            // These values are copied into the order after each settlement load, so a refresh
            // brings in the latest count and price.
            orderParameter.item_num = item.num.toString()
            orderParameter.pay_price = item.sum_price
            orderParameter.user_id = App.currentUser.uid.toString()
            orderParameter.store_id = App.currentUser.idstore.toString()
        }
        if (tag == 10) {
            // id_interestrate comes from the "bankid" extra, so when that extra is missing the
            // default 0 becomes "0" and the H5 route is taken; each route replies with its own
            // tag, 11, 12 or 13.
            val makeorderresults = obj as MakeOrderResults

          // "6": WeChat Pay, "8": Alipay, anything else: H5 payment page
          when(orderParameter.id_interestrate)
          {
              "6"->  ApiCalls.payOrderWeixin(makeorderresults.data.appoint_id,orderParameter.user_id,this,this,11)
              "8"->  ApiCalls.payOrderAlipay(makeorderresults.data.appoint_id,orderParameter.user_id,this,this,12)
              else -> ApiCalls.makeOrderH5(makeorderresults.data.appoint_id,orderParameter.user_id,this,this,13)
          }



        } else if (tag == 11) {
            val item = obj as OrderPayWeichatResults
            PaymentActivity.payWithWechat(this,
                    item.data.appid,
                    item.data.partnerid,
                    item.data.prepayid,
                    item.data.noncestr,
                    item.data.timestamp,
                    item.data.packageing,
                    item.data.sign, "")
        } else if (tag == 12) {
            val item = obj as OrderPayAlyResults
            // Whatever the AlipayResult holds, onResult opens the server order list.
            object : AlipayTask(this) {
                override fun onResult(result: AlipayResult) {
                    ServerOrderListActivity.start(this@Settlementv260Activity)
                }
            }.execute(item.data)

        } else if (tag == 13) {
            val item = obj as MakeorderH5results
            PaymentActivity.openWebPage(this, item.data)

        }

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settlementv260)
        // Must run before loadSettlement, which reads localUser.storeid; the stored login JSON is
        // parsed into the user object.
        localUser = JSONUtil.fromJson(SharedPrefsUtil.getValue("saveLoginUserData", "")!!.toString(), LoginResults.ObjBean::class.java)
        nav.setAction(object : CustomTitlebar.ActionListener {
            override fun performAction(view: View?) {
                finish()
            }
        })
        itemId = intent.getStringExtra("item_id")
        loadSettlement()

        orderParameter.id_interestrate =    intent.getIntExtra("bankid", 0).toString()
        orderParameter.item_id = itemId
        RefreshUtil.setRefreshListener(swipeRefreshLayout, SwipeRefreshLayout.OnRefreshListener { loadSettlement() })
    }



    private fun loadSettlement() {
        ApiCalls.getSettlement(localUser.storeid.toString(), itemId, this,this)
    }


    /**
     * Reads the extras from the incoming intent parameter, so the original "item_id" extra held by
     * getIntent stays unchanged. Type 2 sets a new beautician and clears any earlier time, so a
     * new time has to be picked before paying.
     */
    override fun onNewIntent(intent: Intent?) {
        if (intent!!.getIntExtra("type", 0) == 2) {
            orderParameter.mrs_id = intent.getStringExtra("item_id")
            orderParameter.appoint_time = ""
            item_time.getrighttextview().text = ""
            itemName = intent.getStringExtra("item_name")
            item_teacher.getrighttextview().text = itemName
        }
        if (intent.getIntExtra("type", 0) == 3) {
            orderParameter.appoint_time = intent.getStringExtra("appoint_time")
            // Drops the last three characters for display, so an 8-character value shows its first
            // 5; the full value stays in orderParameter for the order.
            item_time.getrighttextview().text = orderParameter.appoint_time.substring(0, orderParameter.appoint_time.length - 3)
        }
    }
    companion object navigator {
        /**
         * Opens the screen for a new checkout, and the bank id selects the payment route used
         * after the order is made.
         */
        fun startWithBankId(activity: Context, item_id:String,bankId: Int) {
            activity.startActivity(Intent(activity, Settlementv260Activity::class.java).putExtra("item_id", item_id).putExtra("bankid", bankId))
        }

        /**
         * With type 2, onNewIntent reads the "item_id" extra as the beautician id and "item_name"
         * as the name shown for them.
         */
        fun startWithType(activity: Context, type: Int, item_id: String, item_name: String) {
            Log.e("launch","@type=="+type+"@item_id=="+item_id+"@item_name=="+item_name)
            activity.startActivity(Intent(activity, Settlementv260Activity::class.java).putExtra("item_id", item_id).putExtra("item_name",item_name).putExtra("type", type))

        }

        /**
         * Sends only the time and the type, so with type 3 onNewIntent sets the appointment time.
         */
        fun navigate(activity: Context,  type: Int, appoint_time: String) {
            activity.startActivity(Intent(activity, Settlementv260Activity::class.java).putExtra("appoint_time", appoint_time).putExtra("type", type))
        }


    }
}
