/*
 * Shows the live home screen: a banner header above an expandable list built from four network
 * replies, with saved copies used when a reply cannot be handled. initData and pull-to-refresh
 * both call loadData, which starts four requests, and each reply arrives in baseCallback under its
 * own code. Replies are counted in responseCount, and once the set is complete renderHome builds
 * the banner, picks the live entries, creates the list adapter and saves the results to shared
 * preferences and LitePal. refreshInFlight keeps a second pull from starting a new load until the
 * current one has finished or failed. EventBus RefreshBean events turn banner looping on or off.
 */
package com.peldalix.client.ui.liveplay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.JSONUtil;
import cn.droidlover.xdroidmvp.net.NetError;

import com.peldalix.client.R;
import com.peldalix.client.adapter.BannerPicAdapter;
import com.peldalix.client.adapter.LivemainaAdapter;
import com.peldalix.client.presenter.GoodsPresenter;
import com.peldalix.client.presenter.HomePresenter2;
import com.peldalix.client.kit.StringFilter;
import com.peldalix.client.kit.CommonUtils;
import com.peldalix.client.kit.SharedPrefsUtil;
import com.peldalix.client.model.GoodsListResults;
import com.peldalix.client.model.HomeResults;
import com.peldalix.client.model.LiveListResults;
import com.peldalix.client.model.LiveMoreResults;
import com.peldalix.client.model.LoginResults;
import com.peldalix.client.model.busbean.RefreshBean;
import com.peldalix.client.ui.base.BaseFragment;
import com.peldalix.client.widget.SwipeRefreshLayout;
import com.peldalix.client.widget.XStateController;
import com.peldalix.client.widget.superbanner.CircleIndicator;
import com.peldalix.client.widget.superbanner.LoopViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

public class LivemainFragment extends BaseFragment {

    @BindView(R.id.empty_iv_icon)
    ImageView emptyIvIcon;
    @BindView(R.id.empty_tv_msg)
    TextView emptyTvMsg;
    @BindView(R.id.elv_data)
    ExpandableListView elvData;
    @BindView(cn.droidlover.xdroidmvp.R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.contentLayout_home)
    XStateController contentLayoutHome;

    private RelativeLayout headerLayout;// 头部
    private LoopViewPager bannerPager;
    private CircleIndicator bannerIndicator;

    private LoginResults.ObjBean loginUser;

    /**
     * Counts the replies received since the last loadData or renderHome; rendering starts when it
     * reaches 4.
     */
    int responseCount = 0;
    /**
     * The three result fields start as empty objects, not null, so the all-null test in
     * baseCallback only passes if replies set them to null.
     */
    HomeResults homeResults = new HomeResults();
    LiveListResults liveListResults = new LiveListResults();
    LiveMoreResults liveMoreResults = new LiveMoreResults();
    List<LiveListResults.LiveData> categoryEightLives;
    List<LiveListResults.LiveData> categoryNineLives;
    List<GoodsListResults.ObjBean.GoodlistBean> moreGoods;
    /**
     * Static, so one value is shared by every instance; renderHome sets it to whether trailer data
     * is left after trimming.
     */
    public static boolean hasLiveTrailer = false;
    /**
     * Set when a pull starts a load and cleared when rendering finishes or the error path runs.
     */
    boolean refreshInFlight = false;

    private LivemainaAdapter liveAdapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The saved login JSON supplies the store id that loadData sends with the goods request.
        loginUser = JSONUtil.fromJson(SharedPrefsUtil.getValue("saveLoginUserData", "").toString(), LoginResults.ObjBean.class);
        EventBus.getDefault().register(this);
        initSwipeRefresh();
        getSwipeRefreshLayout().setRefreshing(true);
        // The first call is this class's showLoading, which puts the loading view in the state
        // controller and returns it; the second call is the controller's own showLoading, which
        // displays that view.
        showLoading().showLoading();
        loadData();
    }

    @Override
    public int getLayoutId() {
        // The banner header is inflated whenever the layout id is requested, so bannerPager and
        // bannerIndicator are set for renderHome and onEventMainThread.
        headerLayout = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.header_home_expandable_listview_layout, null);
        bannerPager = headerLayout.findViewById(R.id.bannerPager);
        bannerIndicator = headerLayout.findViewById(R.id.bannerIndicator);
        return R.layout.fragment_home;
    }

    @Override
    public Object newP() {
        return null;
    }

    protected void loadData() {
        // Resets the count before the requests start, so replies from an earlier round do not
        // count toward this one.
        responseCount = 0;
        HomePresenter2.loadHome(this);
        HomePresenter2.loadLiveListForFragment(this);
        HomePresenter2.loadLiveMore(this);
        GoodsPresenter.loadGoodsWithCallback(loginUser.getStoreid(), 17, this);

    }

    @Override
    public void baseCallback(Object data, int code) {
        super.baseCallback(data, code);
        try {
            // Each reply shows the list and hides the empty views, even before all four replies
            // have arrived.
            showList();
            switch (code) {
                case 0:
                    responseCount++;
                    homeResults = (HomeResults) data;
                    break;
                case 1:
                    responseCount++;
                    liveListResults = (LiveListResults) data;
                    break;
                case 2:
                    responseCount++;
                    liveMoreResults = (LiveMoreResults) data;
                    break;
                case 3:
                case 100:
                    responseCount++;
                    // Only the goods reply is checked for NetError; a failed goods request answers
                    // with code 100. An error still counts toward the four, and moreGoods keeps its
                    // previous value.
                    if (data instanceof NetError) {
                        CommonUtils.showToast(((NetError) data).getMessage());
                    } else {
                        moreGoods = (List) data;
                    }
                    break;
            }

            // The counter does not record which codes have arrived, so any four replies start
            // rendering, whatever their order and even with repeats. For example, replies 2, 0, 3
            // and 1 render on the last one.
            if ((responseCount == 4) || (homeResults == null && liveListResults == null && liveMoreResults == null)) {
                // Clearing the flag here lets the next pull start a new load.
                refreshInFlight = false;
                showContent();
                if (getSwipeRefreshLayout().isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                renderHome();
            }
        } catch (Exception e) {
            String home = SharedPrefsUtil.getValue("HomeResults", "");
            String live = SharedPrefsUtil.getValue("LiveListResults", "");
            String goods = SharedPrefsUtil.getValue("moregoods", "");

            // The saved copies are used only if both the home and live strings are non-empty. The
            // goods string is parsed whether or not it is empty, and liveMoreResults keeps its
            // current value because it is never saved.
            if (StringFilter.nullToEmpty(home).length() != 0 && StringFilter.nullToEmpty(live).length() != 0) {
                homeResults = JSONUtil.fromJson(home, HomeResults.class);
                liveListResults = JSONUtil.fromJson(live, LiveListResults.class);
                moreGoods = JSONUtil.listfromJson(goods, GoodsListResults.ObjBean.GoodlistBean.class);
                refreshInFlight = false;
                showContent();
                if (swipeRefreshLayout != null) {
                    if (getSwipeRefreshLayout().isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    renderHome();
                }
            } else {
                refreshInFlight = false;
                if (swipeRefreshLayout != null && getSwipeRefreshLayout().isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // With no saved copy, the list is hidden and the empty view shows the network
                // message.
                showEmpty(getString(R.string.network_anomalies));
            }
        }
    }

    private void renderHome() {
        // Also resets the count here so that the next round starts from zero.
        responseCount = 0;

        // New lists on each render, so filterCategoryLive starts from empty and entries from an
        // earlier render are not carried over.
        categoryEightLives = new ArrayList<>();
        categoryNineLives = new ArrayList<>();

        // obj.get(0) is the banner list. The three lists below are built in step from it, so index
        // i in img, url and toview all describe the same banner.
        List<String> img = new ArrayList<>();
        img.clear();
        for (int i = 0; i < ((List) homeResults.getObj().get(0)).size(); i++) {
            img.add(((HomeResults.HeadImageBean) ((List) homeResults.getObj().get(0)).get(i)).getImg());
        }
        List<String> url = new ArrayList<>();
        url.clear();
        for (int i = 0; i < ((List) homeResults.getObj().get(0)).size(); i++) {
            url.add(((HomeResults.HeadImageBean) ((List) homeResults.getObj().get(0)).get(i)).getUrl());
        }
        List<Integer> toview = new ArrayList<>();
        toview.clear();
        for (int i = 0; i < ((List) homeResults.getObj().get(0)).size(); i++) {
            toview.add(((HomeResults.HeadImageBean) ((List) homeResults.getObj().get(0)).get(i)).getToview());
        }
        bannerPager.setAdapter(new BannerPicAdapter(context,img,url,toview,(List) homeResults.getObj().get(0)));
        bannerPager.setLooperPic(true);
        bannerIndicator.setViewPager(bannerPager);

        // Removing the header before adding it keeps repeated renders from stacking several copies
        // of the banner.
        elvData.removeHeaderView(headerLayout);
        elvData.addHeaderView(headerLayout);

        int j = 0;
        List<LiveListResults.LiveData> saveLiveList = new ArrayList<>();
        // With no trailer data, up to four ordinary live entries are shown; with a trailer, three
        // are shown plus one trailer.
        if (liveMoreResults == null ||
                liveMoreResults.getData() == null || liveMoreResults.getData().size() == 0) {
            for (LiveListResults.LiveData liveData : liveListResults.getData()) {
                // filterCategoryLive runs first on every entry, so entries in categories 8 and 9
                // are collected from the whole list, and j counts only the other entries. Example
                // with categories [1,8,2,3,9,4,5]: 8 and 9 go to their lists, and entries 1, 2, 3
                // and 4 are kept.
                if (!filterCategoryLive(liveData) && ++j <= 4) {
                    saveLiveList.add(liveData);
                }
            }
        } else {
            for (LiveListResults.LiveData liveData : liveListResults.getData()) {
                if (!filterCategoryLive(liveData) && ++j <= 3) {
                    saveLiveList.add(liveData);
                }
            }
            // Cuts the trailer data down to its first item; the adapter and hasLiveTrailer both
            // see the shorter list.
            List<LiveMoreResults.LivetrailerBean> moreLiveList = liveMoreResults.getData().subList(0, 1);
            liveMoreResults.setData(moreLiveList);
        }
        // The old adapter's timers are cancelled before it is replaced.
        if (liveAdapter != null) liveAdapter.cancelTimers();
        liveAdapter = new LivemainaAdapter(context, homeResults.getObj(),
                saveLiveList, liveMoreResults == null ? null : liveMoreResults.getData(),
                categoryEightLives, categoryNineLives, moreGoods);

        if (liveMoreResults != null && liveMoreResults.getData() != null && liveMoreResults.getData().size() > 0) {
            hasLiveTrailer = true;
        } else {
            hasLiveTrailer = false;
        }

        // Deletes every stored LiveData row and then stores the current list, so the table holds
        // only the latest response.
        LitePal.deleteAll(LiveListResults.LiveData.class);
        for (LiveListResults.LiveData liveData : liveListResults.getData()) {
            if (!liveData.isSaved()) {
                liveData.save();
            }
        }

        elvData.setAdapter(liveAdapter);
        elvData.setGroupIndicator(null);// 很重要
        // getCount includes the header added above, so one is subtracted to get the groups to
        // expand.
        int count = elvData.getCount() - 1;
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                // 显示全部
                elvData.expandGroup(i);
            }
            elvData.setSelection(0);
        }

        //设置分组点击事件，返回true不可收缩，返回false可收缩
        elvData.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });

        // These keys are the same ones the catch block in baseCallback reads back; they are
        // written only after a full render.
        SharedPrefsUtil.putValue("HomeResults", JSONUtil.toJSON(homeResults));
        SharedPrefsUtil.putValue("LiveListResults", JSONUtil.toJSON(liveListResults));
        SharedPrefsUtil.putValue("moregoods", JSONUtil.toJSON(moreGoods));
    }

    /**
     * Returns true and moves the entry into its category list when its category id is "8" or "9";
     * returns false for any other id, and the caller then counts the entry.
     */
    private boolean filterCategoryLive(LiveListResults.LiveData liveData) {
        if (liveData.getCategory_id().equals("8")) {
            if (categoryEightLives == null) {
                categoryEightLives = new ArrayList<>();
            }
            categoryEightLives.add(liveData);
            return true;
        } else if (liveData.getCategory_id().equals("9")) {
            if (categoryNineLives == null) {
                categoryNineLives = new ArrayList<>();
            }
            categoryNineLives.add(liveData);
            return true;
        }
        return false;
    }

    @Override
    public android.support.v4.widget.SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    /**
     * Returns the controller, or null when the view is not bound, so the caller in initData can
     * also display the loading view.
     */
    public XStateController showLoading() {
        if (contentLayoutHome != null) {
            contentLayoutHome.setLoadingView(View.inflate(context, R.layout.view_loading, null));
        }
        return contentLayoutHome;
    }

    public void showContent() {
        if (contentLayoutHome != null) {
            contentLayoutHome.showContent();
        }
    }

    public void showList() {
        elvData.setVisibility(View.VISIBLE);
        CommonUtils.setViewVisible(emptyIvIcon, false);
        CommonUtils.setViewVisible(emptyTvMsg, false);
    }

    public void showEmpty(String msg) {
        elvData.setVisibility(View.GONE);
        emptyIvIcon.setImageResource(R.drawable.ic_home_empty_data);
        emptyTvMsg.setText(msg);
        CommonUtils.setViewVisible(emptyIvIcon, true);
        CommonUtils.setViewVisible(emptyTvMsg, true);
    }

    /**
     * Does nothing when the swipe layout is not bound.
     */
    public void initSwipeRefresh() {
        if (getSwipeRefreshLayout() != null) {
            getSwipeRefreshLayout().setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                    android.R.color.holo_orange_light, android.R.color.holo_green_light);
            getSwipeRefreshLayout().setOnRefreshListener(new android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // A pull while a load is still running is ignored; only the pull that set the
                    // flag calls loadData.
                    if (!refreshInFlight) {
                        refreshInFlight = true;
                        loadData();
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The current adapter's timers are cancelled here as well, so they do not keep running
        // after the fragment is gone.
        if (liveAdapter != null) liveAdapter.cancelTimers();
    }

    /**
     * Runs on the main thread; position 0 turns banner looping on and any other position turns it
     * off.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshBean refreshBean) {
        if (refreshBean.position == 0) {
            bannerPager.setLooperPic(true);
        } else {
            bannerPager.setLooperPic(false);
        }
    }

}
