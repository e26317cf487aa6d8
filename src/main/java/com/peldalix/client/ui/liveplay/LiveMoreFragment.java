/*
 * List fragment for one live-session tab. On page 1 it asks HomePresenter2 for the live list.
 * baseCallback replaces the LitePal cache with the result, posts RefreshliveBean so the activity
 * can rebuild its tabs, and narrows the entries to this fragment's category. onDataLoaded then
 * keeps only entries whose JSON contains the keyword from the activity's KeywordProvider. Playing
 * videos are released on scroll, on pause and when the tab is hidden.
 */
package com.peldalix.client.ui.liveplay;

import android.os.Bundle;
import android.widget.AbsListView;

import cn.droidlover.xdroidmvp.kit.JSONUtil;
import cn.droidlover.xdroidmvp.log.XLog;
import cn.jzvd.JZVideoPlayer;

import com.peldalix.client.App;
import com.peldalix.client.adapter.BaseDataAdapter;
import com.peldalix.client.adapter.LiveMorefragAdapter;
import com.peldalix.client.model.LiveListResults;
import com.peldalix.client.model.RefreshliveBean;
import com.peldalix.client.presenter.HomePresenter2;
import com.peldalix.client.ui.base.BaseListFragment;
import com.peldalix.client.widget.SwipeRefreshView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

public class LiveMoreFragment extends BaseListFragment {

    LiveMoreActivity.KeywordProvider keywordProvider;

    /**
     * The provider is not kept in the arguments, so a fragment recreated by the system has none
     * and filters with an empty keyword.
     */
    public void setKeywordProvider(LiveMoreActivity.KeywordProvider provider) {
        keywordProvider = provider;
    }

    /**
     * With the REGIONTHREE flag, baseCallback also adds the current user's entries whose pre_type
     * is 1.
     */
    public static LiveMoreFragment newRegionThreeInstance() {
        LiveMoreFragment fragment = new LiveMoreFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("REGIONTHREE", true);
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * A null category id leaves the arguments null, which baseCallback treats as the unfiltered
     * tab.
     */
    public static LiveMoreFragment newInstance(String categoryId, LiveMoreActivity.KeywordProvider provider) {
        LiveMoreFragment fragment = new LiveMoreFragment();
        fragment.setKeywordProvider(provider);
        if (categoryId != null) {
            Bundle bundle = new Bundle();
            bundle.putString("category_id", categoryId);
            fragment.setArguments(bundle);
        }
        return fragment;
    }
    boolean regionThree=false;
    LiveListResults liveResults = new LiveListResults();
    @Override
    public void initData(Bundle savedInstanceState) {
        // Releases any playing video once its row scrolls out, using the player's scroll helper.
        swipeRefreshLayout.scrollListener = new SwipeRefreshView.ScrollListener() {
            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                JZVideoPlayer.onScrollReleaseAllVideos(absListView, i, i1, i2);
            }
        };
        if (getArguments()!=null){
            regionThree= getArguments().getBoolean("REGIONTHREE",false);
            XLog.d(regionThree+"getArguments----11111111111111111111111--");

        }
        // The region flag is set from the arguments before super.initData runs.
        super.initData(savedInstanceState);
    }

    @Override
    public Object newP() {
        return null;
    }




    @Override
    protected BaseDataAdapter createAdapter() {
        // reload runs each time an adapter is created, before the new adapter is returned.
        reload();
        return new LiveMorefragAdapter(getActivity());
    }

    @Override
    public void requestData() {
        super.requestData();
        try {
            // Only page 1 sends a request; later pages report null.
            if (getCurrentPage ()== 1) {
                HomePresenter2.loadLiveListForFragment(this);
            } else {
                onDataLoaded(null);
            }
        } catch (NullPointerException e) {
            System.out.println("初始化数据失败");
            onDataLoaded(null);
        }
    }

    @Override
    public void onDataLoaded(List infos) {
        // null skips keyword filtering and goes straight to the base class.
        if (infos == null) {
            super.onDataLoaded(infos);
            return;
        }
        List<LiveListResults.LiveData> filterResult = new ArrayList<>();
        XLog.d(regionThree + "infos----222222222222222222--" + infos.size());

        String keyword="";
        if (keywordProvider != null) {
            keyword= keywordProvider.getKeyword();
        }
        // A match is a plain substring test on the entry's JSON, so any field can match; an empty
        // keyword keeps every entry.
        for (LiveListResults.LiveData data : (List<LiveListResults.LiveData>)infos) {
            if (JSONUtil.toJSON(data).contains(keyword)) {
                filterResult.add(data);
            }
        }
        // After a non-empty search, reload runs and the adapter field is cleared before the
        // filtered list is handed on.
        if (keyword.length() > 0) {
            reload();
            adapter=null;
        }
        super.onDataLoaded(filterResult);
    }

    @Override
    public void baseCallback(Object object, int requestCode) {
        super.baseCallback(object, requestCode);
        try {
            showContent();
            // A failed cast, or any other exception in this block, reports null data.
            liveResults = (LiveListResults) object;

            List<LiveListResults.LiveData> datas=new ArrayList<>();
            // The cache is emptied and refilled from this response; entries that are already saved
            // are skipped by isSaved.
            LitePal.deleteAll(LiveListResults.LiveData.class);
            for (LiveListResults.LiveData data :liveResults.getData()) {
                if (!data.isSaved()) {
                    data.save();
                }
            }
            // Posted after saving, so the activity's handler re-reads the refreshed cache.
            EventBus.getDefault().post(new RefreshliveBean());
            // With arguments, entries whose category_id equals the argument are kept; without
            // them, the full list is used. For a REGIONTHREE instance, the user's pre_type 1
            // entries are added in the same loop.
            if (getArguments()!=null){
                String categoryType = getArguments().getString("category_id");
                for (LiveListResults.LiveData data : liveResults.getData()) {
                    if (data.getCategory_id().equals(categoryType)) {
                        datas.add(data);
                    }
                    XLog.d(regionThree + "getArguments----2222222222222222results1.getData()22--" + liveResults.getData().size());
                    XLog.d(regionThree + "getArguments----2222222222222222results1.getData()22--" + data.toString());
                    if (regionThree){
                        if( data.getUser_id().equals(App.currentUser.getUid().toString())&&data.pre_type
                               .intValue() == 1){
                            datas.add(data);
                        }
                    }
                }
            }else {
                datas=liveResults.getData();
            }
            onDataLoaded(datas);
        } catch (Exception e) {
            onDataLoaded(null);
        }
    }



    @Override
    public void showEmpty(String message) {
        // Every empty state shows this fixed message, whatever message the caller passed.
        super.showEmpty("亲，暂时没有视频哦。");
    }
    @Override
    public void onResume() {
        super.onResume();
        // A nonzero visitorCount names a chat id to reopen; only the unfiltered fragment looks it
        // up. A count of 42 starts the player for the entry whose chat_id parses to 42, and the
        // count is reset either way.
        if (PLVideoTextureWrapActivity.visitorCount!=0) {
            if( getArguments()==null){
                for (LiveListResults.LiveData liveData: liveResults.getData()){
                    if(Integer.parseInt(liveData.getChat_id())==PLVideoTextureWrapActivity.visitorCount){
                        PLVideoTextureWrapActivity.start2(context, liveData);
                        break;
                    }
                }
            }
            PLVideoTextureWrapActivity.visitorCount = 0;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Videos are released as the tab leaves view, before the base class records the hint.
        if (!isVisibleToUser) {
            JZVideoPlayer.releaseAllVideos();
        }
        super.setUserVisibleHint(isVisibleToUser);

    }
}
