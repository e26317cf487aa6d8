/*
 * Generic base for paged list screens built on a ListenerListView, a SwipeRefreshView and an
 * XStateController, with empty and failure views. Pull-down resets to page 1 and load-more
 * advances currentPage; both set isLoading and call requestData, which shows the loading view only
 * for the first page-1 request. onDataLoaded clears isLoading and then shows the failure view, the
 * empty view, a new adapter for page 1, or appends to the existing adapter. When a later page is
 * empty, onNoMoreData steps back a page and disables load-more. The matching ViewBinding class
 * fills the view fields.
 */
package com.peldalix.client.ui.base;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.peldalix.client.R;
import com.peldalix.client.adapter.BaseDataAdapter;
import com.peldalix.client.kit.CommonUtils;
import com.peldalix.client.widget.ListenerListView;
import com.peldalix.client.widget.SwipeRefreshView;
import com.peldalix.client.widget.XStateController;

import java.util.List;

/**
 *  class name : BaseListListenerFragment
 *  大致描述：ListView封装
 */

public abstract class BaseListListenerFragment<T> extends BaseFragment {

    @BindView(R.id.empty_iv_icon)
    ImageView emptyIvIcon;
    @BindView(R.id.empty_tv_msg)
    TextView emptyTvMsg;
    @BindView(R.id.btn_reload)
    Button btnReload;
    @BindView(R.id.empty_rl_layout)
    RelativeLayout emptyRlLayout;
    @BindView(R.id.lv_data)
    ListenerListView lvData;
    @BindView(cn.droidlover.xdroidmvp.R.id.swipeRefreshLayout)
    SwipeRefreshView swipeRefreshLayout;
    @BindView(R.id.contentLayout)
    XStateController contentLayout;
    /**
     * Null until the first non-empty page 1 result; a null adapter decides that a null result
     * shows the failure view.
     */
    protected BaseDataAdapter<T> adapter;
    /**
     * Blocks refresh and load-more while a request is pending; only onDataLoaded clears it.
     */
    protected boolean isLoading = false;
    /**
     * Private, so subclasses read it only through getCurrentPage.
     */
    private int currentPage = 1;
    /**
     * 0 until a pull refresh sets it to 1; from then on requestData no longer shows the loading
     * view.
     */
    private int pendingRefresh = 0;
    /**
     * When true, a page-1 result leaves the state controller as it is instead of showing content.
     */
    protected boolean isStateLocked = false;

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
        // Uses its own layout, whose lv_data must be a ListenerListView for the binding to
        // succeed.
        return R.layout.base_list_frag_viewa;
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
        if (contentLayout != null){
            contentLayout.setLoadingView(View.inflate(context, R.layout.view_loading, null));
        }

        return contentLayout;
    }

    /*
     * 状态控制器Hide
     */
    public void hideLoadingView() {
        if (contentLayout != null){
            contentLayout.showContent();
        }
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
        // Unlike showLoadFailed, no isAdded or null check, so views must be bound when this runs.
        emptyIvIcon.setImageResource(R.drawable.ic_home_empty_data);
        emptyTvMsg.setText(msg);
        CommonUtils.setViewVisible(emptyIvIcon,true);
        CommonUtils.setViewVisible(emptyTvMsg,true);
        CommonUtils.setViewVisible(lvData,false);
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
                    if (!isLoading) {
                            // Every pull re-enables load-more, undoing a disable from an earlier
                            // empty or failed page.
                            swipeRefreshLayout.loadMoreDisabled = false;

                        currentPage = 1;
                        isLoading = true;
                        // Marks that a pull refresh happened, so requestData skips the loading
                        // view from now on.
                        pendingRefresh = 1;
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
        // Shows the loading view only for page 1 on an attached fragment before any pull refresh.
        if (currentPage == 1 && isAdded() && pendingRefresh == 0) {
            getStateController().showLoading();
            Log.e("requestDate",""+currentPage);
        }
    }

    //数据更新方法
    public void onDataLoaded(List<T> result) {
        isLoading = false;
        if (currentPage == 1){
            // isStateLocked lets a subclass keep its own state view in place over page-1 results.
            if(!isStateLocked){
                hideLoadingView();
            }
            Log.e("requestDate",currentPage + "dismiss");
        }
        stopRefreshing();

        // Content is shown before the result is checked; the branches below may switch to the
        // failure or empty view.
        showContent();
        if (result == null) {
            if (adapter == null)
                showLoadFailed();
            else {
                // With an adapter in place, a null page is rolled back, e.g. a failed page 3
                // returns currentPage to 2, and load-more stops.
                --currentPage;
                swipeRefreshLayout.loadMoreDisabled = true;
            }
        } else if (getCurrentPage() == 1 && result.size() == 0) {
            showEmpty("暂无数据");
        } else {
            showContent();
            if (currentPage == 1) {
                adapter = createAdapter();
                adapter.setList(result);

                lvData.setAdapter(adapter);
            } else {
                // An empty later page triggers onNoMoreData; the empty list is still passed to
                // addList.
                if(result.size()==0){
                    onNoMoreData();
                }
                adapter.addList(result);
            }
        }
    }

    /*
    * 没有更多数据方法
    * */
    private void onNoMoreData(){
        Log.d("currPage",""+currentPage);
        // The toast appears only past page 2: if page 2 is empty, currentPage is 2 and nothing is
        // shown, while an empty page 3 shows it.
        if(currentPage > 2){
            Toast.makeText(getActivity(), "没有更多数据", Toast.LENGTH_SHORT).show();
        }
        // Steps back so the counter points at the last page that had data.
        currentPage--;
        swipeRefreshLayout.loadMoreDisabled = true;
    }

    /*
     * 创建适配器
     */
    protected abstract BaseDataAdapter<T> createAdapter();

    protected ListenerListView getListView() {
        return lvData;
    }

    protected int getCurrentPage() {
        return currentPage;
    }

}
