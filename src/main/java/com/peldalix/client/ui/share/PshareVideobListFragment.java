/*
 * Shows a two-column staggered list of shared video posts, either the logged-in user's collected
 * items or the article list of another item chosen by the "type" and "id" arguments. onCreate
 * reads those arguments and the stored login user, and onCreateView wires pull-to-refresh, starts
 * loadData and fills the list from the cached JSON. Results arrive asynchronously in baseCallback,
 * keyed by the request code passed to HomePresenter2; each result replaces the shared items list,
 * is cached and updates the empty-state view. Text changes from the filter reorder that same list
 * in place so matching entries come first.
 */
package com.peldalix.client.ui.share;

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

import com.peldalix.client.R;
import com.peldalix.client.adapter.PshareVideoListAdapter;
import com.peldalix.client.adapter.SpacesItemDecoration;
import com.peldalix.client.kit.EmptyViewHelper;
import com.peldalix.client.kit.JsonUtil;
import com.peldalix.client.kit.RefreshUtil;
import com.peldalix.client.kit.SharedPrefsUtil;
import com.peldalix.client.model.Get_colletResults;
import com.peldalix.client.model.LoginResults;
import com.peldalix.client.model.Other_infoResults;
import com.peldalix.client.presenter.HomePresenter2;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频列表 Fragment
 */
public class PshareVideobListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, NetBaseCallBack, TextFilterListener {



    private PshareVideoListAdapter  adapter;
    private SwipeRefreshLayout              refreshLayout;
    private RelativeLayout                  containerLayout;
    private LoginResults.ObjBean             loginUser;
    /**
     * Backing list for the grid; it is cleared and refilled in place, so any holder of this
     * reference sees every reload and reorder.
     */
    private List<Get_colletResults.DataBean> items                 = new ArrayList<>();
    private int    columnCount        = 1;
    /**
     * Written with the request-code 1 result and read back in onCreateView to show the last
     * collect list before the network answers.
     */
    private final  String  cacheKey            = "PshareVideoListFragment_date";
    /**
     * Receives the JSON of each request-code 2 result.
     */
    private final  String  secondCacheKey      = "PshareVideoListFragment1_date";
    private final  String  emptyText           = "暂无视频";
    /**
     * 0 loads the user's collect list with pull-to-refresh enabled; any other value loads the item
     * given by itemId with refresh disabled.
     */
    int listType;
    String itemId;
    public PshareVideobListFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            columnCount = getArguments().getInt("column-count");
            listType = getArguments().getInt("type");
            itemId = getArguments().getString("id");
        }
        // The login user is stored as JSON under "saveLoginUserData"; loadData needs it non-null
        // when listType is 0, because it reads its id.
        loginUser = JSONUtil.fromJson(SharedPrefsUtil.getValue("saveLoginUserData", "").toString(), LoginResults.ObjBean.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_item_list, container, false);

         refreshLayout = (SwipeRefreshLayout) contentView.findViewById(R.id.swipe_refresh_layout);
         containerLayout = (RelativeLayout) contentView.findViewById(R.id.container);
        // refreshLayout must be assigned before loadData runs, since loadData toggles its enabled
        // state.
        RefreshUtil.setOnRefreshListener(refreshLayout, this);
        loadData();

        if (contentView.findViewById(R.id.list) instanceof RecyclerView) {
            contentView.getContext();
                RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.list);
                // Two spans with orientation 1, which is the vertical orientation of
                // StaggeredGridLayoutManager.
                recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, 1));
                // 先显示缓存的数据
                Get_colletResults results = JsonUtil.fromJson2((String) SharedPrefsUtil.getValue(cacheKey, ""), Get_colletResults.class);
                // With no cached JSON, the list keeps its current contents until baseCallback
                // fills it.
                if (results != null) {
                    items.clear();
                    items.addAll(results.getData());
                }
                recyclerView.setAdapter(adapter);
            recyclerView.addItemDecoration(new SpacesItemDecoration(8));
            }
        return contentView;
    }


    private void loadData() {
        if (listType == 0) {
            refreshLayout.setEnabled(true);
            // Request code 1 routes the answer to case 1 of baseCallback.
            HomePresenter2.loadCollect(loginUser.getId() + "", 1, this, 1);
        } else {
            refreshLayout.setEnabled(false);
            // Request code 2 routes the answer to case 2 of baseCallback.
            HomePresenter2.loadOtherInfo(itemId, this, 2);
        }
    }


    @Override
    public void baseCallback(Object result, int requestCode) {
        // The answer can arrive after the fragment is detached, when getActivity would be null, so
        // it is ignored then.
        if (isAdded()) {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
            // A null result means the load produced nothing, so the empty state is shown with no
            // list.
            if (result != null) {
                switch (requestCode) {
                    case 1 : {
                        Get_colletResults results = (Get_colletResults) result;
                        SharedPrefsUtil.putValue(cacheKey, JsonUtil.toJson(results));
                        items.clear();
                        items.addAll(results.getData());
                        EmptyViewHelper.showEmptyState(getActivity(), containerLayout, items, emptyText);
                        adapter.notifyDataSetChanged();
                    }
                    break;
                    case 2 : {
                        Other_infoResults results = (Other_infoResults) result;
                        SharedPrefsUtil.putValue(secondCacheKey, JsonUtil.toJson(results));
                        items.clear();
                        items.addAll(results.getData().getArticle_list());
                        EmptyViewHelper.showEmptyState(getActivity(), containerLayout, items, emptyText);
                        adapter.notifyDataSetChanged();
                    }
                    break;
                    default :
                        break;
                }
            } else {
                EmptyViewHelper.showEmptyState(getActivity(), containerLayout, null, emptyText);
            }
        }
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Stable partition: matches keep their order at the front and the rest follow in order.
        // For items [A, B, C] where B and C match, A is appended to give [A], B is inserted at 0
        // to give [B, A], and C at 1 to give [B, C, A]. An empty s is contained in every JSON
        // string, so the order stays the same.
        List<Get_colletResults.DataBean> searchList = new ArrayList();
        int j = 0;
        for (int i = 0; i < items.size(); i++) {
            // 全文搜索：将整条数据转为 JSON 字符串后匹配，命中的排在前面
            if (JsonUtil.toJson(items.get(i)).contains(s)) {
                searchList.add(j, items.get(i));
                j++;
            } else
                searchList.add(items.get(i));
        }
        // The reordered list replaces items itself, so the next filter starts from this order.
        items.clear();
        items.addAll(searchList);
        adapter.notifyDataSetChanged();
    }
}
