/*
 * Shows the goods of one category in a screen with a title bar, a cart badge and an optional share
 * button. The start companion packs the category id, image url and title into the Intent. initData
 * puts the title on the bar and forwards the id and image as arguments to a Goodsv1Fragment placed
 * in the container. The left bar icon finishes the screen and the right one opens the cart.
 * onResume refreshes the badge from MainActivity.buyCarCount, and setShareUrl reveals the share
 * icon and points it at a web page.
 */
package com.peldalix.client.ui.maintab

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.peldalix.client.R
import com.peldalix.client.kit.CommonUtils
import com.peldalix.client.ui.WebActivity
import com.peldalix.client.ui.base.Basev1Activity
import com.peldalix.client.widget.CustomTitlebar

class Goodsv1Activity : Basev1Activity() {
    override fun initData(savedInstanceState: Bundle?) {
        CommonUtils.setImmersiveBar(this, findViewById<CustomTitlebar>(R.id.nav))
        findViewById<CustomTitlebar>(R.id.nav).setTilte(intent.getStringExtra("title"))
        findViewById<CustomTitlebar>(R.id.nav).setAction(object : CustomTitlebar.OnActionClickListener {
            override fun performAction(view: View?) {
                // The clicked view's id tells the two title-bar icons apart; any other id is
                // ignored.
                when (view!!.id) {
                    R.id.iv_nav_left -> {
                        finish()
                    }
                    R.id.iv_nav_right -> {
                        startActivity(Intent(this@Goodsv1Activity, BuycaraActivity::class.java))
                    }
                }
            }
        })

        val fragment = Goodsv1Fragment()
        val bundle = Bundle()
        // A missing extra becomes 0 here, so the fragment gets category 0 when this screen is
        // opened without that extra.
        bundle.putInt("idcategory", intent.getIntExtra("idcategory", 0))
        bundle.putString("image", intent.getStringExtra("image"))
        fragment.setArguments(bundle)
        supportFragmentManager.beginTransaction()
                .replace(R.id.container, fragment)
                .commit()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_goodsv1_layout
    }

    fun refreshCartCount() {
        // Zero hides the badge, and any other count is shown as its number.
        if (MainActivity.buyCarCount == 0) {
            findViewById<TextView>(R.id.tv_cart_count).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tv_cart_count).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_cart_count).setText(MainActivity.buyCarCount.toString())
        }
    }

    override fun onResume() {
        super.onResume()
        refreshCartCount()
    }

    /**
     * Each call makes the share icon visible and replaces its click listener, so the latest url is
     * the one opened.
     */
    fun setShareUrl(url: String){
        CommonUtils.setViewVisible(findViewById<ImageView>(R.id.share_url),true)
        findViewById<ImageView>(R.id.share_url).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                WebActivity.start(this@Goodsv1Activity, url, "分享")
            }
        })
    }

    companion object {
        /**
         * These extra keys must match the ones initData reads back: idcategory, image and title.
         */
        fun start(activity: Context, idcategory: Int, url: String, title: String) {
            activity.startActivity(Intent(activity, Goodsv1Activity::class.java)
                    .putExtra("idcategory", idcategory)
                    .putExtra("image", url)
                    .putExtra("title", title)
            )
        }
    }
}
