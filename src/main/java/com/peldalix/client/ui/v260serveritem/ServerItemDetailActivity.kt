/*
 * Shows one service item's detail screen. onCreate restores the logged-in user and requests the
 * item detail with tag 1, and baseCallback then builds a two-tab pager for detail images and
 * comments, plus the banner, title, price and one instalment grid per bank. Every bank grid shares
 * the handler and the selectedInstalments list, so a pick in any grid replaces the single
 * selection and redraws all the grids. A sent comment triggers a second request with tag 2, which
 * only swaps the comment list. The buy button hands the item id and the selected instalment to the
 * settlement screen.
 */
package com.peldalix.client.ui.v260serveritem

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.annotation.RequiresApi
import android.support.v4.app.Fragment
import android.view.View
import android.widget.ImageView

import cn.droidlover.xdroidmvp.imageloader.ILFactory
import cn.droidlover.xdroidmvp.kit.JSONUtil
import cn.droidlover.xdroidmvp.net.NetBaseCallBack

import com.peldalix.client.App
import com.peldalix.client.R
import com.peldalix.client.adapter.BankInstalmentSelectGridAdapter
import com.peldalix.client.adapter.GoodsDetailBannerPicAdapter
import com.peldalix.client.kit.ClickThrottle
import com.peldalix.client.kit.CommonUtils
import com.peldalix.client.kit.SharedPrefsUtil
import com.peldalix.client.kit.TabPagerHelper
import com.peldalix.client.model.GoodsDetailResults
import com.peldalix.client.model.ItemDetailResults
import com.peldalix.client.model.LoginResults
import com.peldalix.client.model.parcelable.UrlModle
import com.peldalix.client.presenter.ApiCalls
import com.peldalix.client.widget.CustomTitlebar
import com.trello.rxlifecycle.components.support.RxAppCompatActivity

import kotlinx.android.synthetic.main.activity_server_item_detail.*

class ServerItemDetailActivity : RxAppCompatActivity(), NetBaseCallBack {
  // Assigned in onCreate before the first request; requestItemDetail reads its id, so it must not
  // run earlier.
  private lateinit var localUser: LoginResults.ObjBean
  lateinit var results: ItemDetailResults

  lateinit var commentFragment: SeverCommentFragment

  // Holds one adapter per entry in bank_list. It is cleared and refilled on each tag-1 callback,
  // so the handler redraws only the current grids.
  val bankAdapters = mutableListOf<BankInstalmentSelectGridAdapter>()

  companion object LAUNCHER {
    // The item id travels as the "item_id" string extra, which requestItemDetail and
    // startSettlement read back from the intent.
    fun launch(activity: Context, item_id: String) {
      activity.startActivity(Intent(activity, ServerItemDetailActivity::class.java).putExtra("item_id", item_id))
    }
  }

  private fun startSettlement() {
    // With nothing picked, a toast is shown instead of navigating. Otherwise only element 0 is
    // used, since the handler keeps at most one entry.
    if (selectedInstalments.size == 0) {
      CommonUtils.showToast("请选择支付方式")
    } else {
      val itemId = intent.getStringExtra("item_id")
      Settlementv260Activity.navigator.startWithBankId(this, itemId, selectedInstalments[0])
    }
  }

  @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
  override fun baseCallback(viewObject: Any?, tag: Int) {
    // Tag 1 is the first load from onCreate and builds the whole screen.
    if (tag == 1) {
      results = viewObject as ItemDetailResults

      val tags = mutableListOf<String>()
      tags.add("详情")
      tags.add("评价")
      val fragments = mutableListOf<Fragment>()
      ///////////////////////////////////////
      val detailFragment = ServerDetailFragment()
      detailFragment.arguments = Bundle()
      val urls = arrayListOf<UrlModle>()

      // Each detail image URL is wrapped in a parcelable so the list can be put into the
      // fragment's arguments under "url".
      results.data.item_detail_img.forEach {
        urls.add(UrlModle(it))
      }
      detailFragment.arguments.putParcelableArrayList("url", urls)
      fragments.add(detailFragment)


      ///////////////

      commentFragment = SeverCommentFragment()
      commentFragment.arguments = Bundle()
      val comments = arrayListOf<ItemDetailResults.DataBean.CommentBean>()
      results.data.comment.forEach {
        comments.add(it)
      }

      // Sending a comment refetches the detail with tag 2, which updates only the comment tab and
      // leaves the banner and bank grids as they are.
      commentFragment.setCommentSentCallback(object : SeverCommentFragment.CommentSentCallback {
        override fun onCommentSent() {
          requestItemDetail(2)
        }
      })
      val labels = arrayListOf<ItemDetailResults.DataBean.LabelListBean>()
      results.data.label_list.forEach { labels.add(it) }
      commentFragment.arguments.putParcelableArrayList("comment", comments)

      commentFragment.arguments.putParcelableArrayList("label_list", labels)

      // This item id comes from the response as an Int, unlike the string extra used for requests.
      commentFragment.arguments.putInt("item_id", results.data.item_id)


      fragments.add(commentFragment)
      TabPagerHelper().setupFragmentPager(this, tags, fragments, home_tab_layout, mviewpager)

      val pic = viewpager
      pic.setAdapter(GoodsDetailBannerPicAdapter(this, results.data.item_wheplan_img))

      viewpager.setLooperPic(true)
      indicator.setViewPager(viewpager)
      tv_title.text = results.data.item_name
      tv_desc.text = "${results.data.duration}    ${results.data.buy_num}"


      tv_desc.compoundDrawablePadding = 12
      // Context.getDrawable(Int) needs API 21, which is why baseCallback carries the RequiresApi
      // annotation.
      tv_desc.setCompoundDrawablesWithIntrinsicBounds(getDrawable(R.drawable.ic_clock), null, null, null)

      tv_price.text = "¥ ${results.data.item_price}"
      //bank instalments

      bank_container.removeAllViews()
      bankAdapters.clear()
      results.data.bank_list.forEach {
        val bankView = this@ServerItemDetailActivity.layoutInflater
            .inflate(R.layout.bank_select_item, null)
        bank_container.addView(bankView)
        val bankUrl = bankView.findViewById(R.id.iv_bank_img) as ImageView
        val instalmentArea = bankView.findViewById(R.id.gridView) as com.peldalix.client.widget.MyGridView

        //bind data
        val loader = ILFactory.getLoader()
        loader.loadNet(bankUrl, it.bank_img, App.loadingOptions)

        // The same item price becomes the order total passed to every bank's adapter.
        val price = results.data.item_price

        val order_totalamount = java.math.BigDecimal(price)

        val bankperiod = mutableListOf<GoodsDetailResults.ObjBean.BankperiodBean>()
        it.fenqi.forEach {
          val b = GoodsDetailResults.ObjBean.BankperiodBean()
          b.idinterestrate = it.id_interestrate
          // A no_period of 0 is stored as 1 period. For example, entries with no_period 0, 3 and 6
          // give periodno 1, 3 and 6.
          b.periodno = if (it.no_period == 0) 1 else it.no_period
          bankperiod.add(b)
        }

        // Every adapter gets the same handler and the same selectedInstalments list, and this is
        // what links selection across the bank grids.
        val adapter = BankInstalmentSelectGridAdapter(
            this@ServerItemDetailActivity,
            handler,
            bankperiod,
            selectedInstalments,
            order_totalamount
        )
        instalmentArea.adapter = adapter
        bankAdapters.add(adapter)
      }

      btn_buy.setOnClickListener(object : android.view.View.OnClickListener {
        override fun onClick(arg0: android.view.View) {
          // Taps that ClickThrottle reports as too fast are ignored.
          if (ClickThrottle.isFastClick()) { // 快速点击
            return
          }

          startSettlement()
        }
      })

    }

    // This branch relies on commentFragment having been set during tag 1, since only the
    // comment-sent callback registered there requests tag 2.
    if (tag == 2) {
      results = viewObject as ItemDetailResults
      commentFragment.setComments(results.data.comment)
    }
  }

  // message 2: an instalment was picked in one of the bank grids
  private val handler = object : Handler() {
    override fun handleMessage(msg: Message) {
      when (msg.what) {
        2 -> {
          // The list is cleared before the int from the message is added, so it never holds more
          // than one value. All grids are then redrawn so each can reflect the new selection.
          val pos = msg.data.getInt("BankInstalmentSelectGridAdapterClick")
          selectedInstalments.clear()
          selectedInstalments.add(pos)
          bankAdapters.forEach { it.notifyDataSetChanged() }

        }
      }
    }
  }

  val selectedInstalments = mutableListOf<Int>()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_server_item_detail)
    // The user is restored from the JSON saved under saveLoginUserData, and its id is sent with
    // every detail request.
    localUser = JSONUtil.fromJson(SharedPrefsUtil.getValue("saveLoginUserData", "")!!.toString(), LoginResults.ObjBean::class.java)
    requestItemDetail(1)
    nav.setAction(object : CustomTitlebar.ActionListener {
      override fun performAction(view: View) {
        finish()
      }
    })
  }

  private fun requestItemDetail(tag: Int) {
    // The tag is passed through so baseCallback can tell the first load (1) from a comment refresh
    // (2).
    ApiCalls.getItemDetail(localUser.id.toString(), intent.getStringExtra("item_id"), this, this, tag)
  }
}
