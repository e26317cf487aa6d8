/*
 * Shows a paged article list that is scraped one page at a time. Pull-to-refresh restarts at page
 * one, and a load-more gesture asks for the next page. initData sets up the bar and the refresh
 * listeners, then loads page one with the loading view. Each scrape runs on an io thread and
 * returns to the main thread, where the result picks one of four outcomes: the failure message,
 * the empty message, a fresh adapter for page one, or an append to the existing adapter. The page
 * and items fields are shared by the listeners, the background scrape and the main-thread
 * callback.
 */
package com.peldalix.client.ui.banner;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.peldalix.client.R;
import com.peldalix.client.adapter.EastladyAdapter;
import com.peldalix.client.kit.ClickThrottle;
import com.peldalix.client.kit.CommonUtils;
import com.peldalix.client.kit.HtmlScraper;
import com.peldalix.client.model.JcodeInfo;
import com.peldalix.client.ui.base.BaseActivity;
import com.peldalix.client.widget.CustomTitlebar;
import com.peldalix.client.widget.SwipeRefreshView;
import com.peldalix.client.widget.XStateController;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class EastladyListActivity extends BaseActivity {

    @BindView(R.id.nav)
    CustomTitlebar nav;
    @BindView(R.id.lv_data)
    ListView lvData;
    @BindView(cn.droidlover.xdroidmvp.R.id.swipeRefreshLayout)
    SwipeRefreshView swipeRefreshLayout;
    @BindView(R.id.contentLayout)
    XStateController contentLayout;
    @BindView(R.id.empty_iv_icon)
    ImageView emptyIvIcon;
    @BindView(R.id.empty_tv_msg)
    TextView emptyTvMsg;
    @BindView(R.id.btn_reload)
    Button btnReload;
    @BindView(R.id.empty_rl_layout)
    RelativeLayout emptyRlLayout;
    /**
     * 1-based page number passed to the scraper; reset to 1 on refresh and raised by one on each
     * load-more.
     */
    int page = 1;
    /**
     * Written on the io thread by each scrape; the callback reads its own parameter of the same
     * name, not this field.
     */
    List<JcodeInfo> items;
    /**
     * Stays null until page one returns a list with at least one entry. Whether it is null decides
     * if a failed or empty result shows a message.
     */
    private EastladyAdapter adapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        CommonUtils.setImmersiveBar(context, nav);
        setupRefresh();
        loadData(true);

    }

    private void loadData(final boolean withLoading) {
        if (withLoading) {
            // showLoading only installs the loading view and returns the state controller, whose
            // own showLoading then displays it.
            showLoading().showLoading();
        }
        Observable.create(new Observable.OnSubscribe<List<JcodeInfo>>() {
            @Override
            public void call(Subscriber<? super List<JcodeInfo>> subscriber) {
                items = HtmlScraper.scrapeArticles(page);
                subscriber.onNext(items);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<JcodeInfo>>() {
                    @Override
                    public void call(List<JcodeInfo> items) {
                        if (withLoading) hideLoading();
                        stopRefreshing();
                        // A null list counts as a failure. The failure message appears only when
                        // nothing has been displayed yet, so a list already on screen is left as
                        // it is.
                        if (items == null) {
                            if (adapter == null)
                                showLoadFailed();
                        } else if (items.size() == 0 && adapter == null) {
                            showEmptyMessage("暂无数据");
                        } else {
                            hideEmptyView();
                            // Page one, from the first load or a refresh, gets a new adapter;
                            // later pages are appended to the current one.
                            if (page == 1){
                                adapter = new EastladyAdapter(EastladyListActivity.this);
                                adapter.setData(items);
                                lvData.setAdapter(adapter);
                            }else {
                                // An empty later page adds nothing to the list. The toast appears
                                // only when ClickThrottle.isFastClick() returns true.
                                if (items.size() == 0){
                                    if (ClickThrottle.isFastClick())
                                        Toast.makeText(EastladyListActivity.this,"没有更多数据",Toast.LENGTH_SHORT).show();
                                }
                               adapter.addData(items);
                            }

                        }
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_eastlady_list;
    }

    @Override
    public Object newP() {
        return null;
    }

    public SwipeRefreshView getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    /**
     * Only sets the loading view. Callers must call showLoading on the returned controller to
     * display it, and the return value is null while the controller is unbound.
     */
    public XStateController showLoading() {
        if (contentLayout != null)
            contentLayout.setLoadingView(View.inflate(context, R.layout.view_loading, null));
        return contentLayout;
    }

    public void hideLoading() {
        if (contentLayout != null) contentLayout.showContent();
    }

    /**
     * Reuses the same icon and text views as the empty message, with the failure picture and
     * failure text.
     */
    public void showLoadFailed() {
        emptyIvIcon.setImageResource(R.drawable.ic_loading_failed);
        emptyTvMsg.setText(getText(R.string.app_data_load_fial));
        CommonUtils.setViewVisible(emptyIvIcon, true);
        CommonUtils.setViewVisible(emptyTvMsg, true);
    }

    public void hideEmptyView() {
        CommonUtils.setViewVisible(emptyIvIcon, false);
        CommonUtils.setViewVisible(emptyTvMsg, false);
    }

    public void showEmptyMessage(String message) {
        emptyIvIcon.setImageResource(R.drawable.ic_home_empty_data);
        emptyTvMsg.setText(message);
        CommonUtils.setViewVisible(emptyIvIcon, true);
        CommonUtils.setViewVisible(emptyTvMsg, true);
    }

    public void setupRefresh() {
        if (getSwipeRefreshLayout() != null) {
            getSwipeRefreshLayout().setColorSchemeResources(android.R.color.holo_blue_light,
                    android.R.color.holo_red_light,
                    android.R.color.holo_orange_light,
                    android.R.color.holo_green_light);
            getSwipeRefreshLayout().setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Reset before loading so that the callback treats the result as page one and
                    // rebuilds the adapter.
                    page = 1;
                    loadData(false);
                }
            });
            getSwipeRefreshLayout().setOnLoadListener(new SwipeRefreshView.LoadMoreListener() {

                @Override
                public void onLoadMore() {
                    // Raised before loading so that the scrape fetches the next page and the
                    // callback appends it.
                    page++;
                    loadData(false);
                }
            });
        }
    }


    /**
     * Clears both the pull spinner and the load-more indicator, since either gesture may have
     * started the load.
     */
    public void stopRefreshing() {
        if (getSwipeRefreshLayout() != null) {
            getSwipeRefreshLayout().setRefreshing(false);
            getSwipeRefreshLayout().setLoading(false);
        }
    }
}
