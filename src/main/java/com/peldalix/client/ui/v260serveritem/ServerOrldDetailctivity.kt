/*
 * Displays one service order, fetched by the "appoint_id" extra that start puts in the Intent.
 * Each onResume requests the detail with tag 1; that response fills the views, sets the progress
 * steps from the status, and builds a single-tab pager holding a SeverCommentFragment with the
 * order's comments. When that fragment reports a sent comment, the detail is fetched again with
 * tag 2, and that response only pushes the new comments into the existing fragment.
 */
package com.peldalix.client.ui.v260serveritem

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.CoordinatorLayout
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.droidlover.xdroidmvp.imageloader.ILFactory
import cn.droidlover.xdroidmvp.net.NetBaseCallBack
import com.peldalix.client.App
import com.peldalix.client.R
import com.peldalix.client.kit.EmptyViewHelper
import com.peldalix.client.kit.TabPagerHelper
import com.peldalix.client.model.ItemDetailResults
import com.peldalix.client.model.ServerOrderdetailResults
import com.peldalix.client.presenter.ApiCalls
import com.peldalix.client.widget.CustomTitlebar
import com.trello.rxlifecycle.components.support.RxAppCompatActivity

class ServerOrldDetailctivity : RxAppCompatActivity(), NetBaseCallBack{
    override fun baseCallback(pojo: Any?, tag: Int) {
        // The empty-state view is updated on every response, tag 1 or 2, before the payload is
        // used.
        EmptyViewHelper.updateEmptyView(this, getCachedView(R.id.nonetgone) as CoordinatorLayout?, tag)
        if (tag == 1) {
            this.result = pojo as ServerOrderdetailResults
            // status is turned into its string form because updateStepStatus matches string values
            // "0" to "3".
            updateStepStatus(result.data.status.toString())
            (findViewById(R.id.store_name) as TextView).setText(result.data.store_name)
            (findViewById(R.id.store_tel) as TextView).setText(result.data.store_tel.toString())
            (findViewById(R.id.address) as TextView).setText(result.data.address)
            ILFactory.getLoader().loadNet(getCachedView(R.id.item_img) as ImageView?, result.data.item_img, App.loadingOptions)
            (getCachedView(R.id.item_name) as TextView).setText(result.data.item_name)
            (getCachedView(R.id.duration) as TextView).setText(result.data.duration)
            (getCachedView(R.id.item_price) as TextView).setText("¥ " + result.data.item_price)
            (getCachedView(R.id.buy_num) as TextView).setText(result.data.buy_num)
            (getCachedView(R.id.mrs_name) as TextView).setText("预约老师：" + result.data.mrs_name)
            (getCachedView(R.id.appoint_time) as TextView).setText("预约时间：" + result.data.appoint_time)
            (getCachedView(R.id.service_time) as TextView).setText("实际服务时间：" + result.data.service_time)
            (getCachedView(R.id.confirm_time) as TextView).setText("服务确认时间：" + result.data.confirm_time)
            (getCachedView(R.id.appoint_sn) as TextView).setText("订单编号：" + result.data.appoint_sn)
            (getCachedView(R.id.pay_time) as TextView).setText("付款时间：" + result.data.pay_time)
            (getCachedView(R.id.sum_price) as TextView).setText("合计 ¥ " + result.data.sum_price)
            // This runs on every tag-1 response, and onResume always requests tag 1, so each
            // resume creates a new comment fragment and sets the pager up again with it.
            val titles = java.util.ArrayList<String>()
            titles.add("详情")
            val fragments = java.util.ArrayList<android.support.v4.app.Fragment>()
            commentFragment = SeverCommentFragment()
            commentFragment.arguments = android.os.Bundle()
            // Reloading with tag 2 refreshes only the comment list instead of rebuilding the whole
            // page.
            commentFragment.setCommentSentCallback(object : SeverCommentFragment.CommentSentCallback {
                override fun onCommentSent() {
                    reloadDetail(2)
                }
            })
            // Comments are copied into an ArrayList because putParcelableArrayList takes one;
            // item_id travels in the same arguments.
            val arr = java.util.ArrayList<ItemDetailResults.DataBean.CommentBean>()
            result.data.comment.forEach { arr.add(it) }
            commentFragment.arguments!!.putParcelableArrayList("comment", arr)
            commentFragment.arguments!!.putInt("item_id", result.data.item_id)
            fragments.add(commentFragment)
            val tabPagerHelper = TabPagerHelper()
            tabPagerHelper.setupFragmentPager(this, titles, fragments, null, getCachedView(R.id.mviewpager) as ViewPager?)
        }
        // Tag 2 needs commentFragment from an earlier tag-1 response; it is only requested from
        // the callback set up there.
        if (tag == 2) {
            this.result = pojo as ServerOrderdetailResults
            commentFragment.setComments(result.data.comment)
        }
    }

    /**
     * Both fields are first assigned in the tag-1 branch; reading either earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var commentFragment: SeverCommentFragment
    lateinit var result: ServerOrderdetailResults

    /**
     * Opening the screen through start guarantees the "appoint_id" extra that reloadDetail reads.
     */
    companion object launcher {
        fun start(activity: Context, appoint_id: String) {
            activity.startActivity(Intent(activity, ServerOrldDetailctivity::class.java).putExtra("appoint_id", appoint_id))
        }
    }

    /**
     * onCreate only inflates the layout and wires the back action; loading is left to onResume so
     * it repeats whenever the screen returns to the foreground.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_server_orld_detailctivity)
        (getCachedView(R.id.nav) as CustomTitlebar).setAction(object : CustomTitlebar.ActionListener {
            override fun performAction(view: View) {
                finish()
            }
        })
    }

    private fun reloadDetail(tag: Int) {
        val appointId = intent.getStringExtra("appoint_id")
        // currentUser is asserted non-null, so this throws if no user is logged in.
        val currentUser = App.currentUser!!
        ApiCalls.getServerOrderDetail(appointId, currentUser.uid.toString(), this, this, tag)
    }

    override fun onResume() {
        super.onResume()
        reloadDetail(1)
    }

    private fun updateStepStatus(status: String) {
        (getCachedView(R.id.tv_step_one) as TextView).setText("已支付")
        (getCachedView(R.id.tv_step_two) as TextView).setText("待取货")
        (getCachedView(R.id.tv_step_three) as TextView).setText("已收货")
        // The header is shown first and hidden only for "0" or "-1"; "1" and any unmatched status
        // leave it visible.
        getCachedView(R.id.page_header)!!.visibility = View.VISIBLE
        when (status) {
            "0" -> getCachedView(R.id.page_header)!!!!.visibility = View.GONE
            "-1" -> getCachedView(R.id.page_header)!!!!.visibility = View.GONE
            "1" -> {
            }
            "2" -> {
                (getCachedView(R.id.speak) as TextView).visibility = View.VISIBLE
                // Status "2" highlights step two and reveals the speak button, which opens
                // ServerEvaluateActivity with the appoint id and item id.
                getCachedView(R.id.v_step_two_bg_line)!!.setBackgroundColor(ContextCompat.getColor(this, R.color.colorTheme))
                getCachedView(R.id.v_step_two_point)!!.setBackgroundResource(R.drawable.order_status_active_round)
                (getCachedView(R.id.tv_step_two) as TextView).setTextColor(ContextCompat.getColor(this, R.color.colorTheme))
                (getCachedView(R.id.speak) as TextView).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        // result is read at click time, so the latest received detail supplies
                        // item_id.
                        val result = result
                        ServerEvaluateActivity.start(this@ServerOrldDetailctivity, intent.getStringExtra("appoint_id"), result.data.item_id.toString())
                    }

                })
            }
            "3" -> {
                (getCachedView(R.id.speak) as TextView).visibility = View.GONE
                // Status "3" highlights steps two and three and hides the speak button.
                getCachedView(R.id.v_step_two_bg_line)!!.setBackgroundColor(ContextCompat.getColor(this, R.color.colorTheme))
                getCachedView(R.id.v_step_two_point)!!.setBackgroundResource(R.drawable.order_status_active_round)
                (getCachedView(R.id.tv_step_two) as TextView).setTextColor(ContextCompat.getColor(this, R.color.colorTheme))
                getCachedView(R.id.v_step_three_bg_line)!!.setBackgroundColor(ContextCompat.getColor(this, R.color.colorTheme))
                getCachedView(R.id.v_step_three_point)!!.setBackgroundResource(R.drawable.order_status_active_round)
                (getCachedView(R.id.tv_step_three) as TextView).setTextColor(ContextCompat.getColor(this, R.color.colorTheme))
            }
        }
    }

    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Each id is searched once and then served from the map; a null lookup is stored and retried
     * later, and unlike the fragment's cache this map is never cleared.
     */
    fun getCachedView(id:Int): View? {
        if (viewCache == null)
            viewCache = HashMap<Int, View?>()
        var v = viewCache!!.get(id)
        if (v == null) {
            v = findViewById(id)
            viewCache!!.put(id, v)
        }
        return v
    }
}
