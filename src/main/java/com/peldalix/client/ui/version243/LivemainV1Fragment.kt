/*
 * Builds the home screen's fixed sections (a banner, horizontal fashion-guide cards,
 * brand-category rows and a tab pager of suggestion pages) from four network results. initData
 * reads the stored login, and then loadUserInfo sends the requests, passing this fragment as the
 * NetBaseCallBack. Each response arrives in baseCallback, whose integer tag picks which lateinit
 * field to fill and which builder to run. Each section is therefore drawn on its own, in whatever
 * order the replies come back. The builders inflate child views by hand and add them to containers
 * from the synthetic layout import.
 */
package com.peldalix.client.ui.version243

import android.os.Bundle
import android.support.v4.app.Fragment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import cn.droidlover.xdroidmvp.imageloader.ILFactory
import cn.droidlover.xdroidmvp.kit.JSONUtil
import cn.droidlover.xdroidmvp.net.NetBaseCallBack

import com.gyf.immersionbar.ImmersionBar
import com.peldalix.client.App
import com.peldalix.client.R
import com.peldalix.client.adapter.BannerPicAdapter
import com.peldalix.client.adapter.TabLayoutFragmentAdapter
import com.peldalix.client.kit.ActivityLauncher
import com.peldalix.client.kit.SharedPrefsUtil
import com.peldalix.client.kit.VersionUtil
import com.peldalix.client.model.BrandcategoryResults
import com.peldalix.client.model.FashionGuideResults
import com.peldalix.client.model.HomeResults
import com.peldalix.client.model.LoginResults
import com.peldalix.client.model.SuggestionResults
import com.peldalix.client.model.UserInfo
import com.peldalix.client.presenter.ApiCalls
import com.peldalix.client.presenter.GoodsPresenter
import com.peldalix.client.presenter.HomePresenter2
import com.peldalix.client.ui.base.BaseV1Fragment
import com.peldalix.client.ui.goods.GoodsSearchActivity
import com.peldalix.client.ui.maintab.Goodsv1Activity
import kotlinx.android.synthetic.main.livemainv1_frg_layout.*

/*
新主页上方banner等固定item和建议购买tab全部在此fragment内实现(tab是以addview方式添加的)
 */
class LivemainV1Fragment : BaseV1Fragment(), NetBaseCallBack  {
    // These four fields stay uninitialized until the response for their tag arrives, and reading
    // one earlier throws. Only the builder that runs right after the assignment reads it.
    lateinit var homeresults: HomeResults
    lateinit var suggestionresults: SuggestionResults
    lateinit var fashionguideresults: FashionGuideResults
    lateinit var moregoods:List<BrandcategoryResults.ObjBean>
    private var tabAdapter: TabLayoutFragmentAdapter<*>? = null
    private lateinit var localuser:LoginResults.ObjBean
    // Holds one page fragment per suggestion category and is the list handed to the tab adapter,
    // so its order must match the order in which tab headers are added.
    private val fragments = ArrayList<Fragment>()



    override fun getLayoutId(): Int {
        return R.layout.livemainv1_frg_layout
    }



    // Tags 1 and 2 are the ones passed to the suggestion and fashion-guide requests in
    // loadUserInfo. An unknown tag is ignored, and a payload of the wrong type for a known tag
    // throws ClassCastException.
    override fun baseCallback(obj: Any?, tag: Int) {
        when(tag){
            0->{
                homeresults=obj as HomeResults
                initBanner()
            }
            1->{
                suggestionresults=obj as SuggestionResults
                initSuggestionTabs()
            }
            2->{
                fashionguideresults=obj as FashionGuideResults
                showFashionGuide()
            }
            3->{
                moregoods=obj as List<BrandcategoryResults.ObjBean>
                showMoreGoods()
            }
        }
    }

    private fun showMoreGoods() {
        // The section title is hidden when there are no categories, but the row container is still
        // cleared below so that old rows disappear.
        if (moregoods.isEmpty()){
            moregoods_title.visibility=View.GONE
        }else{
            moregoods_title.visibility=View.VISIBLE
        }

        brandtype.removeAllViews()

        moregoods.forEach { date ->

            val inflater2: LayoutInflater = this.layoutInflater!!
            val layoutView2: View = inflater2.inflate(R.layout.livemain_group_four_item_include, null)
            // Row height scales with screen width at 345/1080. On a 1080 px wide screen a row is
            // 345 px, and on a 720 px screen it is 720*345/1080 = 230 px. The multiplication runs
            // first, so integer division drops little.
            layoutView2.layoutParams=ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, App.displayMetrics.widthPixels * 345 / 1080)
            brandtype.addView(layoutView2)
            val entityImage2 = layoutView2.findViewById<View>(R.id.image) as ImageView
            ILFactory.getLoader().loadNet(
                entityImage2,
                date.thumb,
                App.loadingOptions
            )
            //点击事件
            layoutView2.setOnClickListener {view3->

                Goodsv1Activity.start(activity,date.idcategory,date.thumb,date.categoryname)
            }
        }
    }

    private fun showFashionGuide() {
        // On an empty data list the range 0..-1 has no elements, so no cards are added.
        for (i in (0..(fashionguideresults.data.size-1))){
            val inflater2: LayoutInflater = this.layoutInflater!!
            val layoutView2: View = inflater2.inflate(R.layout.fashionguide_layout, null)
            val entityImage2 = layoutView2.findViewById<View>(R.id.imageView) as ImageView
            val article_title = layoutView2.findViewById<View>(R.id.article_title) as TextView
            val summary = layoutView2.findViewById<View>(R.id.summary) as TextView
            ILFactory.getLoader().loadNet(
                entityImage2,
                fashionguideresults.data[i].cover_img,
                App.loadingOptions
            )
            article_title.setText(fashionguideresults.data[i].article_title)
            summary.setText(fashionguideresults.data[i].summary)
            horizontalscrollview_container.addView(layoutView2)
            //点击事件
            layoutView2.setOnClickListener {
                PshareCommentsv1Activity.start3(context,fashionguideresults.data[i].article_id.toString())
            }
        }
    }

    private fun initSuggestionTabs() {
        // Clearing first keeps the page list from growing if suggestions are delivered again.
        fragments.clear()
        for (i in (0..(suggestionresults.obj.size-1))) {
            Log.d("initsuggestion",suggestionresults.obj[i].cateInfo.categoryname)
            val name1=suggestionresults.obj[i].cateInfo.categoryname
            // The tab header is added just before its page, so header i and page i share the same
            // position.
            addTab(name1)
            val fragment2 = Livemainv1itemFragment()
            val args=Bundle()
            args.putParcelable("data",suggestionresults.obj[i])
            fragment2.arguments=args
            fragments.add(fragment2)

        }

        tabAdapter = TabLayoutFragmentAdapter<Fragment>(
            childFragmentManager,
            fragments,
            null
        )


        view_pager.adapter = tabAdapter
        // Keeps up to three pages on each side of the current one alive instead of recreating them
        // on swipe.
        view_pager.setOffscreenPageLimit(3)
        home_tab_layout.setViewPager(view_pager)


    }

    private fun initBanner() {
        //图片的url
        val imgs = ArrayList<String>()
        imgs.clear()
        // Only the first group of home results feeds the banner. The three lists are filled in
        // parallel, so index i in each one describes the same banner item. BannerPicAdapter also
        // receives the raw group.
        for (i in (0..(homeresults.obj[0].size-1))){
            imgs.add(homeresults.obj[0][i].img)
        }
        //跳转的url
        val urls= ArrayList<String>()
        urls.clear()
        for (i in (0..(homeresults.obj[0].size-1))){
            urls.add(homeresults.obj[0][i].url)
        }
        //是否跳转产品详情
        val toviews= ArrayList<Int>()
        toviews.clear()
        for (i in (0..(homeresults.obj[0].size-1))){
            toviews.add(homeresults.obj[0][i].toview)
        }
        viewpager.adapter = BannerPicAdapter(activity, imgs, urls, toviews,homeresults.obj[0])
        viewpager.setLooperPic(true)
        indicator.setViewPager(viewpager)
    }

    override fun initData(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .titleBar(nav)
            .init()
        val userGson = SharedPrefsUtil.getValue("saveLoginUserData","")
        // localuser must be set here before loadUserInfo runs, because that method reads its id
        // and storeid. The stored value is parsed as a JSON login object.
        localuser=JSONUtil.fromJson(userGson!!.toString(), LoginResults.ObjBean::class.java)
        loadUserInfo()
        search_bar.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // Search opens only when the installed version code is above 111072; otherwise the
                // tap does nothing.
                if (VersionUtil.getVersionCode(activity) > 111072){
                    ActivityLauncher.launch(activity,GoodsSearchActivity::class.java)
                }

            }})
    }

    fun loadUserInfo() {
        // Builds App.currentUser from the stored login only when it is absent and keeps an existing
        // one. This means uid can differ from localuser.id, which the suggestion and fashion-guide
        // requests use.
        if (App.currentUser==null){
            App.currentUser=UserInfo(localuser.id,localuser.storeid,localuser.fgViprules,localuser.fgVipgoods)
        }
        val uid=App.currentUser.uid
        HomePresenter2.getHome(uid.toString(),this,this)//首页banner
        ApiCalls.getSuggestion(localuser.storeid,this,this,1)
        ApiCalls.getFashionGuide(localuser.id,localuser.storeid,this,this,2)
        GoodsPresenter.loadBrandCategories(uid.toString(),this)
    }



    // Inflates a tab header with no parent, puts the category name in its title view and hands it
    // to home_tab_layout.
    private fun addTab(name: String) {
        val mTabStripView =
            LayoutInflater.from(activity).inflate(R.layout.base_viewpage_fragment_tab_item, null, false)
        val tv_icon_title = mTabStripView.findViewById<View>(R.id.tab_title) as TextView
        tv_icon_title.text = name
        home_tab_layout.addTabView(mTabStripView)
    }



    override fun onDestroyView() {
        super.onDestroyView()

    }


}
