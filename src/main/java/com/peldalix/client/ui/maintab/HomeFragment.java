/*
 * Shows one goods category of the home tab as an expandable list grouped by item, with a looping
 * banner header above it. Becoming visible for a category not yet in
 * HomeBaseFragment.loadedCategories builds a request parameter and calls requestHomeData, and an
 * Integer posted on EventBus rebuilds it. The presenter answers through onHomeListSuccess, which
 * fills the shared groups list and binds the adapter, and onHomePageLoaded, which expands every
 * group and wires clicks that index into that same list. Category 5 also copies stored credentials
 * into the parameter and may start a login, whose result can replace App.currentUser.
 */
package com.peldalix.client.ui.maintab;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.peldalix.client.App;
import com.peldalix.client.R;
import com.peldalix.client.adapter.BannerPicAdapter;
import com.peldalix.client.adapter.ExpandableDataAdapter;
import com.peldalix.client.adapter.GoodsGroupAdapter;
import com.peldalix.client.presenter.HomePresenter;
import com.peldalix.client.kit.CommonUtils;
import com.peldalix.client.kit.SharedPrefsUtil;
import com.peldalix.client.model.GoodsModel;
import com.peldalix.client.model.HomeGroupModel;
import com.peldalix.client.model.HomePageListResults;
import com.peldalix.client.model.LoginResults;
import com.peldalix.client.model.UserInfo;
import com.peldalix.client.model.parameter.HomeDataListParameter;
import com.peldalix.client.ui.AgreementActivity;
import com.peldalix.client.ui.BasePagerFragment;
import com.peldalix.client.ui.base.BaseHomePageFragment;
import com.peldalix.client.ui.goods.GoodsDetailsActivity;
import com.peldalix.client.ui.goods.GoodsFilterActivity;
import com.peldalix.client.widget.SwipeRefreshLayout;
import com.peldalix.client.widget.XStateController;
import com.peldalix.client.widget.superbanner.CircleIndicator;
import com.peldalix.client.widget.superbanner.LoopViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@SuppressLint("ValidFragment")
public class HomeFragment extends BaseHomePageFragment {
    private final static String pagerName = BasePagerFragment.class.getSimpleName();
    //Banner
    private LoopViewPager bannerPager;
    private CircleIndicator bannerIndicator;
    private ExpandableListView listView;
    /**
     * Inflated separately from the fragment layout and owned by this fragment; bannerPager and
     * bannerIndicator live inside it, and it is attached to listView as a header only in
     * onHomeListSuccess.
     */
    private RelativeLayout headerView;
    private SwipeRefreshLayout refreshLayout;
    private XStateController stateController;
    private ImageView emptyIcon;
    private TextView emptyMessage;
    /**
     * Rebuilt in place by groupGoods on every load; the child and group click listeners read
     * positions from it, so it must keep the order of the adapter built from it.
     */
    private List<HomeGroupModel> groups = new ArrayList<>();
    /**
     * Key into HomeBaseFragment.loadedCategories and the idcategory sent with each request.
     */
    private int categoryId;
    /**
     * Replaced wholly by resetParameter and read by the presenter through getHomeParameter; the
     * category-5 branch writes credentials into whichever instance is current.
     */
    private HomeDataListParameter parameter;
    private ExpandableDataAdapter adapter;
    private LoopViewPager.OnDispatchTouchEventListener touchListener;

    @Override
    public android.support.v4.widget.SwipeRefreshLayout getSwipeRefreshLayout() {
        return getRefreshLayout();
    }

    @Override
    public  Object newP() {
        return createPresenter();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initViews must run first because bindEvent and the refresh listener use the fields it
        // sets. The isRegistered guard matters because onCreateView can run again on the same
        // fragment instance, and EventBus rejects a second registration of the same subscriber.
        View view = initViews(inflater, container);
        bindEvent();
        // 初始化刷新监听
        initRefreshListener();
        // 注册事件
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    /**
     * 初始化所有的视图
     */
    @NonNull
    private View initViews(LayoutInflater inflater, @Nullable ViewGroup container) {
        // Inflated with a null parent, so its root is not attached here; it only becomes part of
        // the screen once added as a list header.
        headerView = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.header_home_expandable_listview_layout, null);
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        bannerPager = (LoopViewPager) headerView.findViewById(R.id.bannerPager);
        bannerIndicator = (CircleIndicator) headerView.findViewById(R.id.bannerIndicator);
        // This id comes from the xdroidmvp library's R class, not the app's.
        refreshLayout = (SwipeRefreshLayout) view.findViewById(cn.droidlover.xdroidmvp.R.id.swipeRefreshLayout);
        stateController = (XStateController) view.findViewById(R.id.contentLayout_home);
        //空页面相关控件
        emptyIcon = (ImageView) view.findViewById(R.id.empty_iv_icon);
        emptyMessage = (TextView) view.findViewById(R.id.empty_tv_msg);
        listView = (ExpandableListView) view.findViewById(R.id.elv_data);
        return view;
    }

    /**
     * 事件绑定
     */
    @Override
    public void bindEvent() {
        bannerPager.setOnDispatchTouchEventListener(touchListener);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The category id is added to the shared static set only after resetParameter has started
        // the request, so any later visibility change for the same category skips the reload and
        // keeps what is already shown.
        if (isVisibleToUser) {
            if (!HomeBaseFragment.loadedCategories.contains(categoryId)) {//未加载过则加载
                resetParameter();
                HomeBaseFragment.loadedCategories.add(categoryId);
            }
            // Category 5 is gated on the current user's Viprules flag: stored credentials go into
            // the current parameter, and when the flag is not set a login is started and the
            // loading view dismissed, leaving onLoginResult to decide what follows.
            if(categoryId==5) {
                parameter.setUserPhone(SharedPrefsUtil.getString("userID", ""));
                parameter.setPwd(SharedPrefsUtil.getString("userPwd", ""));
                if (!CommonUtils.isOne(App.currentUser.getFgViprules())) {
                    login();
                    hideLoadingView();
                }
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * 事件总线回调，重新加载数据
     */
    @Subscribe
    public void onEventMainThread(Integer event) {
        resetParameter();
    }

    //重置请求数据
    public void resetParameter(){
        // A new parameter each time drops credentials set earlier for category 5 until the next
        // visibility callback writes them again.
        parameter = new HomeDataListParameter();
        parameter.setIduser(App.currentUser.getUid());
        parameter.setIdstore(App.currentUser.getIdstore());
        parameter.setIdcategory(categoryId);
        requestHomeData();
    }

    @Override
    public void onLoginResult(LoginResults result) {
        // A user returned with the Viprules flag is stored and becomes the current user; otherwise
        // the agreement screen opens and App.currentUser is left unchanged.
        if (CommonUtils.isOne(result.getObj().getFgViprules())) {
            saveLoginUser(result);
        } else {
            AgreementActivity.start(getActivity());
        }
    }

    /**
     * 登录事件 保存用户信息和登录账号
     */
    private void saveLoginUser(LoginResults result) {
        // Persisted as JSON under saveLoginUserData, the same key HomecFragment.resetParameter
        // reads back when App.currentUser is null.
        SharedPrefsUtil.putValue("saveLoginUserData", new Gson().toJson(result.getObj()));
        App.getInstance().loginBean = result.getObj();
        // Later requests built by resetParameter take their uid and store id from this new
        // UserInfo.
        App.currentUser = new UserInfo(App.getInstance().loginBean.getId(),App.getInstance().loginBean.getStoreid(),
                App.getInstance().loginBean.getFgViprules(),App.getInstance().loginBean.getFgVipgoods());
    }

    @Override
    public void onHomeListSuccess(HomePageListResults result) {
        // Category 5 without the Viprules flag only shows the no-data message; groups, banner and
        // adapter stay as they were.
        if (categoryId == 5 && !CommonUtils.isOne(App.currentUser.getFgViprules())) {
            showMessage(getString(R.string.msg_no_home_data));
        } else {
            groupGoods(result);
            //启动自动轮播
            if (!CommonUtils.isListEmpty((groups))) {
                //设置自动轮播
                bannerPager.setAdapter(new BannerPicAdapter(context, groups.get(0).getBannerImgUrls()));
                bannerPager.setLooperPic(true);
                bannerIndicator.setViewPager(bannerPager);
            }
            // Removing before adding keeps exactly one header even though this runs on every
            // refresh.
            listView.removeHeaderView(headerView);
            listView.addHeaderView(headerView);
            // A new adapter per load, built over the same groups object the click listeners read.
            adapter = new GoodsGroupAdapter(context, groups);
            listView.setAdapter(adapter);
        }
    }

    /**
     * 按类别分组商品
     */
    @Nullable
    private void groupGoods(HomePageListResults result) {
        // Groups runs of consecutive goods sharing an iditem, so server order decides the
        // grouping: iditems 3,3,7 give two groups (two goods, then one), while 3,7,3 give three.
        // tempItemId starts empty to mark that no group is open, so the first good takes the else
        // branch and only opens a group.
        groups.clear();
        List<GoodsModel> itemGoods = null;
        HomeGroupModel model = null;
        String tempItemId = "";
        for (HomePageListResults.ObjBean.GoodslistBean goods : result.getObj().getGoodslist()) {
            if (!tempItemId.equals(String.valueOf(goods.getIditem()))) {
                if (!tempItemId.equals("")) {
                    model.setChildModels(itemGoods);
                    groups.add(model);
                    model = new HomeGroupModel();
                    itemGoods = new ArrayList<>();
                } else {
                    model = new HomeGroupModel();
                    itemGoods = new ArrayList<>();
                }
            }
            // Title, id and banner URLs are rewritten for every good in a run, so each group keeps
            // its last good's values, and every group gets the same thumb list.
            model.setTypeTitle(goods.getItemname());
            model.setIdItem(goods.getIditem());
            model.setBannerImgUrls(result.getObj().getThumb());
            GoodsModel item = new GoodsModel(String.valueOf(goods.getIdgood()),goods.getImgpath(),goods.getTitle(),goods.getDescription(),String.valueOf(goods.getMarketprice()));
            itemGoods.add(item);
            tempItemId = String.valueOf(goods.getIditem());
        }
        // An empty goods list leaves model null, so groups ends empty and onHomeListSuccess sets
        // no banner.
        if (!CommonUtils.isNull(model)) {
            if (!CommonUtils.isListEmpty(itemGoods)) {
                model.setChildModels(itemGoods);
            }
            groups.add(model);
        }
    }

    @Override
    public void onHomePageLoaded(HomePageListResults result) {
        // Hides the group arrows, then opens every group so all goods show at once.
        listView.setGroupIndicator(null);
        // Counting from the list's own adapter gives 0 when no adapter has been set yet, so
        // nothing is expanded.
        int groupCount = listView.getExpandableListAdapter() == null ? 0 : listView.getExpandableListAdapter().getGroupCount();
        if (groupCount > 0) {
            for (int i = 0; i < groupCount; i++) {
                listView.expandGroup(i);
            }
            //滚动到最顶部
            listView.setSelection(0);
        }


        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                                             @Override
                                             public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                                                 // groupPosition indexes groups directly because the
                                                 // adapter was built from that list; returning false
                                                 // leaves the list's default child handling in place.
                                                 GoodsModel item = groups.get(groupPosition).getChildModels().get(childPosition);
                                                 GoodsDetailsActivity.launch2(context, item);
                                                 return false;
                                             }
                                         }
        );

        //设置父级分类item点击事件
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes the click, so a group never collapses; the tap opens the
                // filter screen for that item and this fragment's category instead.
                HomeGroupModel item = groups.get(groupPosition);
                if (CommonUtils.isNull(item)) {
                } else {
                    //类别跳转
                    GoodsFilterActivity.launch3(context, item.getIdItem(), item.getTypeTitle(), categoryId);
                }
                return true;
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public HomePresenter createPresenter() {
        return new HomePresenter();
    }

    public SwipeRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public XStateController getStateController() {
        if (stateController != null) {
            // A fresh loading view is inflated and set on every call.
            View loadingHolder = View.inflate(context, R.layout.view_loading, null);
            stateController.setLoadingView(loadingHolder);
        }
        return stateController;
    }

    @Override
    public void hideLoadingView() {
        if (stateController != null) {
            stateController.showContent();
        }
    }

    @Override
    public HomeDataListParameter getHomeParameter() {
        return parameter;
    }

    @Override
    public void showLoadingView() {
        // Shows the load-failed icon and message and hides the list; showLoadFailed reverses
        // exactly these three visibility changes.
        emptyIcon.setImageResource(R.drawable.ic_loading_failed);
        emptyMessage.setText(getText(R.string.app_data_load_fial));
        CommonUtils.setViewVisible(emptyIcon, true);
        CommonUtils.setViewVisible(emptyMessage, true);
        CommonUtils.setViewVisible(listView, false);
    }

    @Override
    public void showLoadFailed() {
        CommonUtils.setViewVisible(emptyIcon, false);
        CommonUtils.setViewVisible(emptyMessage, false);
        CommonUtils.setViewVisible(listView, true);
    }

    @Override
    public void showMessage(String message) {
        // Unlike showLoadingView, this leaves the list's visibility as it is.
        emptyIcon.setImageResource(R.drawable.ic_home_empty_data);
        emptyMessage.setText(message);
        CommonUtils.setViewVisible(emptyIcon, true);
        CommonUtils.setViewVisible(emptyMessage, true);
    }
}
