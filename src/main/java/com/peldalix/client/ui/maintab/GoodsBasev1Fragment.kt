/*
 * Hosts the goods tab: a title bar whose action opens the cart screen, a search bar, and a child
 * GoodslabelFragment that fills the container. initData sets up the immersive bar, installs the
 * child fragment and wires the clicks. onResume refreshes the cart badge from the shared
 * MainActivity.buyCarCount, so counts changed on other screens show when the tab comes back.
 */
package com.peldalix.client.ui.maintab

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.peldalix.client.R
import com.peldalix.client.kit.ActivityLauncher
import com.peldalix.client.kit.CommonUtils
import com.peldalix.client.kit.VersionUtil
import com.peldalix.client.ui.base.BaseV1Fragment
import com.peldalix.client.ui.goods.GoodsSearchActivity
import com.peldalix.client.widget.CustomTitlebar

class GoodsBasev1Fragment: BaseV1Fragment() {
    override fun getLayoutId(): Int {
        return R.layout.frag_goodbasev1_layout
    }
    override fun initData(savedInstanceState: Bundle?) {
        CommonUtils.setImmersiveBar(activity, view!!.findViewById<CustomTitlebar>(R.id.nav))
        // replace rather than add, so running initData again still leaves a single child list in
        // the container.
        childFragmentManager.beginTransaction()
                .replace(R.id.container, GoodslabelFragment())
                .commit()

        view!!.findViewById<CustomTitlebar>(R.id.nav).setAction(object : CustomTitlebar.OnActionClickListener {
            override fun performAction(view: View?) {
                startActivity(Intent(activity, BuycaraActivity::class.java))
            }
        })
        view!!.findViewById<RelativeLayout>(R.id.search_bar).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // Search opens only when the installed version code is above 111072; at lower
                // codes the tap does nothing.
                if (VersionUtil.getVersionCode(activity) > 111072) {
                    ActivityLauncher.launch(activity, GoodsSearchActivity::class.java)
                }
            }
        })
    }

    fun refreshCartCount() {
        // A zero count hides the badge, and any other value, negatives included, is shown as its
        // number.
        if (MainActivity.buyCarCount == 0) {
            view!!.findViewById<TextView>(R.id.tv_cart_count).visibility = View.GONE
        } else {
            view!!.findViewById<TextView>(R.id.tv_cart_count).visibility = View.VISIBLE
            view!!.findViewById<TextView>(R.id.tv_cart_count).setText(MainActivity.buyCarCount.toString())
        }
    }

    override fun onResume() {
        super.onResume()
        refreshCartCount()
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
