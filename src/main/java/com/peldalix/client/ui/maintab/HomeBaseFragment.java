/*
 * Hosts a screen with a title bar, an auto-scrolling banner with a dot indicator, and a tab strip
 * over a ViewPager that holds one HomecFragment per goods category. Category data arrives in
 * onCategoryLoaded, which builds the pages and tabs; the reload button requests the categories
 * again with the pcate argument. showBanner caches banner URL lists per page in bannerUrls, and
 * onPageSelected replays them when a page is selected. The banner and title fields are filled by
 * ButterKnife.bind in onCreateView and cleared by unbind in onDestroyView.
 */
package com.peldalix.client.ui.maintab;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.peldalix.client.R;
import com.peldalix.client.adapter.BannerPicAdapter;
import com.peldalix.client.adapter.TabLayoutFragmentAdapter;
import com.peldalix.client.presenter.HomePresenter;
import com.peldalix.client.kit.CommonUtils;
import com.peldalix.client.model.GoodsCategoryResults;
import com.peldalix.client.ui.base.BaseHomePageFragment;
import com.peldalix.client.widget.CustomTitlebar;
import com.peldalix.client.widget.PagerSlidingTabStrip;
import com.peldalix.client.widget.XStateController;
import com.peldalix.client.widget.superbanner.CircleIndicator;
import com.peldalix.client.widget.superbanner.LoopViewPager;

import java.util.ArrayList;
import java.util.List;

public class HomeBaseFragment extends BaseHomePageFragment implements ViewPager.OnPageChangeListener {

    @Override
    public Object newP() {
        return createP();
    }

    private ViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;
    private RelativeLayout tabLine;
    Unbinder unbinder;

    @BindView(R.id.nav)
    CustomTitlebar nav;

    private XStateController stateController;
    @BindView(R.id.indicator)
    CircleIndicator indicator;
    @BindView(R.id.mLooperViewPager)
    LoopViewPager mLooperViewPager;

    private ImageView emptyIcon;
    private TextView emptyMessage;
    private Button reloadButton;

    /**
     * Static; reset to an empty list on each category load and to null when the view is destroyed.
     */
    public static List<Integer> loadedCategories = null;
    /**
     * Index of the page most recently selected.
     */
    private int currentPage = 0;

    TabLayoutFragmentAdapter pagerAdapter;
    List<Fragment> fragments = new ArrayList<>();
    List<GoodsCategoryResults.TabTopTitle> tabTitles = new ArrayList<>();

    // Pauses the banner auto-scroll while the user is touching it
    private LoopViewPager.OnDispatchTouchEventListener touchListener = new LoopViewPager.OnDispatchTouchEventListener() {
        @Override
        public void onDispatchTouchEvent(MotionEvent t) {
            Log.d("mDispatch", "mDispatchOnTouchListener.onDispatchKeyEvent(" + t + ")");
            if (t.getAction() == MotionEvent.ACTION_DOWN) {
                mLooperViewPager.setLooperPic(false);
            } else if (t.getAction() == MotionEvent.ACTION_UP || t.getAction() == MotionEvent.ACTION_CANCEL) {
                mLooperViewPager.setLooperPic(true);
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so layout parameters from container are not applied to the
        // root.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_home_base, null);

        viewPager = (ViewPager) view.findViewById(R.id.vp_home);
        tabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.pager_tab_strip);
        tabLine = (RelativeLayout) view.findViewById(R.id.rl_tab_line);
        stateController = (XStateController) view.findViewById(R.id.contentLayout);
        emptyIcon = (ImageView) view.findViewById(R.id.empty_iv_icon);
        emptyMessage = (TextView) view.findViewById(R.id.empty_tv_msg);
        reloadButton = (Button) view.findViewById(R.id.btn_reload);
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requires the fragment's arguments to be set; the pcate entry is passed to
                // loadCategory.
                String pcate = getArguments().getString("pcate");
                loadCategory(pcate);
            }
        });

        // initData runs before ButterKnife.bind, so at this point nav, indicator and
        // mLooperViewPager are still unset.
        super.initData(savedInstanceState);
        bindEvent();
        // After this line nav and the banner fields are set; the title, back action and touch
        // listener below depend on them.
        unbinder = ButterKnife.bind(this, view);
        CommonUtils.setImmersiveBar(context, nav);

        String title = getArguments().getString("title");
        // Falls back to a fixed default title when the arguments carry none.
        nav.setTilte(title == null ? "人气商品" : title);

        nav.setAction(new CustomTitlebar.ActionListener() {
            @Override
            public void performAction(View view) {
                // The back action finishes the whole hosting activity.
                getActivity().finish();
            }
        });

        mLooperViewPager.setOnDispatchTouchEventListener(touchListener);
        return view;
    }

    @Override
    public void bindEvent() {
        tabStrip.setOnPageChangeListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_base;
    }

    public HomePresenter createP() {
        return new HomePresenter();
    }

    @Override
    public void onCategoryLoaded(GoodsCategoryResults result) {
        loadedCategories = new ArrayList<>();
        fragments.clear();
        int size = result.getTabTopTitle().size();

        for (int i = 0; i < size; i++) {
            GoodsCategoryResults.TabTopTitle tab = result.getTabTopTitle().get(i);
            HomecFragment goodsaFragment = new HomecFragment(i, tab.getIdcategory(), this);
            goodsaFragment.setArguments(getArguments());
            fragments.add(goodsaFragment);
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.base_viewpage_fragment_tab_item, null, false);
            TextView textView = (TextView) view.findViewById(R.id.tab_title);
            textView.setText(result.getTabTopTitle().get(i).getCategoryname());
            tabStrip.addTab(view);
        }

        // The pager adapter is created only on the first load; later loads keep that adapter and
        // the tabTitles captured at that time.
        if (pagerAdapter == null) {
            tabTitles = result.getTabTopTitle();
            pagerAdapter = new TabLayoutFragmentAdapter<>(getFragmentManager(), fragments, tabTitles);
        }
        viewPager.setAdapter(pagerAdapter);
        // The offscreen limit equals the tab count, so the ViewPager keeps every category page
        // alive once it has been created.
        viewPager.setOffscreenPageLimit(size);
        tabStrip.setViewPager(viewPager);
    }


    public static HomeBaseFragment newInstance() {
        return new HomeBaseFragment();
    }

    @Override
    public void onDestroyView() {
        // Clears the static category list and requests a GC before the base teardown; unbind runs
        // last and nulls the ButterKnife fields.
        loadedCategories = null;
        System.gc();
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        // This screen has no pull-to-refresh layout.
        return null;
    }

    @Override
    public XStateController getStateController() {
        // Inflates a fresh loading view on each call; stateController must already have been found
        // in onCreateView.
        stateController.setLoadingView(View.inflate(context, R.layout.view_loading, null));
        return stateController;
    }

    @Override
    public void hideLoadingView() {
        if (this.stateController != null) {
            this.stateController.showContent();
        }
    }

    @Override
    public void showLoadingView() {
        // Shows the load-failed icon, text and reload button, and hides the tab line and pager.
        this.emptyIcon.setImageResource(R.drawable.ic_loading_failed);
        this.emptyMessage.setText(getText(R.string.app_data_load_fial));
        CommonUtils.setViewVisible(this.emptyIcon, true);
        CommonUtils.setViewVisible(this.emptyMessage, true);
        CommonUtils.setViewVisible(this.reloadButton, true);
        CommonUtils.setViewVisible(this.tabLine, false);
        CommonUtils.setViewVisible(this.viewPager, false);
    }

    @Override
    public void showLoadFailed() {
        // Inverse of showLoadingView: hides the failure views and brings back the tab line and
        // pager.
        CommonUtils.setViewVisible(this.emptyIcon, false);
        CommonUtils.setViewVisible(this.emptyMessage, false);
        CommonUtils.setViewVisible(this.reloadButton, false);
        CommonUtils.setViewVisible(this.tabLine, true);
        CommonUtils.setViewVisible(this.viewPager, true);
    }

    @Override
    public void showMessage(String msg) {
        // Only hides the tab line; msg is not displayed anywhere.
        CommonUtils.setViewVisible(this.tabLine, false);
    }

    /**
     * Lists that CommonUtils.isListEmpty reports as empty are ignored. Otherwise the banner gets a
     * new adapter, looping restarts, and the list is cached at position. Example: with bannerUrls
     * empty, showBanner(urls, 0) inserts at index 0, and a later call for 0 replaces that slot.
     */
    public void showBanner(List<String> urls, int position) {
        if (!CommonUtils.isListEmpty(urls)) {
            mLooperViewPager.setAdapter(new BannerPicAdapter(context, urls));
            mLooperViewPager.setLooperPic(true);
            indicator.setViewPager(mLooperViewPager);
            if (bannerUrls.size() > position && bannerUrls.get(position) != null) {
                bannerUrls.set(position, urls);
            } else {
                bannerUrls.add(position, urls);
            }
        }
    }

    /**
     * Banner URL lists, indexed by tab page position.
     */
    List<List<String>> bannerUrls = new ArrayList<>();

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // A page with no cached entry makes get throw IndexOutOfBoundsException, which is
        // swallowed, so the banner from the previous page stays on screen.
        currentPage = position;
        try {
            if (bannerUrls.get(position) != null) {
                showBanner(bannerUrls.get(position), position);
            }
        } catch (IndexOutOfBoundsException e) {
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onDestroy() {
        // Releases the banner pager only if it was bound.
        if (mLooperViewPager != null) {
            mLooperViewPager.release();
        }
        super.onDestroy();
    }
}
