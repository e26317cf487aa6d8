/*
 * Generic base for paged list screens: a bound ListView inside a SwipeRefreshView and an
 * XStateController, with empty and failure views. Pull-down resets to page 1 and load-more
 * advances currentPage; each sets isLoading and calls requestData, which here only counts the
 * first page-1 request. onDataLoaded clears isLoading and then shows the failure view, the empty
 * view, a new adapter for page 1, or appends to the existing adapter. When a later page brings
 * nothing, it steps currentPage back and disables load-more. The matching ViewBinding class fills
 * the view fields.
 */
package com.peldalix.client.ui.base;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.peldalix.client.R;
import com.peldalix.client.adapter.BaseDataAdapter;
import com.peldalix.client.kit.CommonUtils;
import com.peldalix.client.widget.SwipeRefreshView;
import com.peldalix.client.widget.XStateController;

import java.util.List;

/**
 *  class name : BaseListFragment
 *  大致描述：ListView封装
 */

public abstract class BaseListFragment<T> extends BaseFragment {

    @BindView(R.id.empty_iv_icon)
    ImageView emptyIvIcon;
    @BindView(R.id.empty_tv_msg)
    TextView emptyTvMsg;
    @BindView(R.id.btn_reload)
    Button btnReload;
    @BindView(R.id.empty_rl_layout)
    RelativeLayout emptyRlLayout;
    @BindView(R.id.lv_data)
    protected ListView lvData;
    @BindView(cn.droidlover.xdroidmvp.R.id.swipeRefreshLayout)
    protected SwipeRefreshView swipeRefreshLayout;
    @BindView(R.id.contentLayout)
    XStateController contentLayout;
    /**
     * Stays null until the first non-empty page 1 result; a null adapter decides that a null
     * result shows the failure view.
     */
    protected BaseDataAdapter<T> adapter;
    /**
     * Makes refresh and load-more ignore triggers while a request is pending; only onDataLoaded
     * clears it.
     */
    protected boolean isLoading = false;
    protected int currentPage = 1;
    /**
     * 0 until requestData counts the first page-1 request; pull refresh sets it to 1, which stops
     * that branch from running again.
     */
    private int requestCount = 0;
    /**
     * Text shown by onDataLoaded when page 1 comes back empty; protected so subclasses can replace
     * it.
     */
    protected String emptyMessage = "暂无数据";
    /**
     * Set by reload; once true, pull refresh no longer re-enables load-more.
     */
    boolean forceRefresh = false;
    /**
     * Added as a list header on a page-1 load if set and the list has no header yet.
     */
    private View headerView = null;

    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return getSwipeRefreshView();
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        initRefreshListeners();
        requestData();
    }
    @Override
    public int getLayoutId() {
        return R.layout.base_list_frag_view;
    }
    /*
     * 下拉刷新控件
     */
    public SwipeRefreshView getSwipeRefreshView() {
        return swipeRefreshLayout;
    }
    /*
     * 状态控制器
     */
    public XStateController getStateController() {
        // Each call inflates a fresh loading view and installs it before returning the controller.
        if (contentLayout != null)
            contentLayout.setLoadingView(View.inflate(context, R.layout.view_loading, null));
        return contentLayout;
    }
    /*
     * 状态控制器Hide
     */
    public void hideLoadingView() {
        if (contentLayout != null)
            contentLayout.showContent();
    }
    /*
    * 状态控制器Load Failed
    * */
    public void showLoadFailed() {
        // Guarded by isAdded because getText needs an attached fragment.
        if(isAdded()){
            emptyIvIcon.setImageResource(R.drawable.ic_loading_failed);
            emptyTvMsg.setText(getText(R.string.app_data_load_fial));
            CommonUtils.setViewVisible(emptyIvIcon,true);
            CommonUtils.setViewVisible(emptyTvMsg,true);
            CommonUtils.setViewVisible(lvData,false);
        }
    }
    /*
     * 状态控制器show
     */
    public void showContent() {
        CommonUtils.setViewVisible(emptyIvIcon,false);
        CommonUtils.setViewVisible(emptyTvMsg,false);
        CommonUtils.setViewVisible(lvData,true);
    }
    /*
     * 状态控制器Show
     */
    public void showEmpty(String msg) {
        // Skipped before views are bound or after detaching.
        if(emptyIvIcon != null && isAdded()){
            emptyIvIcon.setImageResource(R.drawable.ic_home_empty_data);
            emptyTvMsg.setText(msg);
            CommonUtils.setViewVisible(emptyIvIcon,true);
            CommonUtils.setViewVisible(emptyTvMsg,true);
            CommonUtils.setViewVisible(lvData,false);
        }
    }
    /*
     * 刷新监听器
     */
    public void initRefreshListeners() {
        if (getSwipeRefreshView() != null) {
            getSwipeRefreshView().setColorSchemeResources(android.R.color.holo_blue_light,
                    android.R.color.holo_red_light, android.R.color.holo_orange_light,
                    android.R.color.holo_green_light);
            getSwipeRefreshView().setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {

                    // Ignored while a request is pending, so repeated pulls send nothing extra.
                    if (!isLoading) {
                        if (!forceRefresh)
                            swipeRefreshLayout.loadMoreDisabled = false;

                        currentPage = 1;
                        isLoading = true;
                        // Setting the count to 1 makes requestData skip its first-request branch.
                        requestCount = 1;
                        requestData();
                    }
                }
            });
            getSwipeRefreshView().setOnLoadListener(new SwipeRefreshView.LoadMoreListener() {
                @Override
                public void onLoadMore() {
                    if (!isLoading) {
                        isLoading = true;
                        ++currentPage;
                        requestData();
                    }
                }
            });
        }
    }

    //停止刷新和加载
    @Override
    public void stopRefreshing() {
        if (getSwipeRefreshView() != null) {
            getSwipeRefreshView().setRefreshing(false);
            getSwipeRefreshView().setLoading(false);
        }
    }
    //请求数据
    public void requestData() {
        // The branch runs only for page 1 on an attached fragment with no prior count; from
        // initData the count goes 0 to 1 once.
        if (currentPage == 1 && isAdded() && requestCount == 0) {
            requestCount++;
            Log.e("requestDate",""+currentPage);
        }
    }

    //数据更新方法
    public void onDataLoaded(List<T> result) {
        isLoading = false;
        // Only page-1 results clear the loading state; load-more pages just stop the spinners.
        if (currentPage == 1){
            hideLoadingView();
            Log.e("requestDate",currentPage + "dismiss");
        }
        stopRefreshing();
        // A null result with no adapter shows the failure view; with an adapter the page is rolled
        // back, e.g. a failed page 3 returns currentPage to 2, and load-more is disabled.
        if (result == null) {
            if (adapter == null)
                showLoadFailed();
             else {
                --currentPage;
                swipeRefreshLayout.loadMoreDisabled = true;
            }
        }else if(getCurrentPage() == 1 && result.size() == 0 ){
            showEmpty(emptyMessage);
        }else{
            showContent();
            if (currentPage == 1) {
                // Page 1 always builds a new adapter, dropping all previously appended pages.
                adapter = createAdapter();
                adapter.setList(result);
                if (headerView != null && lvData.getHeaderViewsCount() == 0) {
                    lvData.addHeaderView(headerView);
                }
                lvData.setAdapter(adapter);
            } else {
                // An empty later page steps back one page, shows a toast and disables load-more;
                // the empty list is still passed to addList.
                if(result.size()==0){
                    currentPage--;
                    Toast.makeText(getActivity(), "没有更多数据", Toast.LENGTH_SHORT).show();
                    swipeRefreshLayout.loadMoreDisabled = true;
                }
                adapter.addList(result);
            }
        }
    }

    /*
     * 创建适配器
     */
    protected abstract BaseDataAdapter<T> createAdapter();

    protected ListView getListView() {
        return lvData;
    }

    protected int getCurrentPage() {
        return currentPage;
    }

    //重新刷新
    public void reload()
    {
        // Resets paging and disables load-more but sends no request; forceRefresh keeps later
        // pulls from re-enabling load-more.
        forceRefresh = true;
        currentPage = 1;
        swipeRefreshLayout.loadMoreDisabled = true;
    }
}
