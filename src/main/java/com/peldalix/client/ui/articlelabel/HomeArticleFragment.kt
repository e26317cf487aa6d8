/*
 * Builds the home screen: a picture banner above swipeable category tabs, each tab holding its own
 * category list fragment. initData sets the loading view, reads the saved user while setting up
 * the title bar, and then sends two requests. Both replies come back through baseCallback, which
 * builds either the banner or the tabs. Each category yields a tab view and an
 * ArticleLabelFragment at the same index, so the pager position maps straight to a category. The
 * title bar action opens the search screen for the category that is currently shown.
 */
package com.peldalix.client.ui.articlelabel

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import cn.droidlover.xdroidmvp.kit.JSONUtil
import cn.droidlover.xdroidmvp.net.NetBaseCallBack

import com.peldalix.client.R
import com.peldalix.client.adapter.BannerPicAdapter
import com.peldalix.client.adapter.TabLayoutFragmentAdapter
import com.peldalix.client.kit.CommonUtils
import com.peldalix.client.kit.SharedPrefsUtil
import com.peldalix.client.model.CarouselResults
import com.peldalix.client.model.CateListResults
import com.peldalix.client.model.LoginResults
import com.peldalix.client.presenter.ApiCalls
import com.peldalix.client.ui.base.BaseV1Fragment
import com.peldalix.client.ui.share.PshareSearchActivity
import com.peldalix.client.widget.CustomTitlebar

import kotlinx.android.synthetic.main.homearticlefrag_layout.*

class HomeArticleFragment : BaseV1Fragment(), NetBaseCallBack {

    // Assigned in initTitleBar, which must run before loadHomeData reads it or the lateinit access
    // throws.
    private lateinit var userInfo: LoginResults.ObjBean
    private lateinit var carousel: CarouselResults
    // Stays null until the category reply arrives, so the title bar action does nothing before
    // then.
    private var cateList: CateListResults? = null

    // The tag selects the cast: tag 1 is handled as a carousel and tag 2 as a category list. The
    // content view is shown after either reply, whichever comes first.
    override fun baseCallback(obj: Any?, tag: Int) {
        when (tag) {
            1 -> {
                carousel = obj as CarouselResults; initBanner()
            }
            2 -> {
                cateList = obj as CateListResults; initTabs()
            }
        }
        contentLayoutHome.showContent()
    }

    private var tabAdapter: TabLayoutFragmentAdapter<*>? = null
    private val fragments = arrayListOf<Fragment>()

    private fun initTabs() {
        // Clearing the list keeps a rebuild from adding the old pages again.
        fragments.clear()
        // Indices run from 0 to size-1, so three categories give pages 0, 1 and 2. An empty list
        // gives the range 0..-1, and no tabs are created.
        for (x in 0..(cateList!!.data.size - 1)) {
            Log.d("initlabel", x.toString())
            addTab(cateList!!.data[x].cate_title)
            val fragment = ArticleLabelFragment()
            val bundle = Bundle()
            bundle.putInt("cate_id", cateList!!.data[x].cate_id)
            fragment.arguments = bundle
            fragments.add(fragment)
        }
        tabAdapter = TabLayoutFragmentAdapter(childFragmentManager, fragments, null)
        mviewpager.adapter = tabAdapter
        // The pager is linked to the tab layout only after its adapter is set.
        home_tab_layout.setViewPager(mviewpager)
    }

    private fun addTab(title: String) {
        val tab = LayoutInflater.from(activity).inflate(R.layout.base_viewpage_fragment_tab_item, null, false)
        val newsTitleTv = tab.findViewById(R.id.tab_title) as TextView
        newsTitleTv.text = title
        home_tab_layout.addTabView(tab)
    }

    private fun initBanner() {
        // The array has one slot for each carousel entry, and every slot is filled in order with
        // that entry's cruselpic.
        val picList = arrayOfNulls<String>(carousel.data.size)
        for (i in picList.indices) {
            picList[i] = carousel.data[i].cruselpic
        }
        viewpager.adapter = BannerPicAdapter(activity, picList.toList())
        viewpager.setLooperPic(true)
        indicator.setViewPager(viewpager)
    }

    override fun getLayoutId(): Int {
        return R.layout.homearticlefrag_layout
    }

    override fun initData(savedInstanceState: Bundle?) {
        if (contentLayoutHome != null){
            contentLayoutHome.setLoadingView(View.inflate(activity, R.layout.view_loading, null))

        }
        // This order matters because initTitleBar sets userInfo, and loadHomeData reads it.
        initTitleBar()
        loadHomeData()
    }


    private fun initTitleBar() {
        val tempUser = SharedPrefsUtil.getValue("saveLoginUserData", "")
        userInfo = JSONUtil.fromJson(tempUser!!.toString(), LoginResults.ObjBean::class.java)
        CommonUtils.setImmersiveBar(activity, nav)
        nav.setAction(object : CustomTitlebar.ActionListener {
            override fun performAction(view: View) {
                cateList?.let {
                    // The current pager index picks the category because pages were built in the
                    // same order as cateList.data.
                    startActivity(Intent(activity, PshareSearchActivity::class.java).putExtra("cate_id", it.data[mviewpager.currentItem].cate_id))
                }
            }
        })
    }

    private fun loadHomeData() {
        // The two requests are sent one after the other without waiting, so the banner and the
        // tabs can be filled in either order.
        ApiCalls.getCarousel(userInfo.id, userInfo.storeid, this, this as NetBaseCallBack)
        ApiCalls.getCateList(userInfo.id, userInfo.storeid, this, this as NetBaseCallBack)
    }
}
