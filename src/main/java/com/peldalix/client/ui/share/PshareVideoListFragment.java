/*
 * Lists collected videos in a two-column staggered grid with pull-to-refresh. When the view is
 * created, it shows the last response cached in shared preferences under a key tied to the target
 * id. It then requests fresh data from HomePresenter2 with request type 1. baseCallback stops the
 * refresh spinner, caches the new data, copies it into items, updates the empty state and notifies
 * the adapter. As a TextFilterListener it reorders items so that entries matching the typed text
 * come first.
 */
package com.peldalix.client.ui.share;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.droidlover.xdroidmvp.kit.JSONUtil;
import cn.droidlover.xdroidmvp.net.NetBaseCallBack;

import com.peldalix.client.App;
import com.peldalix.client.R;
import com.peldalix.client.adapter.PshareVideoListAdapter;
import com.peldalix.client.adapter.SpacesItemDecoration;
import com.peldalix.client.kit.EmptyViewHelper;
import com.peldalix.client.kit.JsonUtil;
import com.peldalix.client.kit.RefreshUtil;
import com.peldalix.client.kit.SharedPrefsUtil;
import com.peldalix.client.model.Get_collect_videoResults;
import com.peldalix.client.model.LoginResults;
import com.peldalix.client.presenter.HomePresenter2;

import java.util.ArrayList;
import java.util.List;

public class PshareVideoListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, NetBaseCallBack, TextFilterListener {
    private RelativeLayout container;
    private LoginResults.ObjBean loginUser;
    private PshareVideoListAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Handed to the adapter by reference, so it must be cleared and refilled rather than replaced.
     */
    private List<Get_collect_videoResults.DataBean> items = new ArrayList<>();
    private int columnCount = 1;
    PsharecenterlistActivity.OnAnchorSelectedListener listener;
    public void setListener(PsharecenterlistActivity.OnAnchorSelectedListener listener){
        this.listener = listener;
    }
    int type = 0;
    String targetId;
    private final String cacheKey = "PshareVideoListFragment_date",altCacheKey = "PshareVideoListFragment1_date";
    private String emptyText = "暂无收藏";

    public PshareVideoListFragment() {
    }

    /**
     * Gives each target its own cache entry. With targetId "42" the key is cacheKey + "_42";
     * without a target it is the bare cacheKey.
     */
    private String listCacheKey() {
        return targetId == null ? cacheKey : cacheKey + "_" + targetId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // Missing arguments read as 0 and null, so the defaults are type 0 and the signed-in
            // user's own collection.
            columnCount = getArguments().getInt("column-count");
            type = getArguments().getInt("type");
            targetId = getArguments().getString("id");
        }
        // Parses the saved login user from the JSON stored under "saveLoginUserData".
        loginUser = JSONUtil.fromJson(SharedPrefsUtil.getValue("saveLoginUserData", "").toString(), LoginResults.ObjBean.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_item_list, container, false);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        this.container = (RelativeLayout) view.findViewById(R.id.container);
        RefreshUtil.setRefreshListener(refreshLayout,this);
        // Runs after refreshLayout is assigned, since loadData calls setEnabled on it.
        loadData();
        // Set the adapter
        if (view.findViewById(R.id.list) instanceof RecyclerView) {
            Context context = view.getContext();
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.list);
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2,
                    StaggeredGridLayoutManager.VERTICAL));
            Get_collect_videoResults o = JsonUtil.fromJson2((String)SharedPrefsUtil.getValue(listCacheKey(), ""),Get_collect_videoResults.class);
            // Only a non-empty cached list replaces items; an empty or missing cache leaves items
            // as it was.
            if(o!=null&&o.getData()!=null&&o.getData().size()!=0){
                items.clear();
                items.addAll(o.getData());
            }
            emptyText = "暂无收藏";
            adapter = new PshareVideoListAdapter(items);
            recyclerView.setAdapter(adapter);
            recyclerView.addItemDecoration(new SpacesItemDecoration(8));

        }
        return view;
    }

    public void loadData() {
        // App.currentUser must be set. Its uid is always sent as the requester, and it is also the
        // user whose collection loads when there is no targetId.
        String uid = App.currentUser.getUid()+"";
        if(targetId != null){
            uid = targetId;
        }

        // Type 0 allows the pull-to-refresh gesture and other types turn it off; both branches
        // send the same request.
        if(type == 0){
            refreshLayout.setEnabled(true);
            HomePresenter2.loadCollectVideo(App.currentUser.getUid().toString(),
                    uid+"", PshareVideoListFragment.this, 1);
        }else{
            refreshLayout.setEnabled(false);
            HomePresenter2.loadCollectVideo(App.currentUser.getUid().toString(),
                    uid+"", PshareVideoListFragment.this, 1);
        }
    }

    @Override
    public void baseCallback(Object obj, int requestType) {
        // Drops results that arrive after the fragment is detached, when getActivity() would
        // return null.
        if(isAdded()){
            // Clears the spinner whether the response succeeded or not.
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
            if (obj != null) {
                switch (requestType) {
                    case 1:
                        Get_collect_videoResults o = (Get_collect_videoResults) obj;
                        // If the response's data is null, items and the cache keep their old
                        // contents, but the empty state is still updated.
                        if(o!=null&&o.getData()!=null){
                            SharedPrefsUtil.putValue(listCacheKey(), JsonUtil.toJson(o));
                            items.clear();
                            items.addAll(o.getData());
                        }
                        EmptyViewHelper.showEmptyState(getActivity(), container, items, emptyText);
                        adapter.notifyDataSetChanged();
                        break;
                }
            } else {
                // A null response shows the empty state with a null list, while items keep their
                // earlier rows.
                EmptyViewHelper.showEmptyState(getActivity(), container, null, emptyText);
            }

        }

    }

    @Override
    public void onRefresh() {
        loadData();
    }


    /**
     * 搜索
     */
    @Override
    public void onTextChanged(CharSequence keyword, int start, int before, int count) {
        // Stable partition: each match is inserted at the next front slot and each non-match is
        // appended. For example, with items [A, B, C] where only C's JSON contains the keyword,
        // the result is [C, A, B]. Matching is a substring test on the whole JSON of each item,
        // field names included. An empty keyword matches every item, so the order stays the same.
        List<Get_collect_videoResults.DataBean> cacheList = new ArrayList<>();
        int index = 0;
        for (int i = 0; i < items.size(); i++) {
            if (JsonUtil.toJson(items.get(i)).contains(keyword)) {
                cacheList.add(index, items.get(i));
                index++;
            } else {
                cacheList.add(items.get(i));
            }
        }
        // Refills the shared list in place so the adapter sees the new order.
        items.clear();
        items.addAll(cacheList);
        adapter.notifyDataSetChanged();


    }
}
