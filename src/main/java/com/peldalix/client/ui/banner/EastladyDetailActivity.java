/*
 * Shows a list of items scraped from the page named by the launching intent's "url" extra, under a
 * title taken from its "title" extra. onCreate binds the views, wires the back button and installs
 * a loading view. It then starts the first load with the full-screen loading state, and
 * setupRefresh lets a swipe repeat the load without that state. Each load scrapes on an io thread
 * and hands the list to the main thread, which replaces the list adapter.
 */
package com.peldalix.client.ui.banner;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldalix.client.R;
import com.peldalix.client.adapter.EastDetalAdapter;
import com.peldalix.client.kit.HtmlScraper;
import com.peldalix.client.model.JcodeInfo;
import com.peldalix.client.widget.CustomTitlebar;
import com.peldalix.client.widget.XStateController;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class EastladyDetailActivity extends AppCompatActivity {

    @BindView(R.id.nav)
    CustomTitlebar nav;
    @BindView(R.id.lv_data)
    ListView lvData;
    @BindView(R.id.contentLayout)
    XStateController contentLayout;
    @BindView(cn.droidlover.xdroidmvp.R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Replaced on every completed load, and null until the first load arrives.
     */
    private EastDetalAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eastdetail);
        // Binding must come before any use of nav, contentLayout or the other bound fields below.
        ButterKnife.bind(this);
        nav.setTilte(getIntent().getStringExtra("title"));
        // Clears the title bar's right-hand text.
        nav.setTvRight("");
        nav.setAction(new CustomTitlebar.OnActionListener() {

            @Override
            public void performAction(View view) {
                // Only the left button is handled; clicks with any other id reach no case and are
                // ignored.
                switch (view.getId()) {
                    case R.id.titlebar_iv_left_btn:
                        finish();
                        break;

                }
            }
        });
        // Installed before loadData so that showLoading has a view to display on the first load.
        contentLayout.setLoadingView(View.inflate(this, R.layout.view_loading, null));
        loadData(true);
        setupRefresh();
    }


    /**
     * withLoading is true only for the first load from onCreate. Refreshes pass false, so the
     * swipe spinner alone marks progress, and the content view is switched back only when it was
     * switched to loading.
     */
    private void loadData(final boolean withLoading) {
        if (withLoading) {
            contentLayout.showLoading();
        }
        Observable.create(new Observable.OnSubscribe<List<JcodeInfo>>() {
            @Override
            public void call(Subscriber<? super List<JcodeInfo>> subscriber) {
                // Runs on the io scheduler, so the page scrape stays off the main thread.
                List<JcodeInfo> items = HtmlScraper.scrapeParagraphs(getIntent().getStringExtra("url"));
                subscriber.onNext(items);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<JcodeInfo>>() {
                    @Override
                    public void call(List<JcodeInfo> items) {
                        if (withLoading) {
                            contentLayout.showContent();
                        }
                        // Stops the swipe spinner after both first loads and refreshes.
                        swipeRefreshLayout.setRefreshing(false);
                        // Each delivery builds an adapter on its own list, since the adapter keeps
                        // the list it was given.
                        adapter = new EastDetalAdapter(EastladyDetailActivity.this, items);
                        lvData.setAdapter(adapter);
                    }
                });
    }

    private void setupRefresh() {
        if (getSwipeRefreshLayout() != null) {
            getSwipeRefreshLayout().setColorSchemeResources(android.R.color.holo_blue_light,
                    android.R.color.holo_red_light,
                    android.R.color.holo_orange_light,
                    android.R.color.holo_green_light);
            // A pull reloads the same url without the full-screen loading view.
            getSwipeRefreshLayout().setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    loadData(false);
                }
            });
        }
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }
}
