/*
 * Shows live streams as a tab strip over a ViewPager, with one tab per category stored in the
 * local database. initData registers with EventBus and then posts a RefreshliveBean, so this same
 * fragment receives it in onEventMainThread. That handler reloads rows through LitePal and calls
 * updateTabs, which rebuilds tabTitles and the fragments array in parallel. Pull-to-refresh posts
 * the same event, and onDestroy unregisters. Child pages get categoryProvider, which hands them
 * this fragment's current categoryId.
 */
package com.peldalix.client.ui.liveplay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XLazyFragment;

import com.peldalix.client.R;
import com.peldalix.client.adapter.TabLayoutFragmentaAdapter;
import com.peldalix.client.kit.CommonUtils;
import com.peldalix.client.model.GoodsCategoryResults;
import com.peldalix.client.model.GoodsCategoryResults.TabTopTitle;
import com.peldalix.client.model.LiveListResults;
import com.peldalix.client.model.RefreshliveBean;
import com.peldalix.client.ui.base.BaseListFragment;
import com.peldalix.client.widget.CustomTitlebar;
import com.peldalix.client.widget.customviewpager.TranslatePageTransformer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

/**
 * Display feature's live list of the app.
 */
public class LiveMorehomeFragment extends XLazyFragment implements TabLayout.OnTabSelectedListener {


    @BindView(R.id.empty_rl_layout)
    RelativeLayout emptyRlLayout;

    @BindView(cn.droidlover.xdroidmvp.R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.goods_tab_layout)
    TabLayout tabLayout;

    @BindView(R.id.vp_goods)
    ViewPager viewPager;
    @BindView(R.id.empty_iv_icon)
    ImageView emptyIvIcon;
    @BindView(R.id.empty_tv_msg)
    TextView emptyTvMsg;

    TabLayoutFragmentaAdapter tabAdapter;
    protected InputMethodManager inputMethodManager;

    private int pageIndex;
    private String categoryId = "";
    /**
     * Pages keyed by pageIndex, whose entries line up with tabTitles. The adapter receives this
     * same instance, so clearing and refilling it changes what the pager shows.
     */
    private SparseArray<BaseListFragment> fragments = new SparseArray<>();
    List<GoodsCategoryResults.TabTopTitle> tabTitles = new ArrayList<>();
    private int selectedPosition = 0;
    List<LiveListResults.LiveData> allLiveData =  new ArrayList<>();
    List<LiveListResults.LiveData> categoryLiveData =  new ArrayList<>();

    @BindView(R.id.nav)
    CustomTitlebar nav;

    /**
     * Passed to every child page so that each one reads categoryId at the moment it needs it
     * rather than copying it.
     */
    LiveMoreActivity.KeywordProvider categoryProvider = new LiveMoreActivity.KeywordProvider() {
        @Override
        public String getKeyword() {
            return categoryId;
        }
    };
    /**
     * Scans every tab and moves the pager to each index whose category id matches. With duplicates
     * the last match wins, and with no match the pager stays where it is.
     */
    public void selectTabByCategory(int showidcategory) {
        Log.d("JS调用了Android的hello方法", showidcategory + "==showidcategory" +"@tabTitles.size()=="+tabTitles.size() );
        for (int i=0;i<tabTitles.size();i++){
            Log.d("JS调用了Android的hello方法", showidcategory + "==showidcategory" +"@tabTitles.get(i).getIdcategory()=="+tabTitles.get(i).getIdcategory() );
           if( tabTitles.get(i).getIdcategory() == showidcategory){
               Log.d("JS调用了Android的hello方法", showidcategory + "==category" );
                viewPager.setCurrentItem(i);}
        }
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        CommonUtils.setImmersiveBar(getActivity(),nav);
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        setupSwipeRefresh(); //动画效果
        // Registration must come before the post on the next line, or this fragment would miss its
        // own first refresh event.
        EventBus.getDefault().register(this);
        EventBus.getDefault().post(new RefreshliveBean());
        nav.setAction(new CustomTitlebar.ActionListener() {
            @Override
            public void performAction(View v) {
                startActivity(new Intent(getActivity(), LiveMoreActivity.class));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public int getLayoutId() {
        return R.layout.frag_live_more;
    }

    @Override
    public Object newP() {
        return null;
    }


    /**
     * 更新tabs
     *
     * @throws Exception
     */
    private void updateTabs() throws Exception {//有几个更新数据就执行
        // Builds the tab set as "全部" first, then one tab per category row, then an optional
        // trailer tab. It skips the rebuild when the number of pages already matches. For example,
        // with the trailer tab and 3 categories there are 1+3+1=5 pages, 5-2=3 equals the category
        // count, so it returns.
        swipeRefreshLayout.setRefreshing(false);
        boolean showTrailerTab = hasTrailerTab();
        if (showTrailerTab) { //判断是否有直播预告  有预告加+2 包括页面底下显示的
            if (tabAdapter != null && categoryLiveData.size() == fragments.size() - 2) {
                return;//返回
            }
        } else {
            if (tabAdapter != null && categoryLiveData.size() == fragments.size() - 1) {//第一个是综合没算item数量
                return;
            }
        }
        // On a rebuild, the pager is first reset to page 0 so that its position stays within the
        // new page count.
        if (tabAdapter != null) {
            try {
                viewPager.setCurrentItem(0);
            } catch (Exception ex) {
                showEmptyState(true);
            }
        }
        showEmptyState(false);
        tabTitles.clear();
        TabTopTitle tabTopTitle = new TabTopTitle();
        tabTopTitle.setCategoryname("全部");
        tabTopTitle.setIdcategory(0);
        tabTitles.add(tabTopTitle);
        int len = categoryLiveData.size();//分类里的数据
        for (int i = 0; i < len; i++) {
            tabTopTitle = new TabTopTitle();
            tabTopTitle.setCategoryname(categoryLiveData.get(i).getCategory_name());
            // A non-numeric category id throws NumberFormatException here; the exception
            // propagates to onEventMainThread, which only prints it.
            tabTopTitle.setIdcategory(Integer.parseInt(categoryLiveData.get(i).getCategory_id()));
            tabTitles.add(tabTopTitle);
        }
        fragments.clear();
        // pageIndex is never reset, so after a rebuild the keys continue from the previous total,
        // while fragments.clear() empties the entries.
        fragments.put(pageIndex++, LiveMoreFragment.newInstance(null, categoryProvider));

        for (int i = 0, size = categoryLiveData.size(); i < size; i++) {//分类的数据
            LiveMoreFragment fragment = LiveMoreFragment.newInstance(categoryLiveData.get(i).getCategory_id(), categoryProvider);
            fragments.put(pageIndex++, fragment);
        }

        if (showTrailerTab) {
            tabTopTitle = new TabTopTitle();
            tabTopTitle.setCategoryname("直播预告");
            // The trailer tab's id is one past the category count, for example 4 when there are 3
            // categories.
            tabTopTitle.setIdcategory(categoryLiveData.size() + 1);
            tabTitles.add(tabTopTitle);
            LiveMoretrailerFragment fragment = LiveMoretrailerFragment.newInstance(null, categoryProvider);//加载预告的界面
            fragments.put(pageIndex++, fragment);
        }
        // The adapter, transformer and tab listener are set up only once; later rebuilds just
        // notify the adapter about the refilled lists.
        if (tabAdapter == null) {//adaper适配器显示界面
            tabAdapter = new TabLayoutFragmentaAdapter<>(getChildFragmentManager(), fragments, tabTitles);
            viewPager.setPageTransformer(true, new TranslatePageTransformer());//翻译效果
            viewPager.setAdapter(tabAdapter);//设置适配器
            // Keeps all pages alive, for example 2+3=5 for three categories, so switching tabs
            // does not recreate them.
            viewPager.setOffscreenPageLimit(2+categoryLiveData.size());//设置个画面
            tabLayout.setupWithViewPager(viewPager);
            tabLayout.setOnTabSelectedListener(this);
        } else {
            tabAdapter.notifyDataSetChanged();
        }
    }

    private boolean hasTrailerTab() {
        return LivemainFragment.hasLiveTrailer;
    }


    /**
     * Pull-to-refresh is enabled only in the empty state; while tabs are shown, swiping does not
     * trigger a reload.
     */
    private void showEmptyState(boolean showEmptyState) {
        if (showEmptyState) {
            tabLayout.setVisibility(View.GONE);
            emptyIvIcon.setVisibility(View.VISIBLE);
            emptyIvIcon.setImageResource(R.drawable.ic_loading_failed);
            emptyIvIcon.setVisibility(View.VISIBLE);
            emptyTvMsg.setVisibility(View.VISIBLE);
            emptyTvMsg.setText("亲，暂时没有开直播哦！");
            swipeRefreshLayout.setEnabled(true);
        } else {
            tabLayout.setVisibility(View.VISIBLE);
            emptyIvIcon.setVisibility(View.GONE);
            emptyTvMsg.setVisibility(View.GONE);
            swipeRefreshLayout.setEnabled(false);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // selectedPosition is recorded here and then the pager is moved to the tapped tab.
        selectedPosition = tab.getPosition();
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshliveBean bean) {
        allLiveData = LitePal.findAll(LiveListResults.LiveData.class);
        // The query groups by category_id and orders by id, so it yields one row per category in
        // id order; these rows supply the tab names and ids.
        categoryLiveData = LitePal.where("id>0 group by category_id order by id").find(LiveListResults.LiveData.class);
        try {
            updateTabs();//分类显示直播页面的底下
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData so the bus stops delivering events to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 设置下拉刷新
     */
    public void setupSwipeRefresh() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setColorSchemeResources(//顶部插入一个滚动的动画效果的刷新栏 颜色控制
                    android.R.color.holo_blue_light, android.R.color.holo_red_light,
                    android.R.color.holo_orange_light, android.R.color.holo_green_light);
            //设置在刷新时,触发的监听函数
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                      // Refreshing goes back through EventBus, so a swipe follows the same reload
                      // path as the initial load.
                      EventBus.getDefault().post(new RefreshliveBean());
                }
            });
        }
    }
}
