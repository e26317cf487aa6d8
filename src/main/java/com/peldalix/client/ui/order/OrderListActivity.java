/*
 * Hosts a four-tab order screen in which each tab is an OrderListFragment whose "type" argument
 * ("20", "0", "2", "3") selects the order status it lists, with the tab titles supplied in the
 * same order by initTabTitles. initData builds the titles and fragments and hands both lists to
 * TabLayoutFragmentAdapter, then wires it to the ViewPager and TabLayout. The static loadedTypes
 * list is shared with the fragments: each fragment adds its type once its list is shown and checks
 * it in onResume to avoid reloading. That list exists from initData until onDestroy. Back
 * navigation depends on the launch source passed by startOrderListWithSource.
 */
package com.peldalix.client.ui.order;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.router.Router;
import cn.udesk.UdeskSDKManager;
import cn.udesk.config.UdeskConfig;

import com.peldalix.client.App;
import com.peldalix.client.R;
import com.peldalix.client.adapter.BaseDataAdapter;
import com.peldalix.client.adapter.TabLayoutFragmentAdapter;
import com.peldalix.client.kit.CommonUtils;
import com.peldalix.client.model.GoodsCategoryResults;
import com.peldalix.client.model.GoodsCategoryResults.TabTopTitle;
import com.peldalix.client.model.parameter.OrderListParameter;
import com.peldalix.client.model.parameter.SettlementParameter;
import com.peldalix.client.ui.base.BaseActivityPresenter;
import com.peldalix.client.ui.base.BaseOrderActivity;
import com.peldalix.client.ui.maintab.MainActivity;
import com.peldalix.client.ui.v260serveritem.ServerOrderListActivity;
import com.peldalix.client.widget.CustomTitlebar;
import com.peldalix.client.widget.XStateController;

import java.util.ArrayList;
import java.util.List;

public class OrderListActivity extends BaseOrderActivity implements TabLayout.OnTabSelectedListener, CustomTitlebar.OnActionClickListener {

    /**
     * Value of the "OrderListActivity" extra that makes goBack open MainActivity instead of
     * finishing; OrderListFragment also compares sourceFrom with 1 to decide its one-time redirect
     * to order details.
     */
    public static final Integer SOURCE_MAIN = 1;//来自主页
    /**
     * Launch source read from the intent in initData; stays 0 when the extra is absent.
     */
    public Integer sourceFrom = 0;

    private CustomTitlebar titlebar;//标题栏
    private ViewPager viewPager;//ViewPager

    private TabLayout tabLayout;//TabLayout

    private XStateController stateController;//加载状态控制

    private ImageView emptyIcon;
    private TextView emptyText;

    private int selectedTab = 0;

    /**
     * Order types whose list has been shown since initData. It is static so fragments can reach it
     * through OrderListActivity. It is reset to an empty list in initData and set to null in
     * onDestroy, after which a fragment's onResume check throws and the exception is swallowed
     * there.
     */
    public static List<String> loadedTypes = null;

    /**
     * Filled in the same order as tabTitles: index 0 is type "20" under the first title, index 1
     * is type "0" under the second, and so on.
     */
    List<Fragment> fragments = new ArrayList<>();
    List<GoodsCategoryResults.TabTopTitle> tabTitles = new ArrayList<>();

    TabLayoutFragmentAdapter pagerAdapter;

    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
        }
    };

    @Override
    public Object newP() {
        return createPresenter();
    }

    //静态方法，启动来源为空
    public static void startOrderList(Activity activity) {
        // Launches with an empty bundle, so sourceFrom stays 0 and back simply finishes this
        // screen.
        Router.newIntent(activity)
                .to(OrderListActivity.class)
                .data(new Bundle())
                .launch();
    }

    /**
     * 静态方法，启动参数为来源
     *
     * @param activity
     * @param datas
     */
    public static void startOrderListWithSource(Activity activity, int datas) {
        // The int is stored under the "OrderListActivity" key; passing SOURCE_MAIN (1) makes back
        // return to MainActivity.
        Router.newIntent(activity)
                .to(OrderListActivity.class)
                .putInt("OrderListActivity", datas)
                .launch();
    }


    public static void startOrderListWithCustomer(Activity activity, String datas) {
        // Any non-null string marks every page with "formmrs" = 1; only the value "1" also changes
        // the title bar text.
        Router.newIntent(activity)
                .to(OrderListActivity.class)
                .putString("OrderListCustome", datas)
                .launch();
    }


    //初始化数据，创建各订单状态的列表页
    @Override
    public void initData(Bundle savedInstanceState) {
        // Read before anything else so goBack and the fragments see the launch source.
        sourceFrom = getIntent().getIntExtra("OrderListActivity", 0);
        Log.e("OrderListx_initData", "" + sourceFrom);
        String formcustomer = getIntent().getStringExtra("OrderListCustome");
        // Only an exact "1" retitles the bar; other non-null values still affect the fragment
        // arguments below.
        if (formcustomer!=null&&formcustomer.equals("1")){
            titlebar.setTilte("顾客订单");
        }
        // bindEvent dereferences titlebar and tabLayout, so bindUI must already have assigned
        // them.
        bindEvent();
        initTabTitles();
        // A fresh list per creation means no type counts as loaded yet, so each fragment's
        // onResume reloads its page.
        loadedTypes = new ArrayList<>();
        // Type "20" requests all orders: the fragment leaves orderstatu unset for it, while "0",
        // "2" and "3" are sent as the status filter.
        OrderListFragment orderFgt20 = new OrderListFragment();
        Bundle args20 = new Bundle();
        args20.putString("type", "20");
        if (getIntent().getStringExtra("OrderListCustome")!=null){
            args20.putInt("formmrs",1);
        }
        orderFgt20.setArguments(args20);

        OrderListFragment orderFgt0 = new OrderListFragment();
        Bundle args0 = new Bundle();
        args0.putString("type", "0");
        if (getIntent().getStringExtra("OrderListCustome")!=null){
            args0.putInt("formmrs",1);
        }
        orderFgt0.setArguments(args0);

        OrderListFragment orderFgt2 = new OrderListFragment();
        Bundle args2 = new Bundle();
        args2.putString("type", "2");

        if (getIntent().getStringExtra("OrderListCustome")!=null){
            args2.putInt("formmrs",1);
        }
        orderFgt2.setArguments(args2);

        OrderListFragment orderFgt3 = new OrderListFragment();
        Bundle args3 = new Bundle();
        args3.putString("type", "3");
        if (getIntent().getStringExtra("OrderListCustome")!=null){
            args3.putInt("formmrs",1);
        }
        orderFgt3.setArguments(args3);

        fragments.add(orderFgt20);
        fragments.add(orderFgt0);
        fragments.add(orderFgt2);
        fragments.add(orderFgt3);

        // The adapter is only created if absent; the fragment and title lists passed to it are the
        // ones just filled.
        if (pagerAdapter == null)
            pagerAdapter = new TabLayoutFragmentAdapter<>(getSupportFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        // The limit equals the page count (4), so every fragment stays alive while the user
        // switches tabs and keeps its loaded list.
        viewPager.setOffscreenPageLimit(tabTitles.size());
        tabLayout.setupWithViewPager(viewPager);
    }

    private void initTabTitles() {
        GoodsCategoryResults.TabTopTitle tabTopTitle0 = new GoodsCategoryResults.TabTopTitle();
        tabTopTitle0.setCategoryname("全部");
        tabTopTitle0.setIdcategory(0);

        TabTopTitle tabTopTitlex = new TabTopTitle();
        tabTopTitlex.setCategoryname("待支付");
        tabTopTitlex.setIdcategory(1);

        TabTopTitle tabTopTitle1 = new TabTopTitle();
        tabTopTitle1.setCategoryname("已支付");
        tabTopTitle1.setIdcategory(2);

        TabTopTitle tabTopTitle2 = new TabTopTitle();
        tabTopTitle2.setCategoryname("已收货");
        tabTopTitle2.setIdcategory(3);

        tabTitles.add(tabTopTitle0);
        tabTitles.add(tabTopTitlex);
        tabTitles.add(tabTopTitle1);
        tabTitles.add(tabTopTitle2);
    }

    /**
     * 绑定视图
     */
    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);

        titlebar = (CustomTitlebar) findViewById(R.id.titlebar);
        viewPager = (ViewPager) findViewById(R.id.vp_order);
        tabLayout = (TabLayout) findViewById(R.id.order_tab_layout);
        stateController = (XStateController) findViewById(R.id.contentLayout_home);

        emptyIcon = (ImageView) findViewById(R.id.empty_iv_icon);
        emptyText = (TextView) findViewById(R.id.empty_tv_msg);

        CommonUtils.setImmersiveBar(context, titlebar);
    }

    /**
     * 绑定事件
     */
    @Override
    public void bindEvent() {
        titlebar.setAction(this);
        tabLayout.setOnTabSelectedListener(this);
    }

    /**
     * 设置xml布局
     *
     * @return
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_order_list;
    }

    public BaseActivityPresenter createPresenter() {
        return new BaseActivityPresenter();
    }

    /**
     * 标题栏点击事件，页面跳转
     *
     * @param view
     */
    @Override
    public void performAction(View view) {
        // The left icon goes back, the centre title opens the service order list, and the right
        // icon opens customer chat; other ids fall through without action.
        switch (view.getId()) {
            case R.id.iv_nav_left:
                goBack();
                break;

            case R.id.tv_nav_center:
                ServerOrderListActivity.Companion.start(this);
                break;
            case R.id.iv_nav_right:
                openCustomerService();
                break;
        }
    }

    /**
     * 标签选中时记录当前位置
     *
     * @param tab
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab positions follow tabTitles, so position 0 is the all-orders page.
        selectedTab = tab.getPosition();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onBackPressed() {
        // The back key goes through goBack instead of the default handling, so the launch source
        // decides the target.
        goBack();
    }

    public void goBack() {
        // Example: started by startOrderListWithSource(activity, 1), sourceFrom is 1, MainActivity
        // is launched and this activity is not finished here. Started by startOrderList,
        // sourceFrom is 0 and the activity finishes.
        if (sourceFrom == SOURCE_MAIN) {
            MainActivity.launch(context);
            Log.e("OrderListx_returnMethod", "" + sourceFrom);
            hideLoadingView();
        } else {
            Log.e("OrderListx_finish", "" + sourceFrom);
            context.finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Dropping the shared list here means fragments must not rely on it after the activity is
        // destroyed.
        loadedTypes = null;
        System.gc();
        super.onDestroy();
    }

    @Override
    public SwipeRefreshLayout getSwipeLayout() {
        return null;
    }

    @Override
    public XStateController getStateController() {
        // A new loading view is inflated and set on every call, not reused.
        if (stateController != null) {
            stateController.setLoadingView(View.inflate(context, R.layout.view_loading, null));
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
    public SettlementParameter getSettlementParameter() {
        return null;
    }

    @Override
    public OrderListParameter getOrderListParameter() {
        return null;
    }

    @Override
    public BaseDataAdapter getAdapter() {
        return null;

    }

    @Override
    public void jumpToNextStep() {

    }

    @Override
    public void onInitView() {
        // Failure state: shows the load-failed icon and text and hides the pager; dismissDialog
        // reverses exactly these three visibility changes.
        emptyIcon.setImageResource(R.drawable.ic_loading_failed);
        emptyText.setText(getText(R.string.app_data_load_fial));
        CommonUtils.setViewVisible(emptyIcon, true);
        CommonUtils.setViewVisible(emptyText, true);
        CommonUtils.setViewVisible(viewPager, false);
    }

    @Override
    public void dismissDialog() {
        CommonUtils.setViewVisible(emptyIcon, false);
        CommonUtils.setViewVisible(emptyText, false);
        CommonUtils.setViewVisible(viewPager, true);
    }

    @Override
    public void showMessage(String message) {

    }

    //打开在线客服
    private void openCustomerService() {
        // Registers the key with the Udesk SDK before opening chat; the current user's uid is
        // passed as the chat identity, so App.currentUser must be set.
        UdeskSDKManager.getInstance().initApiKey(context);
        UdeskSDKManager.getInstance().entryChat(this, UdeskConfig.createDefualt(), App.currentUser.getUid().toString());
    }
}
