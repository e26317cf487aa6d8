/*
 * Shows one exchange order by placing a single MyScoreFragment in SCORE_ORDER_DETAIL mode into
 * R.id.container. The fragment receives the "order_sn" extra, which the Launcher companion sets
 * from its actId argument.
 */
package com.peldalix.client.ui.score

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.peldalix.client.R
import com.peldalix.client.kit.CommonUtils
import com.peldalix.client.ui.base.Basev1Activity
import com.peldalix.client.widget.CustomTitlebar

import kotlinx.android.synthetic.main.activity_my_score_detail.*

class MyScoreDetailActivity : Basev1Activity() {


    override fun initData(savedInstanceState: Bundle?) {
        CommonUtils.setImmersiveBar(this, nav)
        nav.setAction(object: CustomTitlebar.OnActionClickListener {
            override fun performAction(v: View?) {
                finish()
            }
        })
        var mMyScoreFragment = MyScoreFragment()
        val bundle = Bundle()
        bundle.putInt("state", MyScoreFragment.SCORE_ORDER_DETAIL)
        // Passes the order number on to the fragment, which reads it in requestData. If the extra
        // is absent, a null string is stored.
        bundle.putString("order_sn", intent.getStringExtra("order_sn"))
        mMyScoreFragment.arguments = bundle
        // Uses replace instead of add, so any fragment already in the container is swapped out
        // rather than stacked under the new one.
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.container, mMyScoreFragment)
        }.commit()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_my_score_detail
    }

    companion object Launcher {
        fun start(activity: Activity, actId: String) {
            activity.startActivity(Intent(activity, MyScoreDetailActivity::class.java)
                    .putExtra("order_sn", actId))
        }
    }
}
