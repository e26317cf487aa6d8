/*
 * Shows the service item list as tabs, one per label returned by the server. onCreate restores the
 * logged-in user and requests the item list page for that user's store. It also wires the title
 * bar so one action closes the screen and another opens the cart. baseCallback turns each label
 * into an ItemListFragment keyed by its label_id and loads the category banner image. The cart
 * badge is redrawn from MainActivity's shared count each time the screen resumes.
 */
package com.peldalix.client.ui.v260serveritem

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View

import cn.droidlover.xdroidmvp.imageloader.ILFactory
import cn.droidlover.xdroidmvp.kit.JSONUtil
import cn.droidlover.xdroidmvp.net.NetBaseCallBack

import com.peldalix.client.App
import com.peldalix.client.R
import com.peldalix.client.kit.SharedPrefsUtil
import com.peldalix.client.kit.TabPagerHelper
import com.peldalix.client.model.ItemlistResults
import com.peldalix.client.model.LoginResults
import com.peldalix.client.presenter.ApiCalls
import com.peldalix.client.ui.maintab.BuycaraActivity
import com.peldalix.client.ui.maintab.MainActivity
import com.peldalix.client.widget.CustomTitlebar
import com.trello.rxlifecycle.components.support.RxAppCompatActivity

import kotlinx.android.synthetic.main.activity_server_item_list.*

class ServerItemListActivity : RxAppCompatActivity(), NetBaseCallBack {
  private lateinit var localUser: LoginResults.ObjBean

  override fun baseCallback(viewObject: Any?, tag: Int) {
    if (tag == 1) {
      val results = viewObject as ItemlistResults

      val tags = arrayListOf<String>()
      val fragments = mutableListOf<Fragment>()
      // Titles and fragments are appended in the same order, so tab i shows the fragment for label
      // i. Each label_id is passed as a string argument.
      results.data.label_list.forEach { label_list ->
        val itemltFragment = ItemListFragment()
        itemltFragment.arguments = Bundle()
        itemltFragment.arguments.putString("label_id", label_list.label_id.toString())
        tags.add(label_list.label_name)
        fragments.add(itemltFragment)
      }

      TabPagerHelper().setupFragmentPager(this, tags, fragments, home_tab_layout, mviewpager)

      val loader = ILFactory.getLoader()
      // The category image URL from the response is loaded into the header view with the app-wide
      // loading options.
      loader.loadNet(cate_img, results.data.cate_img, App.loadingOptions)
    }
  }

  companion object Launcher {
    fun start(activity: Context) {
      activity.startActivity(Intent(activity, ServerItemListActivity::class.java))
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_server_item_list)
    localUser = JSONUtil.fromJson(SharedPrefsUtil.getValue("saveLoginUserData", "")!!.toString(), LoginResults.ObjBean::class.java)
    // The store id of the saved user selects which store's item list is requested.
    ApiCalls.getItemListPage(localUser.storeid.toString(), null, this, this)
    nav.setAction(object : CustomTitlebar.ActionListener {
      override fun performAction(view: View) {
        // Both right-side controls share this listener and are told apart by view id: action_right
        // finishes the screen, and iv_nav_right opens the cart.
        when (view.id) {
          R.id.action_right -> {
            finish()
          }
          R.id.iv_nav_right -> {
            startActivity(Intent(this@ServerItemListActivity, BuycaraActivity::class.java))
          }
        }
      }
    })

  }

  fun refreshCartCount() {
    // The badge is hidden when the count is zero. Any other count is shown as text, for example 3
    // shows "3".
    if (MainActivity.buyCarCount == 0) {
      tv_cart_count.visibility = View.GONE
    } else {
      tv_cart_count.visibility = View.VISIBLE
      tv_cart_count.text = MainActivity.buyCarCount.toString()
    }
  }

  // Refreshing on resume picks up count changes made while another screen, such as the cart, was
  // in front.
  override fun onResume() {
    super.onResume()
    refreshCartCount()
  }


}
