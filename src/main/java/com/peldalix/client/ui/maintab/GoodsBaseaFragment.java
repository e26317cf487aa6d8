/*
 * Builds a tabbed goods screen like GoodsBaseFragment, but with no title bar or cart badge, and
 * each page is a GoodsaFragment. onCreateView finds the views in fragment_goods_basea, wires the
 * reload button to reloadData and starts the base initData. The presenter then sends categories to
 * showCategory, which fills the pager. Tab selection moves the pager, and the static tabIds list
 * is reset in showCategory and set to null in onDestroyView.
 */
package com.peldalix.client.ui.maintab;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldalix.client.R;
import com.peldalix.client.adapter.TabLayoutFragmentAdapter;
import com.peldalix.client.kit.CommonUtils;
import com.peldalix.client.model.GoodsCategoryResults;
import com.peldalix.client.presenter.GoodsPresenter;
import com.peldalix.client.ui.base.BaseGoodsFragment;
import com.peldalix.client.widget.SwipeRefreshView;
import com.peldalix.client.widget.XStateController;

import java.util.ArrayList;
import java.util.List;

public class GoodsBaseaFragment extends BaseGoodsFragment implements TabLayout.OnTabSelectedListener {
    /**
     * Static, so it is shared by all instances; it is only non-null between a showCategory call
     * and the next onDestroyView.
     */
    public static List<Integer> tabIds = null;

    private TextView emptyMessage;
    private ViewPager viewPager;
    private ImageView emptyIcon;
    private Button reloadButton;
    private TabLayout tabLayout;
    private ImageView viewModeIcon;
    private XStateController stateController;
    private RelativeLayout tabLineLayout;

    private int selectedTab = 0;

    /**
     * Both lists are filled in place on each showCategory call, and these are the lists the pager
     * adapter receives.
     */
    List<Fragment> fragments = new ArrayList<>();
    List<GoodsCategoryResults.TabTopTitle> tabTitles = new ArrayList<>();

    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return getSwipeRefreshView();
    }

    @Override
    public Object newP() {
        return createPresenter();
    }

    TabLayoutFragmentAdapter pagerAdapter;


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root layout params of fragment_goods_basea are not
        // resolved against the container.
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_goods_basea, null);

        tabLineLayout = (RelativeLayout) contentView.findViewById(R.id.rl_tab_line);
        stateController = (XStateController) contentView.findViewById(R.id.contentLayout_base);
        emptyIcon = (ImageView) contentView.findViewById(R.id.empty_iv_icon);
        emptyMessage = (TextView) contentView.findViewById(R.id.empty_tv_msg);
        reloadButton = (Button) contentView.findViewById(R.id.btn_reload);
        viewPager = (ViewPager) contentView.findViewById(R.id.vp_goods);
        tabLayout = (TabLayout) contentView.findViewById(R.id.goods_tab_layout);
        viewModeIcon = (ImageView) contentView.findViewById(R.id.iv_view_mode);
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reloadData();
            }
        });
        // The base load starts only after the views it shows and hides have been assigned.
        super.initData(savedInstanceState);
        return contentView;
    }

    @Override
    public void bindEvent() {
        //选择更改监听
        tabLayout.setOnTabSelectedListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_goods_basea;
    }

    /**
     * Each TabTopTitle becomes one title and one GoodsaFragment. For example, three categories
     * give pages 0 to 2, each with its own category id.
     */
    @Override
    public void showCategory(GoodsCategoryResults result) {
        tabIds = new ArrayList<>();
        tabTitles.clear();
        for (int i = 0; i < result.getTabTopTitle().size(); i++) {
            tabTitles.add(result.getTabTopTitle().get(i));
        }

        fragments.clear();
        for (int i = 0; i < result.getTabTopTitle().size(); i++) {
            //构建当前ID组
            fragments.add(new GoodsaFragment(i, result.getTabTopTitle().get(i).getIdcategory()));
        }

        // Built only once; later calls change the lists it already holds instead of making a new
        // adapter.
        if (pagerAdapter == null) {
            pagerAdapter = new TabLayoutFragmentAdapter(
                    getChildFragmentManager(),
                    fragments, tabTitles);
        }

        viewPager.setAdapter(pagerAdapter);
        // With the limit equal to the tab count, all category pages are kept in memory rather than
        // recreated.
        viewPager.setOffscreenPageLimit(result.getTabTopTitle().size());

        // After the tabs are built from the pager, bindEvent makes this fragment the tab-selection
        // listener.
        tabLayout.setupWithViewPager(viewPager);

        bindEvent();
    }


    /**
     * Returns a new instance with no arguments.
     */
    public static GoodsBaseaFragment newInstance() {
        return new GoodsBaseaFragment();
    }

    public GoodsPresenter createPresenter() {
        return new GoodsPresenter();
    }


    @Override
    public void onDestroyView() {
        tabIds = null;
        System.gc();

        super.onDestroyView();
    }

    /**
     * The tab position is used directly as the pager page index.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        this.selectedTab = tab.getPosition();
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }


    @Override
    public SwipeRefreshView getSwipeRefreshView() {
        return null;
    }

    /**
     * Inflates a new loading view on every call before returning the controller.
     */
    @Override
    public XStateController getStateController() {
        stateController.setLoadingView(View.inflate(context, R.layout.view_loading, null));
        return stateController;
    }

    @Override
    public void showLoadFailed() {
        if (stateController != null) {
            stateController.showContent();
        }
    }


    /**
     * Shows the empty icon, the message and the reload button, and hides the tab line and the
     * pager.
     */
    @Override
    public void showLoading() {
        emptyIcon.setImageResource(R.drawable.ic_loading_failed);
        emptyMessage.setText(getText(R.string.app_data_load_fial));
        CommonUtils.setViewVisible(emptyIcon, true);
        CommonUtils.setViewVisible(emptyMessage, true);
        CommonUtils.setViewVisible(reloadButton, true);
        CommonUtils.setViewVisible(tabLineLayout, false);
        CommonUtils.setViewVisible(viewPager, false);
    }

    /**
     * Reverses showLoading so the tabs and pager are visible again.
     */
    @Override
    public void hideLoading() {
        CommonUtils.setViewVisible(emptyIcon, false);
        CommonUtils.setViewVisible(emptyMessage, false);
        CommonUtils.setViewVisible(reloadButton, false);
        CommonUtils.setViewVisible(tabLineLayout, true);
        CommonUtils.setViewVisible(viewPager, true);
    }

    @Override
    public void showMessage(String msg) {
        CommonUtils.setViewVisible(tabLineLayout, false);
    }
}
