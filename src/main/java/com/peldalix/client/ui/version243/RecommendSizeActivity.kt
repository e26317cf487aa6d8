/*
 * Screen with two tabs, each holding a RecommendSizev1Fragment. start() puts record_id into the
 * intent. onCreate gives both fragments that id, with type "0" for the first tab and "1" for the
 * second. TabPagerHelper then binds the tab strip and view pager. The title bar action closes the
 * screen.
 */
package com.peldalix.client.ui.version243

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.support.v7.app.AppCompatActivity
import android.util.Log
import android.view.View

import com.peldalix.client.R
import com.peldalix.client.kit.TabPagerHelper
import com.peldalix.client.widget.CustomTitlebar
import com.peldalix.client.widget.PagerSlidingTabStrip

class RecommendSizeActivity:AppCompatActivity(){
    companion object {
        /**
         * Opening the screen any other way leaves record_id unset, and onCreate then reads the
         * default 0.
         */
        fun start(context:Context, record_id:Int){
            context.startActivity(Intent(context,RecommendSizeActivity::class.java).putExtra("record_id",record_id))
        }

    }
    private var tag="RecommendSize"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recommend_size)
        // Titles pair by position with the fragment list, so the first title labels the type "0"
        // page.
        var title= mutableListOf<String>("日间内衣配码表","夜间内衣配码表")
        Log.d(tag,"record_id=="+intent.getIntExtra("record_id",0))
        var fragment1=RecommendSizev1Fragment()
        fragment1.arguments=Bundle()
        fragment1.arguments!!.putInt("record_id",intent.getIntExtra("record_id",0))
        // Type is stored as a String because RecommendSizev1Fragment reads it with getString.
        fragment1.arguments!!.putString("type","0")


        var fragment2=RecommendSizev1Fragment()
        fragment2.arguments=Bundle()
        fragment2.arguments!!.putInt("record_id",intent.getIntExtra("record_id",0))
        fragment2.arguments!!.putString("type","1")

        var list:ArrayList<Fragment> = ArrayList()
        list.add(fragment1)
        list.add(fragment2)
        // The title list and the fragment list must be the same length and in the same order.
        TabPagerHelper().setupFragmentPager(this, title,list,findViewById<PagerSlidingTabStrip>(R.id.home_tab_layout), findViewById<ViewPager>(R.id.viewpager))
        findViewById<CustomTitlebar>(R.id.nav).setAction(object :CustomTitlebar.ActionListener{
            override fun performAction(view: View) {
                finish()
            }
        })
    }
}
