/*
 * Lists upcoming live-stream trailers inside a paged list fragment. requestData asks
 * HomePresenter2 for data only on the first page. The result comes back through baseCallback,
 * which normalises it before onDataLoaded filters items with the keyword from categoryProvider.
 * Adapter timers are cancelled both when the adapter is replaced and when the fragment is
 * destroyed.
 */
package com.peldalix.client.ui.liveplay;

import android.os.Bundle;
import android.util.Log;

import cn.droidlover.xdroidmvp.kit.JSONUtil;

import com.peldalix.client.adapter.LiveMorefragtrailerAdapter;
import com.peldalix.client.adapter.BaseDataAdapter;
import com.peldalix.client.presenter.HomePresenter2;
import com.peldalix.client.model.LiveMoreResults;
import com.peldalix.client.ui.base.BaseListFragment;

import java.util.ArrayList;
import java.util.List;

public class LiveMoretrailerFragment extends BaseListFragment {//直播预告

    private LiveMorefragtrailerAdapter trailerAdapter;
    /**
     * Supplies the filter keyword at load time; it is set by newInstance and read in onDataLoaded.
     */
    LiveMoreActivity.KeywordProvider categoryProvider;

    /**
     * The arguments Bundle is created only when categoryId is non-null, so a null id leaves the
     * fragment without arguments.
     */
    public static LiveMoretrailerFragment newInstance(String categoryId, LiveMoreActivity.KeywordProvider keywordProvider) {//实例化
        LiveMoretrailerFragment fragment = new LiveMoretrailerFragment();
        fragment.setCategoryProvider(keywordProvider);
        if (categoryId != null) {
            Bundle args = new Bundle();
            args.putString("category_id", categoryId);
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    protected BaseDataAdapter createAdapter() {
        // The old adapter's timers are stopped before it is replaced, so they do not keep running
        // for an adapter that is no longer shown.
        if (trailerAdapter != null) {
            trailerAdapter.cancelTimers();//显示预告的
        }
        trailerAdapter = new LiveMorefragtrailerAdapter(getActivity());
        return trailerAdapter;
    }

    @Override
    public void requestData() { //请求数据
        super.requestData();
        try {
            // Only page 1 triggers a network load; any later page reports null at once, which ends
            // paging after the first page.
            if (getCurrentPage() == 1) {
                HomePresenter2.loadLiveMore(this);

                Log.e("requestDate", "" + getCurrentPage() + "showLiveMoretrailerFragment");
            } else {
                onDataLoaded(null);
            }
        } catch (NullPointerException e) {
            System.out.println("初始化数据失败");
            onDataLoaded(null);
        }

    }

    public void setCategoryProvider(LiveMoreActivity.KeywordProvider categoryProvider) {
        this.categoryProvider = categoryProvider;
    }

    @Override
    public void onDataLoaded(List dataLoaded) {
        if (dataLoaded != null) {
            List newLoaded = new ArrayList<LiveMoreResults.LivetrailerBean>();
            for (LiveMoreResults.LivetrailerBean item : (List<LiveMoreResults.LivetrailerBean>) dataLoaded) {
                // Matches by substring over each item's serialized JSON, so the keyword can match
                // any field, not only the category.
                if (JSONUtil.toJSON(item).contains(categoryProvider.getKeyword())) {
                    newLoaded.add(item);
                }
            }
            super.onDataLoaded(newLoaded);
        } else {
            super.onDataLoaded(dataLoaded);
        }
    }

    @Override
    public void baseCallback(Object obj, int method) {
        super.baseCallback(obj, method);
        try {
            showContent();
            LiveMoreResults result = (LiveMoreResults) obj;
            // Null result passes null; a result without a list passes an empty list; any cast or
            // other failure below also falls back to null.
            if (result == null) { //可能没有数据
                onDataLoaded(null);
            } else if (result.getData() == null) { //没有数据列表
                onDataLoaded(new ArrayList());
            } else {
                onDataLoaded(result.getData()); //新的数据
            }
            Log.e("requestDate", "" + getCurrentPage() + "dismissLiveMoretrailerFragment");
        } catch (Exception ex) {
            onDataLoaded(null);
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the adapter's timers when the fragment goes away.
        if (trailerAdapter != null) {
            trailerAdapter.cancelTimers();
        }
    }

}
