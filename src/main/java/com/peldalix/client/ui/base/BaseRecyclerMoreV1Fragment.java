/*
 * Base fragment for a paged list that also turns load results into adapter state. initData binds
 * views, reuses a layoutManager set by the subclass or creates a linear one, attaches the adapter
 * from createAdapter, and requests the first page. Scrolling to the last row advances page and
 * calls loadData after one second; pull-to-refresh resets page and noMoreData. Subclasses pass
 * each result to onDataLoaded, which clears loadingMore, stops the spinner, and then sets the
 * adapter's empty or failed row, rolls page back, replaces the items or appends them.
 */
package com.peldalix.client.ui.base;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.Toast;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.luck.picture.lib.R;
import com.peldalix.client.ui.salesmanage.MyItemDecoration;

import java.util.List;

/**
 * 列表基类：下拉刷新，滑到底部加载更多
 */
public abstract class BaseRecyclerMoreV1Fragment<T> extends BaseV1Fragment {
    @BindView(R.id.recyclerView)
    protected RecyclerView recyclerView;
    @BindView(cn.droidlover.xdroidmvp.R.id.swipeRefreshLayout)
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Package-private guard against overlapping page loads; set when a load-more starts and
     * cleared in onDataLoaded.
     */
    boolean loadingMore=false;
    private BaseRecyclerMoreAdapter adapter;
    /**
     * A subclass may assign this before initData runs, for example a GridLayoutManager; otherwise
     * initData creates a LinearLayoutManager.
     */
    protected RecyclerView.LayoutManager layoutManager;
    private int lastVisiblePosition;
    private Handler handler = new Handler();
    protected int page=1;
    public boolean hasMore=true;
    /**
     * Subclasses can replace this. initData removes it before adding it, so repeated initData
     * calls do not stack decorations.
     */
    protected RecyclerView.ItemDecoration itemDecoration=new MyItemDecoration();
    /**
     * Set when a later page comes back empty, and it stops load-more until a refresh clears it.
     * hasMore is never changed by this class.
     */
    private boolean noMoreData=false;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Views are bound here explicitly, so the bound fields can be used only after this line.
        KnifeKit.bind(this,getRootView());
        swipeRefreshLayout.setEnabled(true);

        if (this.layoutManager==null) {
            this.layoutManager=new LinearLayoutManager(getActivity());
        }
        recyclerView.removeItemDecoration(itemDecoration);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(layoutManager);
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);


                // 当不滚动时
                if (!noMoreData&&newState ==RecyclerView.SCROLL_STATE_IDLE) {
                    // 最后一个可见的Item是列表末项时
                    if ((lastVisiblePosition + 1) == adapter.getItemCount()) {
                        Log.d("test", "loading executed");

                        if (swipeRefreshLayout.isRefreshing()){
                            adapter.notifyItemRemoved(adapter.getItemCount());
                        }else{
                            boolean isRefreshing = loadingMore;
                            // Fewer than 10 adapter rows never trigger load-more.
                            if (!isRefreshing&&hasMore&&adapter.getItemCount()>=10) {
                                loadingMore=true;
                                adapter.setLoadingMore(loadingMore);
                                adapter.notifyDataSetChanged();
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
                // GridLayoutManager extends LinearLayoutManager, so the first branch already
                // handles grids. Any other manager leaves lastVisiblePosition unchanged.
                if (layoutManager instanceof LinearLayoutManager){
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
                }else if(layoutManager instanceof GridLayoutManager){
                    GridLayoutManager linearLayoutManager = (GridLayoutManager) layoutManager;
                    lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
                }
            }
        });
        loadData();
        initRefreshListener();
    }
    @Override
    public int getLayoutId() {
        return com.peldalix.client.R.layout.frag_integrallist;
    }

    public abstract void   loadData();
    protected abstract BaseRecyclerMoreAdapter createAdapter();


    public void initRefreshListener() {
        //设置刷新时进度圈的颜色变化
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                    android.R.color.holo_orange_light, android.R.color.holo_green_light);
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    page=1;
                    noMoreData = false;
                    loadData();
                }
            });
        }
    }

    /**
     *
     * @param beans 请求到的数据，请求失败时传null
     */
    public void onDataLoaded(List<T> beans ){
        loadingMore=false;
        adapter.setLoadingMore(loadingMore);
        if (swipeRefreshLayout.isRefreshing()){
            swipeRefreshLayout.setRefreshing(false);
        }
        //beans为空
        if (beans==null){
            //第一页且无数据时显示加载失败，否则回退页码
            if (page==1&&(adapter.getItems()==null||adapter.getItems().size()==0)){
                // A failed first page with nothing shown switches the last row to the failed state
                // (2) when enabled. With emptyStateEnabled false, the state is left as it was.
                if(adapter.emptyStateEnabled){
                    adapter.emptyStateType=2;
                }
                System.out.println("executeOnLoadData2");
                adapter.getItems().clear();
                adapter.updateItemViewTypes();
                adapter.notifyDataSetChanged();
            }else{
                // A failed later page undoes the increment made before loading. For example, if
                // page 3 fails, page becomes 2 and the next load-more requests 3 again.
                page--;
            }
        }
        //beans不为空

        else{
            if (page==1&&beans.size()==0){
                System.out.println("executeOnLoadData1");
                //第一页返回空
                adapter.items=beans;
                if (adapter.emptyStateEnabled){
                    adapter.emptyStateType=1;
                }
                adapter.updateItemViewTypes();
                adapter.notifyDataSetChanged();
            }else{
                System.out.println("executeOnLoadData0");
                // Any non-empty result, and any result for a later page, clears the empty or
                // failed state so the footer returns.
                adapter.emptyStateType=0;
                if (page==1){
                    //第一页
                    adapter.setItems(beans);
                }else{
                    //加载更多
                    //本页无数据，表示没有更多数据，不再继续加载
                    if (beans.size()==0){
                        // An empty later page is treated as the end: page is rolled back, and
                        // noMoreData blocks further load-more until a refresh.
                        page--;
                        noMoreData=true;
                        Toast.makeText(getActivity(),"没有更多数据",Toast.LENGTH_SHORT).show();
                    }
                    // Later pages are appended into the list the adapter holds, which after
                    // setItems is the list passed for page 1.
                    adapter.items.addAll(beans);
                }
                System.out.println("executeOnLoadData0=="+beans.size());
                // Types are rebuilt after each change so itemViewTypes covers every item position
                // before the list is rebound.
                adapter.updateItemViewTypes();
                adapter.notifyDataSetChanged();
            }
        }

    }



}
