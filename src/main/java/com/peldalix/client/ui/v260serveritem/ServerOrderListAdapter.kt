/*
 * Shows a user's service orders in a RecyclerView list and starts the actions each order allows.
 * Each row's status sets its label and decides which of the pay, cancel, delete, QR code and
 * review buttons are shown. Those buttons send ApiCalls requests that name the adapter itself as
 * callback, along with an integer tag. baseCallback switches on that tag to open a WeChat, Alipay
 * or web payment, or to show the server's message. After an Alipay result or a cancel or delete
 * reply, it asks the owning fragment's ReloadListener to reload. The QR popup and Alipay paths
 * cast the context to Activity, so the adapter must be built with an Activity.
 */
package com.peldalix.client.ui.v260serveritem

import android.app.Activity
import android.content.Context
import android.os.Build
import android.support.annotation.RequiresApi
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import cn.droidlover.xdroidmvp.imageloader.ILFactory
import cn.droidlover.xdroidmvp.net.NetBaseCallBack

import com.peldalix.client.App
import com.peldalix.client.R
import com.peldalix.client.kit.ClickThrottle
import com.peldalix.client.kit.CommonUtils
import com.peldalix.client.model.BaseResults
import com.peldalix.client.model.MakeorderH5results
import com.peldalix.client.model.OrderPayAlyResults
import com.peldalix.client.model.OrderPayWeichatResults
import com.peldalix.client.model.ServerOrderListResults
import com.peldalix.client.pay.AlipayResult
import com.peldalix.client.pay.AlipayTask
import com.peldalix.client.presenter.ApiCalls
import com.peldalix.client.ui.base.BaseRecyclerMoreAdapter
import com.peldalix.client.ui.order.PaymentActivity
import com.uuch.adlibrary.AdManager
import com.uuch.adlibrary.transformer.DepthPageTransformer

/**
 * The adapter is also the NetBaseCallBack for every request its buttons send: 11 is WeChat pay, 12
 * is Alipay, 13 is the web payment page, and 14 is cancel or delete.
 */
class ServerOrderListAdapter(context: Context,val refreshinterface:ServerOrderListFragment.ReloadListener) : BaseRecyclerMoreAdapter<ServerOrderListResults.DataBean>(context), NetBaseCallBack {

    /**
     * Needed because context.getDrawable(int), used for the clock icon below, exists only from API
     * 21.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        // createItemViewHolder always returns this ViewHolder type, so the cast holds.
        holder as ViewHolder
        ILFactory.getLoader().loadNet(holder.itemImage, items[position].item_img, App.loadingOptions)
        holder.orderSn.text=items[position].appoint_sn
        holder.orderTime.text=items[position].create_time
        holder.itemName.text=items[position].item_name
        // Both are shown for every status, because nothing else in this method hides them.
        CommonUtils.setViewVisible(holder.sumLabel,true)
        CommonUtils.setViewVisible(holder.sumPrice,true)
        holder.sumPrice.text=items[position].sum_price
        // Status -1 offers only delete, 0 offers pay and cancel, 1 offers the service QR code, 2
        // offers the review button, and 3 shows no action buttons.
        when(items[position].status){
            -1->{
                holder.payStatus.text="已取消"
                CommonUtils.setViewVisible(holder.payButton,false)
                CommonUtils.setViewVisible(holder.cancelButton,false)
                CommonUtils.setViewVisible(holder.deleteButton,true)
                CommonUtils.setViewVisible(holder.qrcodeButton,false)
                CommonUtils.setViewVisible(holder.chatButton,false)
            }
            0->{
                holder.payStatus.text="待付款"
                CommonUtils.setViewVisible(holder.payButton,true)
                CommonUtils.setViewVisible(holder.cancelButton,true)
                CommonUtils.setViewVisible(holder.deleteButton,false)
                CommonUtils.setViewVisible(holder.qrcodeButton,false)
                CommonUtils.setViewVisible(holder.chatButton,false)
            }
            1->{
                // Statuses 2 and 3 share the same label and differ only in whether the review
                // button shows.
                holder.payStatus.text="已支付 "
                CommonUtils.setViewVisible(holder.payButton,false)
                CommonUtils.setViewVisible(holder.cancelButton,false)
                CommonUtils.setViewVisible(holder.deleteButton,false)
                CommonUtils.setViewVisible(holder.qrcodeButton,true)
                CommonUtils.setViewVisible(holder.chatButton,false)
            }
            2->{
                holder.payStatus.text="已完成"
                CommonUtils.setViewVisible(holder.payButton,false)
                CommonUtils.setViewVisible(holder.cancelButton,false)
                CommonUtils.setViewVisible(holder.deleteButton,false)
                CommonUtils.setViewVisible(holder.qrcodeButton,false)
                CommonUtils.setViewVisible(holder.chatButton,true)
            }
            3->{
                holder.payStatus.text="已完成"
                CommonUtils.setViewVisible(holder.payButton,false)
                CommonUtils.setViewVisible(holder.cancelButton,false)
                CommonUtils.setViewVisible(holder.deleteButton,false)
                CommonUtils.setViewVisible(holder.qrcodeButton,false)
                CommonUtils.setViewVisible(holder.chatButton,false)
            }
        }
        // Spec and quantity share one line with four spaces between them, for example "60min" and
        // 2 give "60min    2".
        holder.duration.text= items[position].duration + "    " +items[position].buy_num
        holder.duration.setCompoundDrawablePadding(12)
        holder.duration.setCompoundDrawablesWithIntrinsicBounds(context.getDrawable(R.drawable.ic_clock),null,null,null)
        // The yen sign is added in front of the formatted unit price.
        holder.price.text= "￥"+CommonUtils.formatDecimal(items[position].item_price.toString())
        holder.appointNum.text=items[position].appoint_num.toString()

        holder.payButton.setOnClickListener {
            // Repeated taps within the throttle window are dropped, so one order is not sent
            // twice.
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            when(items[position].id_interestrate) {// 6：微信支付，8：支付宝，其他：H5支付页面
                "6"->{
                    // The reply comes back to baseCallback with tag 11.
                    ApiCalls.payOrderWeixinDirect(items[position].appoint_id.toString(), App.currentUser.uid.toInt().toString(),this,11)
                }
                "8"->{
                    // The reply comes back to baseCallback with tag 12.
                    ApiCalls.payOrderAlipayDirect(items[position].appoint_id.toString(), App.currentUser.uid.toInt().toString(),this,12)
                }
                else->{
                    // The reply comes back to baseCallback with tag 13.
                    ApiCalls.makeOrderH5Direct(items[position].appoint_id.toString(), App.currentUser.uid.toInt().toString(),this,13)
                }
            }
        }

        holder.deleteButton.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            // Delete uses the same cancel endpoint with status "-2", while cancel uses "-1"; both
            // replies come back as tag 14.
            ApiCalls.cancelServerOrder("-2",items[position].appoint_id.toString(),this,14)
        }
        holder.itemView.setOnClickListener {
            // Tapping anywhere on the row opens the order detail screen for this appoint_id.
            ServerOrldDetailctivity.launcher.start(context, items[position].appoint_id.toString())
        }

        holder.cancelButton.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            ApiCalls.cancelServerOrder("-1",items[position].appoint_id.toString(),this,14)
        }

        holder.qrcodeButton.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            // The popup layout is inflated without a parent, because AdManager shows it as a
            // dialog and not inside the row.
            val view = LayoutInflater.from(context).inflate(R.layout.qrcode_service_pop, null)
            val head= view.findViewById<View>(R.id.head) as ImageView
            val qrimage =  view.findViewById<View>(R.id.qr_image) as ImageView
            val pass= view.findViewById<View>(R.id.pass) as TextView
            val goodsName= view.findViewById<View>(R.id.goods_name) as TextView
            ILFactory.getLoader().loadNet(head, items[position].item_img, App.loadingOptions)
            // The QR image comes from a URL on the order, and the matching code_service text is
            // shown as a password below it.
            ILFactory.getLoader().loadNet(qrimage, items[position].qrcode_service, App.loadingOptions)
            pass.setText("密码："+items[position].code_service)
            goodsName.text=items[position].item_name
            // The context is cast to Activity, so this fails if the adapter was built with any
            // other Context.
            val adManager = AdManager(context as Activity,null)
            adManager.setOverScreen(true)
                    .setPageTransformer(DepthPageTransformer())
            adManager.showAdDialogView(-11,view)
        }
        holder.chatButton.setOnClickListener {
            // The review screen needs both the order id and the item id.
            ServerEvaluateActivity.start(context,items[position].appoint_id.toString(),items[position].item_id.toString())
        }
    }

    override fun createHeaderViewHolder(group: ViewGroup?): RecyclerView.ViewHolder? {
        // There is no header row, so no header holder is created.
        return null
    }

    override fun createItemViewHolder(group: ViewGroup?): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        val view = LayoutInflater.from(group!!.context).inflate(R.layout.serverorderlistadapter_item, group, false)
        return ViewHolder(view)
    }

    /**
     * Each view is looked up once when the holder is created, so binding a row does no
     * findViewById calls.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val orderSn = view.findViewById<View>(R.id.tv_ordersn) as TextView//订单号
        val orderTime = view.findViewById<View>(R.id.tv_order_date_time) as TextView   //订单日期
        val payStatus = view.findViewById<View>(R.id.tv_pay_status) as TextView    //支付状态
        val itemImage      =   view.findViewById<View>(R.id.orderlist_item_image) as ImageView         //服务图片
        val itemName       =   view.findViewById<View>(R.id.orderlist_item_name) as TextView           //服务名字
        val duration       =   view.findViewById<View>(R.id.orderlist_item_duration) as TextView       //服务规格
        val price          =   view.findViewById<View>(R.id.orderlist_item_price) as TextView          //单价
        val appointNum          =   view.findViewById<View>(R.id.orderlist_item_num) as TextView
        val sumLabel  = view.findViewById<View>(R.id.tv_sum) as TextView       //SUM
        val sumPrice  = view.findViewById<View>(R.id.tv_order_final_price) as TextView //总金额
        val payButton = view.findViewById<View>(R.id.btn_order_pay) as Button
        val cancelButton = view.findViewById<View>(R.id.btn_order_cancel) as Button       //取消订单
        val deleteButton= view.findViewById<View>(R.id.btn_pay_delete) as Button
        val qrcodeButton= view.findViewById<View>(R.id.qrcode_service) as Button
        val chatButton=view.findViewById<View>(R.id.to_chat) as Button
    }
    /**
     * obj is cast according to the tag, so each tag must be paired with the result type its
     * request returns.
     */
    override fun baseCallback(obj: Any?, tag: Int) {
        if(tag == 11) {

            // Every WeChat pay field comes from the result's data, and the last argument is passed
            // as an empty string.
            PaymentActivity.payWithWechat(context , ((obj as OrderPayWeichatResults).data.appid),(obj as OrderPayWeichatResults).data.partnerid,
                    (obj as OrderPayWeichatResults).data.prepayid, ((obj as OrderPayWeichatResults).data.noncestr),((obj as OrderPayWeichatResults).data.timestamp),
                    ((obj as OrderPayWeichatResults).data.packageing), ((obj as OrderPayWeichatResults).data.sign), "")
        } else if(tag == 12) {
            // The Alipay task runs with the order string from the reply, and the list reloads
            // whenever the task reports a result, whether or not the payment succeeded.
            object:AlipayTask(context as Activity ){
                override fun onResult(result: AlipayResult) {
                    refreshinterface.onReload()
                }
            }.execute((obj as OrderPayAlyResults).data)
        } else if(tag == 13) {
            // Tag 13 hands the returned data to PaymentActivity to open as a web payment page.
            PaymentActivity.openWebPage(context , (obj as MakeorderH5results).data)
        } else if(tag == 14) {
            // Cancel and delete show the server's message, then reload the list so the row shows
            // its new status.
            CommonUtils.showToast((obj as BaseResults).msg)
            refreshinterface.onReload()
        }
    }
}
