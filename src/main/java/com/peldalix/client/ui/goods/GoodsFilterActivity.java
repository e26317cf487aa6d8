/*
 * Shows the goods of a single category as swipeable tabs. launch3 packs an item id, item name and
 * category id into a GoodsListParameter intent extra. initData reads that extra back, sets the
 * title and calls loadCategoryData. When category results arrive, onCategoryLoaded keeps only the
 * tab titles whose category matches. It builds one GoodsFilterFragment per match and hooks them
 * into the ViewPager and TabLayout. onEmptyData and onResultReceived switch between a failure view
 * with a reload button and the tab content, and onResume refreshes the cart badge from
 * MainActivity.buyCarCount.
 */
package com.peldalix.client.ui.goods;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.router.Router;

import com.peldalix.client.R;
import com.peldalix.client.adapter.TabLayoutFragmentAdapter;
import com.peldalix.client.kit.CommonUtils;
import com.peldalix.client.kit.ResourceUtil;
import com.peldalix.client.model.GoodsCategoryResults;
import com.peldalix.client.model.GoodsDetailResults;
import com.peldalix.client.model.ViewModeModel;
import com.peldalix.client.model.parameter.GoodsDetailParameter;
import com.peldalix.client.model.parameter.GoodsListParameter;
import com.peldalix.client.presenter.GoodsPresent;
import com.peldalix.client.ui.base.BaseGoodsActivity;
import com.peldalix.client.ui.maintab.BuycaraActivity;
import com.peldalix.client.ui.maintab.GoodsFilterFragment;
import com.peldalix.client.ui.maintab.MainActivity;
import com.peldalix.client.widget.CustomTitlebar;
import com.peldalix.client.widget.SwipeRefreshView;
import com.peldalix.client.widget.XStateController;

import java.util.ArrayList;
import java.util.List;

public class GoodsFilterActivity extends BaseGoodsActivity<GoodsDetailResults> implements TabLayout.OnTabSelectedListener, CustomTitlebar.ActionListener{

    /**
     * Static, so it is shared across instances. It is replaced by a new empty list on every
     * category load and set back to null in onDestroy.
     */
    public static List<Integer> categoryIndexes = null;
    /**
     * Static and never cleared here, so every category load appends one entry per matching tab,
     * and entries pile up across loads and instances.
     */
    public static List<ViewModeModel> viewModes = new ArrayList<ViewModeModel>();
    private CustomTitlebar titlebar;

    private XStateController stateController;
    private ImageView emptyIcon;
    private TextView emptyMsg;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private RelativeLayout tabLineLayout;

    private Button reloadButton;

    /**
     * Null until initData reads the intent extra; onCategoryLoaded dereferences it, so it relies
     * on initData having run first.
     */
    private GoodsListParameter listParameter = null;
    private int selectedTab = 0;
    /**
     * fragments is emptied and rebuilt on each category load; on the first load its order matches
     * tabTitles, because both use the same filter over the same list.
     */
    List<Fragment> fragments = new ArrayList<>();
    List<GoodsCategoryResults.TabTopTitle> tabTitles = new ArrayList<>();
    TabLayoutFragmentAdapter pagerAdapter;

    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        // Always null here, because createRefreshView returns null.
        return createRefreshView();
    }

    @Override
    public GoodsPresent newP() {
        return createPresenter();
    }

    /**
     * A blank itemName falls back to the nav_goods string resource, so a call with "" gets that
     * default title, while a call with "Shoes" keeps "Shoes".
     */
    public static void launch3(Activity from, int itemId, String itemName, int categoryId) {
        GoodsListParameter parameter = new GoodsListParameter();
        parameter.setIditem(itemId);
        parameter.setItemName(CommonUtils.isBlank(itemName)? ResourceUtil.getString4(R.string.nav_goods) :itemName);
        parameter.setIdcategory(categoryId);

        Router.newIntent(from)
                .to(GoodsFilterActivity.class)
                .putSerializable("GoodsFilterActivity", parameter)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The key must match the one launch3 uses. If the activity is started any other way, this
        // is null and the next line throws.
        listParameter = (GoodsListParameter)getIntent().getSerializableExtra("GoodsFilterActivity");
        titlebar.setTilte(listParameter.getItemName());
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadCategoryData();
            }
        });
        CommonUtils.setImmersiveBar(context, titlebar);

        loadCategoryData();
    }

    @Override
    public void bindEvent() {
        titlebar.setAction(this);
        // Also invoked at the end of onCategoryLoaded, so this activity is registered as the tab
        // listener again after setupWithViewPager has run.
        tabLayout.setOnTabSelectedListener(this);
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);

        titlebar = findViewById(R.id.goods_titlebar);
        tabLineLayout = (RelativeLayout) findViewById(R.id.rl_tab_line);

        stateController = findViewById(R.id.contentLayout_base);
        emptyIcon =  findViewById(R.id.empty_iv_icon);
        emptyMsg =  findViewById(R.id.empty_tv_msg);
        reloadButton =  findViewById(R.id.btn_reload);

        viewPager = findViewById(R.id.vp_goods);
        tabLayout = findViewById(R.id.goods_tab_layout);

        // stateController is assigned twice in this method; this later lookup of contentLayout is
        // the value that stays.
        stateController =  findViewById(R.id.contentLayout);
        emptyIcon =  findViewById(R.id.empty_iv_icon);
        emptyMsg =  findViewById(R.id.empty_tv_msg);

        titlebar.setLeftIcon(R.drawable.ic_nav_left);
        CommonUtils.setImmersiveBar(context, titlebar);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_goods_base;
    }

    public SwipeRefreshView createRefreshView() {
        return null;
    }

    public GoodsPresent createPresenter() {
        return new GoodsPresent();
    }

    @Override
    public XStateController getContentLayout() {
        // Inflates and installs a new loading view on every call, before returning the controller.
        if (stateController != null)
            stateController.setLoadingView(View.inflate(context, R.layout.view_loading, null));
        return stateController;
    }

    @Override
    public void finishLoading() {
        if (stateController != null)
            stateController.showContent();
    }

    @Override
    public GoodsDetailParameter getGoodsDetailParameter() {
        return null;
    }

    @Override
    public void showGoodsDetail() {
    }

    /**
     * The reverse of onResultReceived: it shows the failure icon, the message and the reload
     * button, and hides the tab line and the pager.
     */
    @Override
    public void onEmptyData() {
        emptyIcon.setImageResource(R.drawable.ic_loading_failed);
        emptyMsg.setText(getText(R.string.app_data_load_fial));
        CommonUtils.setViewVisible(emptyIcon, true);
        CommonUtils.setViewVisible(emptyMsg, true);
        CommonUtils.setViewVisible(reloadButton, true);

        CommonUtils.setViewVisible(tabLineLayout, false);
        CommonUtils.setViewVisible(viewPager, false);
    }

    @Override
    public void onDataLoaded(GoodsDetailResults results) {

    }

    @Override
    public void onCategoryLoaded(GoodsCategoryResults results) {
        // Example: if the titles carry categories [3, 5, 3] and listParameter's category is 3, the
        // titles at positions 0 and 2 become tabs.
        categoryIndexes = new ArrayList<Integer>();
        for(GoodsCategoryResults.TabTopTitle title : results.getTabTopTitle()) {
            if(title.getIdcategory() == listParameter.getIdcategory())
                tabTitles.add(title);
        }

        fragments.clear();
        for( int i = 0 ; i < results.getTabTopTitle().size() ; i ++ ) {
            if(results.getTabTopTitle().get(i).getIdcategory() == listParameter.getIdcategory()) {
                // i is the position in the full title list, not the tab position, so with the
                // example above the fragments get 0 and 2.
                viewModes.add(new ViewModeModel((Integer) (i), "VIEW_LIST"));
                fragments.add(new GoodsFilterFragment(i, results.getTabTopTitle().get(i).getIdcategory(), listParameter));
            }
        }

        // Created only on the first load, from the fragments and tabTitles lists; later loads
        // reuse this adapter.
        if(pagerAdapter == null)
            pagerAdapter = new TabLayoutFragmentAdapter(getSupportFragmentManager(), fragments, tabTitles);

        viewPager.setAdapter(pagerAdapter);

        // Keeps up to two pages on each side of the current one alive instead of recreating them.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewPager);

        bindEvent();
    }

    @Override
    public void onLoadStart() {
    }

    @Override
    public void onResultReceived() {
        CommonUtils.setViewVisible(emptyIcon, false);
        CommonUtils.setViewVisible(emptyMsg, false);
        CommonUtils.setViewVisible(reloadButton, false);

        CommonUtils.setViewVisible(tabLineLayout, true);
        CommonUtils.setViewVisible(viewPager, true);
    }

    @Override
    public void performAction(View action) {
        switch (action.getId()) {
            case R.id.iv_nav_left:
                context.finish();
                break;
            case R.id.iv_nav_right:
                // The right nav icon opens BuycaraActivity on top of this screen.
                startActivity(new Intent(this, BuycaraActivity.class));
                break;
        }
    }

    @Override
    public void showMessage(String message) {
        // The message text is not shown; the call only hides the tab line.
        CommonUtils.setViewVisible(tabLineLayout, false);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Records the position, then moves the pager to the tapped tab.
        selectedTab = tab.getPosition();
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    protected void onDestroy() {
        // Only categoryIndexes is reset here; viewModes keeps its entries.
        categoryIndexes = null;
        System.gc();

        super.onDestroy();
    }

    /**
     * Filled by GoodsFilterActivity_ViewBinding through ButterKnife.bind in onCreate, so this
     * field must not be private.
     */
    @BindView(R.id.tv_cart_count)
    TextView tvCartCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so that the bound view can be looked up.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Example: a count of 0 hides the badge, and a count of 3 shows it with the text "3".
        if(MainActivity.buyCarCount == 0)
            tvCartCount.setVisibility(View.GONE);
        else{
            tvCartCount.setVisibility(View.VISIBLE);
            tvCartCount.setText(""+ MainActivity.buyCarCount);
        }

    }
}
