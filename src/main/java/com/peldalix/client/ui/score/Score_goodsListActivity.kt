/*
 * Hosts Score_goodsListFragment for a single score activity. The ActScoresBean parcel from the
 * launch intent is forwarded unchanged as the fragment's "ActScoresBean" argument. The activity
 * also sets a dark-font status bar laid out around nav and closes only when the left nav icon is
 * tapped.
 */
package com.peldalix.client.ui.score

import android.os.Bundle
import android.view.View

import android.support.v7.app.AppCompatActivity

import com.gyf.immersionbar.ImmersionBar
import com.peldalix.client.R
import com.peldalix.client.model.UserScoreResults
import com.peldalix.client.widget.CustomTitlebar

import kotlinx.android.synthetic.main.activity_score_goods_list.*

class Score_goodsListActivity : AppCompatActivity() {

    companion object GoodsListCompanion {
        /**
         * Stored in the companion, so it is shared by every instance and overwritten on each
         * onCreate.
         */
        private var actId:String = ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_score_goods_list)


        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .titleBar(nav)
                .init()
        val bean = this.intent.getParcelableExtra<UserScoreResults.DataBean.ActScoresBean>("ActScoresBean")
        actId = bean.act_id.toString()
        val fragemt = Score_goodsListFragment()
        val bundle = Bundle()
        bundle.putParcelable("ActScoresBean",bean)
        fragemt.arguments = bundle
        val str = this.intent.getParcelableExtra<UserScoreResults.DataBean.ActScoresBean>("ActScoresBean").toString()
        println(str)
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        // The container id comes from another module's R class.
        fragmentTransaction.replace(com.tencent.qcloud.timchat.R.id.container, fragemt).commit()




        nav.setAction(object : CustomTitlebar.ActionListener{
            override fun performAction(view: View) {
                // Other title bar actions are ignored.
                if(view == iv_nav_left){
                    finish()
                }
            }

        })

    }


}
