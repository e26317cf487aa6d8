/*
 * Shows the follow list of a user and lets the user bring matching entries to the top by typing.
 * initData reads the saved login user and the "type" and "user_id" arguments. The first page is
 * requested through HomePresenter2, and baseCallback passes the result to onDataLoaded. The
 * adapter is built lazily in createAdapter and reused, and both onTextChanged and adapterListener
 * work on it.
 */
package com.peldalix.client.ui.share;

import android.os.Bundle;

import cn.droidlover.xdroidmvp.kit.JSONUtil;

import com.peldalix.client.App;
import com.peldalix.client.adapter.BaseDataAdapter;
import com.peldalix.client.adapter.PsharelikefraAdapter;
import com.peldalix.client.kit.JsonUtil;
import com.peldalix.client.kit.SharedPrefsUtil;
import com.peldalix.client.model.Follow_listResults;
import com.peldalix.client.model.LoginResults;
import com.peldalix.client.presenter.HomePresenter2;
import com.peldalix.client.ui.base.BaseListFragment;

import java.util.ArrayList;
import java.util.List;

public class PsharelikeFragment extends BaseListFragment implements TextFilterListener {

    private String type = "gz";
    private LoginResults.ObjBean user;
    private String userId;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The logged-in user is read back from the JSON saved under "saveLoginUserData"; its id is
        // later sent as the first argument of loadFollowList.
        user = JSONUtil.fromJson(SharedPrefsUtil.getValue("saveLoginUserData", "").toString(), LoginResults.ObjBean.class);
        if (getArguments() != null) {
            type = getArguments().getString("type", "gz");
            userId = getArguments().getString("user_id");
        }
        super.initData(savedInstanceState);
        // Load-more is turned off, so only the single page fetched by requestData is ever shown.
        swipeRefreshLayout.loadMoreDisabled = true;
    }

    @Override
    public Object newP() {
        // No presenter is attached; requests go through the static HomePresenter2 call in
        // requestData.
        return null;
    }

    @Override
    protected BaseDataAdapter createAdapter() {
        if (adapter == null) {
            adapter = new PsharelikefraAdapter(getActivity(), user, adapterListener);
        }
        // Mode 1 is set only when showing the "gz" list of the current user's own uid.
        if (type.equals("gz") && userId != null && userId.equals(App.currentUser.getUid().toString())) {
            ((PsharelikefraAdapter) adapter).mode = 1;
        }
        return adapter;
    }

    @Override
    public void requestData() {
        super.requestData();
        // Only page 1 triggers a request, with this fragment as callback and request flag 1.
        if (getCurrentPage() == 1) {
            HomePresenter2.loadFollowList("" + user.getId(), userId, type, this, 1);
        }
    }

    @Override
    public void baseCallback(Object object, int requestFlag) {
        super.baseCallback(object, requestFlag);
        // A null result is passed as a null list, and onDataLoaded decides how to show it.
        if (object == null) onDataLoaded((List) null);
        else onDataLoaded(((Follow_listResults) object).getData());
    }

    private PsharelikefraAdapter.FollowListListener adapterListener = new PsharelikefraAdapter.FollowListListener() {
        @Override
        public void onListUpdated(List list) {
            // Dropping the adapter once its list is empty makes the next createAdapter call build
            // a fresh one.
            if (list.size() == 0) adapter = null;
            onDataLoaded(list);
        }
    };

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        List list = new ArrayList<>();
        List adList = createAdapter().getList2();
        // Entries containing the text move to the front, keeping their order
        int matchCount = 0;
        for (int i = 0; i < adList.size(); i++) {
            // Each entry matches if its JSON text contains s, so any field can match. For example,
            // with [A,B,C] where B and C match, inserting at matchCount gives [B,C,A].
            if (JsonUtil.toJson(adList.get(i)).contains(s)) {
                list.add(matchCount, adList.get(i));
                matchCount++;
            } else list.add(adList.get(i));
        }
        // The adapter's own list is refilled in place rather than replaced.
        adList.clear();
        adList.addAll(list);
        onDataLoaded(adList);
    }

    @Override
    public void showEmpty(String msg) {
        // The caller's message is ignored and a fixed empty-follow text is shown instead.
        super.showEmpty("暂无关注");
    }
}
