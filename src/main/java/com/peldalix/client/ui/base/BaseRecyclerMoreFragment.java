/*
 * Base fragment for a paged list. initData wires a linear RecyclerView to the subclass's adapter,
 * requests the first page through loadData, then hooks up pull-to-refresh. The scroll listener
 * tracks the last visible position; when scrolling stops on the last row, it sets loadingMore,
 * rebinds the list to show the footer and, one second later, increments page and calls loadData
 * again. Pull-to-refresh resets page to 1 instead. baseCallback must run after each load to clear
 * loadingMore and stop the spinner, or no further page is requested.
 */
package com.peldalix.client.ui.base;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XLazyFragment;

import com.peldalix.client.R;
import com.peldalix.client.ui.salesmanage.MyItemDecoration;

/**
 * 列表基类：下拉刷新，滑到底部加载更多
 */
public abstract class BaseRecyclerMoreFragment<T> extends XLazyFragment {

    @BindView(com.luck.picture.lib.R.id.recyclerView)
    protected RecyclerView recyclerView;
    @BindView(cn.droidlover.xdroidmvp.R.id.swipeRefreshLayout)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.empty_iv_icon)
    ImageView emptyIvIcon;
    @BindView(R.id.empty_tv_msg)
    TextView emptyTvMsg;
    /**
     * Guards against overlapping page requests; it is set when a load-more starts and cleared only
     * in baseCallback.
     */
    protected boolean loadingMore=false;
    private BaseRecyclerMoreAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Updated on every scroll event and read when scrolling stops. It is an adapter position, so
     * it counts header and footer rows.
     */
    private int lastVisiblePosition;
    private Handler handler = new Handler();
    /**
     * 1-based page for loadData to request; incremented before each load-more and reset to 1 on
     * refresh.
     */
    protected int page=1;
    /**
     * Not changed in this class; while it is false, no load-more starts.
     */
    public boolean hasMore=true;

    @Override
    public void initData(Bundle savedInstanceState) {
        swipeRefreshLayout.setEnabled(true);
        layoutManager=new LinearLayoutManager(getActivity());

        recyclerView.addItemDecoration(new MyItemDecoration());
        recyclerView.setLayoutManager(layoutManager);
        adapter = createAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // 当不滚动时
                if (newState ==RecyclerView.SCROLL_STATE_IDLE) {
                    // 最后一个可见的Item是列表末项时
                    if ((lastVisiblePosition + 1) == adapter.getItemCount()) {
                        Log.d("test", "loading executed");

                        // While a pull refresh is running, reaching the end requests no extra
                        // page.
                        if (swipeRefreshLayout.isRefreshing()){
                            adapter.notifyItemRemoved(adapter.getItemCount());
                        }else{
                            boolean isRefreshing = loadingMore;
                            // Lists shorter than 10 adapter rows, header and footer included,
                            // never trigger load-more; for example, 8 items plus a footer give 9
                            // rows.
                            if (!isRefreshing&&hasMore&&adapter.getItemCount()>=10) {
                                loadingMore=true;
                                adapter.setLoadingMore(loadingMore);
                                // The footer reads loadingMore at bind time, so the whole list is
                                // rebound to show it.
                                adapter.notifyDataSetChanged();
                                // loadData runs one second later on this fragment's Handler, and
                                // page is incremented first so the call asks for the next page.
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        page++;
                                        loadData();
                                        Log.d("test", "load more completed");
                                    }
                                }, 1000);
                            }
                        }

                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Relies on layoutManager being the LinearLayoutManager created in initData.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });
        loadData();
        initRefreshListener();
    }
    @Override
    public int getLayoutId() {
        return R.layout.frag_integrallist;
    }

    protected abstract void loadData();
    protected abstract BaseRecyclerMoreAdapter createAdapter(FragmentActivity context);


    /**
     * Each call replaces the refresh listener. A refresh sets page back to 1 but leaves hasMore as
     * it is.
     */
    public void initRefreshListener() {
        //设置刷新时进度圈的颜色变化
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                    android.R.color.holo_orange_light, android.R.color.holo_green_light);
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    page=1;
                    loadData();
                }
            });
        }
    }
    @Override
    public void baseCallback(Object result,int flag) {
        // Clears the load-more guard so the next bind hides the footer. Item data is not touched
        // here, so subclasses handle the result themselves.
        loadingMore=false;
        adapter.setLoadingMore(loadingMore);
        if (swipeRefreshLayout.isRefreshing()){
            swipeRefreshLayout.setRefreshing(false);
        }

    }

    /**
     * Toggles the fragment's own empty views, which are separate from the adapter's empty row.
     * Hiding uses GONE, so the views take no space.
     */
    protected void showEmptyState(boolean show){
        if(show){
            emptyIvIcon.setVisibility(View.VISIBLE);
            emptyTvMsg.setVisibility(View.VISIBLE);
            emptyIvIcon.setImageResource(R.drawable.ic_home_empty_data);
            emptyTvMsg.setText("暂无销售数据");
        }else{
            emptyIvIcon.setVisibility(View.GONE);
            emptyTvMsg.setVisibility(View.GONE);
        }
    }
    /**
     * Uses the same two views as showEmptyState but with the failure icon and message, so
     * whichever of the two ran last decides what is shown.
     */
    protected void showLoadFailedState(boolean show){
        if(show){
            emptyIvIcon.setVisibility(View.VISIBLE);
            emptyTvMsg.setVisibility(View.VISIBLE);
            emptyIvIcon.setImageResource(R.drawable.ic_loading_failed);
            emptyTvMsg.setText(getText(R.string.app_data_load_fial));
        }else{
            emptyIvIcon.setVisibility(View.GONE);
            emptyTvMsg.setVisibility(View.GONE);
        }
    }

}
