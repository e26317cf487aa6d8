/*
 * Shows an anchor's replay videos in a two-column staggered grid and passes the anchor data to an
 * optional callback. onCreateView registers with EventBus, reads the "id" argument, binds views
 * and shows the last response cached under "PshareVideoListaFragment". It then calls loadVideos,
 * which requests the anchor info for id, or for the saved login user when there is no id.
 * baseCallback caches each non-null response, refills replayVideos and passes the data to the
 * callback, or null when there are no replays. onDestroyView undoes the bindings and the EventBus
 * registration.
 */
package com.peldalix.client.ui.share;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.droidlover.xdroidmvp.kit.JSONUtil;
import cn.droidlover.xdroidmvp.net.NetBaseCallBack;

import com.peldalix.client.App;
import com.peldalix.client.adapter.PshareVideoListaAdapter;
import com.peldalix.client.adapter.SpacesItemDecoration;
import com.peldalix.client.kit.EmptyViewHelper;
import com.peldalix.client.kit.JsonUtil;
import com.peldalix.client.kit.SharedPrefsUtil;
import com.peldalix.client.model.Anchor_info_ownResults;
import com.peldalix.client.model.LoginResults;
import com.peldalix.client.model.busbean.Follow_userBean;
import com.peldalix.client.presenter.HomePresenter2;
import com.tencent.qcloud.timchat.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PshareVideoListaFragment extends Fragment  implements NetBaseCallBack{
    private final String tag = "PshareVideoListaFragment";
    private LoginResults.ObjBean loginUser;
    /**
     * Shared by reference with the adapter, so it is always cleared and refilled in place.
     */
    private List<Anchor_info_ownResults.DataBean.ReplayVideoBean> replayVideos = new ArrayList<>();
    private PshareVideoListaAdapter adapter;
    private Anchor_info_ownResults anchorInfo;
    String id;
    private final String emptyText = "暂无视频";
    PsharecenterlistActivity.OnAnchorSelectedListener callback;
    /**
     * Must be set before onCreateView so that cached data also reaches the callback.
     */
    public void setCallback(PsharecenterlistActivity.OnAnchorSelectedListener c) {
        callback = c;
    }
    @BindView(R.id.container)
    RelativeLayout mcontainer;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Paired with unregister in onDestroyView. EventBus throws if the same subscriber
        // registers twice, so each view creation needs its matching destroy.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            id = getArguments().getString("id");
        }
        // loadVideos reads this user's id whenever no "id" argument was given.
        loginUser = JSONUtil.fromJson(SharedPrefsUtil.getValue("saveLoginUserData", "").toString(), LoginResults.ObjBean.class);
        View view = inflater.inflate(com.peldalix.client.R.layout.pshare_vidiolist, container, false);
		 // Assigns mcontainer, which the empty-state calls need; the unbinder is released in
		 // onDestroyView.
		 unbinder=ButterKnife.bind(this,view);
        // Set the adapter
        if (view.findViewById(com.peldalix.client.R.id.list) instanceof RecyclerView) {
            Context context = view.getContext();
            RecyclerView recyclerView = (RecyclerView) view.findViewById(com.peldalix.client.R.id.list);
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2,
                        StaggeredGridLayoutManager.VERTICAL));
            // A single cache key serves every id, so what appears first is the last response saved
            // by any instance.
            Anchor_info_ownResults o = JsonUtil.fromJson2((String)SharedPrefsUtil.getValue("PshareVideoListaFragment", ""),Anchor_info_ownResults.class);

            if(o!=null&&o.getData()!=null&&o.getData().getReplay_video()!=null){
                replayVideos.clear();
                replayVideos.addAll(o.getData().getReplay_video());
                if (callback != null) {
                    callback.onAnchorSelected(o.getData());
                }
            }
            adapter = new PshareVideoListaAdapter(replayVideos);
            recyclerView.setAdapter(adapter);
            recyclerView.addItemDecoration(new SpacesItemDecoration(8));

        }
        // Runs after adapter is assigned, because baseCallback notifies it.
        loadVideos();
        return view;
    }

    public void loadVideos() {
        HomePresenter2.loadAnchorInfoOwn(App.currentUser.getUid().toString(),
                id == null ? loginUser.getId() + "" : id, PshareVideoListaFragment.this, 1);
    }

    @Override
    public void baseCallback(Object obj, int requestType) {
       // Ignores responses that arrive after the fragment is detached.
       if(isAdded() ) {
           if (obj != null) {
               anchorInfo = (Anchor_info_ownResults) obj;
               // The whole response is cached even when it holds no replay list.
               SharedPrefsUtil.putValue("PshareVideoListaFragment", JsonUtil.toJson(anchorInfo));
               replayVideos.clear();
               if (anchorInfo != null && anchorInfo.getData() != null && anchorInfo.getData().getReplay_video() != null) {
                   replayVideos.addAll(anchorInfo.getData().getReplay_video());
                   if (callback != null) {
                       callback.onAnchorSelected(anchorInfo.getData());
                   }
               } else {
                   if (callback != null) {
                       // Tells the listener there is no anchor data for this response.
                       callback.onAnchorSelected(null);
                   }
               }

               EmptyViewHelper.showEmptyState(getActivity(), mcontainer, replayVideos, emptyText);
               adapter.notifyDataSetChanged();
           } else {
               // A null response shows the empty state, while replayVideos keeps its previous
               // rows.
               EmptyViewHelper.showEmptyState(getActivity(), mcontainer, null, emptyText);

           }
       }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears mcontainer so the destroyed view is not held; the binding throws if unbind runs
        // twice.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Follow_userBean msg) {
        // Only the own-profile view, which has no id, reloads when a follow event arrives.
        if(id == null) {
            loadVideos();
        }
    }
}
