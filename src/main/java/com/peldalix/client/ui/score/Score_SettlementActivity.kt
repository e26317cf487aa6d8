/*
 * Runs the checkout screen that exchanges score points for one goods item. onCreate reads
 * goods_id, goods_num and property_ids from the launch extras and requests the settlement data
 * under tag 1. baseCallback then fills the views and wires the pay button, which submits the
 * exchange under tag 2. When the exchange succeeds, the activity posts the spent score on
 * EventBus, opens MyScoreActivity and closes itself. Both requests report back to this activity as
 * NetBaseCallBack, and each is preceded by showStatus, so the progress HUD is always open when a
 * callback arrives.
 */
package com.peldalix.client.ui.score

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.TextView

import cn.droidlover.xdroidmvp.imageloader.ILFactory
import cn.droidlover.xdroidmvp.net.NetBaseCallBack

import com.peldalix.client.App
import com.peldalix.client.R
import com.peldalix.client.kit.ActivityLauncher
import com.peldalix.client.kit.EmptyViewHelper
import com.peldalix.client.kit.HudHelper
import com.peldalix.client.model.BaseResults
import com.peldalix.client.model.Settlement_centerResults
import com.peldalix.client.model.busbean.ScoreCountBean
import com.peldalix.client.presenter.ApiCalls
import com.peldalix.client.widget.CustomTitlebar
import com.trello.rxlifecycle.components.support.RxAppCompatActivity

import kotlinx.android.synthetic.main.activity_score_settlement.*

import org.greenrobot.eventbus.EventBus

class Score_SettlementActivity : RxAppCompatActivity(), NetBaseCallBack {
    lateinit var goods_id: String
    lateinit var goods_num: String
    var propertyIds: String? = null
    /**
     * Assigned only in the tag 1 branch. The tag 2 branch reads sum_score from it, which works
     * only because the button that starts tag 2 is wired inside tag 1.
     */
    lateinit var results: Settlement_centerResults

    val progressHelper = HudHelper()

    override fun baseCallback(obj: Any?, tag: Int) {
        // Runs for both tags, so the HUD opened before each request is closed whatever the result.
        progressHelper.hud!!.dismiss()

        EmptyViewHelper.updateEmptyView(this, neterror, tag)
        if(tag == 1){
            results = obj as Settlement_centerResults
            // receiver fields live inside the included header layout
            head.findViewById<TextView>(R.id.tv_receiver_name).text = results.data.store_name
            head.findViewById<TextView>(R.id.tv_phone).text = results.data.mobile
            head.findViewById<TextView>(R.id.tv_adress).text = results.data.address

            ILFactory.getLoader().loadNet(iv_goods_img,results.data.goods_img,App.loadingOptions)
            tv_goods_title.text = results.data.goods_title
            tv_goods_desc.text = results.data.goods_property
            // The unit text is appended to the raw numbers here and again for the total.
            tv_goods_price.text = results.data.goods_exchange_score.toString()+"积分"
            tv_goods_buy_count.text = results.data.goods_num
            tv_sum_money.text = results.data.sum_score.toString()+"积分"

            // Each tag 1 callback replaces the listener, so a reload does not stack submissions.
            btn_pay_now.setOnClickListener {
                progressHelper.showStatus(this,"正在兑换")
                // The trimmed note is sent with the same goods, count and possibly null
                // propertyIds that were used to price the order. The reply comes back as tag 2.
                ApiCalls.submitExchange(edt_goods_msg.text.toString().trim(),goods_id,goods_num,propertyIds,this@Score_SettlementActivity,2)
            }
        }
        if(tag == 2){
            val resultsDone = obj as BaseResults

            // Only code "1" counts as success. Any other code leaves the screen open with the HUD
            // closed.
            if(resultsDone.code == "1"){
                // Posts the points spent so that a subscriber such as Score_goodsListFragment can
                // lower its shown balance without reloading.
                EventBus.getDefault().post(ScoreCountBean(results.data.sum_score))
                MyScoreActivity.start(this,1)
                finish()
            }

        }
    }

    companion object launcher {
        /**
         * The bundle keys must match the ones onCreate reads. property_ids may be null.
         */
        fun start(activity: Activity, goods_id:String,goods_num:String,propertyIds:String? ){
            var bundle = Bundle()
            bundle.putString("goods_id",goods_id)
            bundle.putString("goods_num",goods_num)
            bundle.putString("property_ids",propertyIds)
            ActivityLauncher.launch(activity,Score_SettlementActivity::class.java,bundle)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_score_settlement)

        val intent = this.intent
        goods_id = intent.getStringExtra("goods_id")
        goods_num = intent.getStringExtra("goods_num")
        propertyIds = intent.getStringExtra("property_ids")

        // The request is sent before the HUD is shown, and the reply is handled in baseCallback.
        ApiCalls.getSettlementCenter(goods_id,goods_num,propertyIds,this,1)
        progressHelper.showStatus(this,"请稍候")
        // Any title bar action closes the screen.
        nav.setAction(object : CustomTitlebar.ActionListener{
            override fun performAction(view: View) {
                finish()
            }

        })



    }
}
