/*
 * Shows a paged list of shared content filtered by an optional keyword, loaded through
 * HomePresenter2 with this fragment as the callback. The first page is written to
 * SharedPreferences when a load succeeds and read back when a load returns null, so the list can
 * still be filled without a network. Video playback is stopped when the list scrolls, when the
 * fragment pauses and when it is hidden.
 */
package com.peldalix.client.ui.share;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import cn.jzvd.JZVideoPlayer;

import com.peldalix.client.adapter.BaseDataAdapter;
import com.peldalix.client.kit.JsonUtil;
import com.peldalix.client.kit.SharedPrefsUtil;
import com.peldalix.client.model.Get_contentResults;
import com.peldalix.client.presenter.HomePresenter2;
import com.peldalix.client.ui.base.BaseListFragment;
import com.peldalix.client.widget.SwipeRefreshView;

import java.util.List;

public class PshareFragment<PshareResults> extends BaseListFragment {


    /**
     * Search term passed to loadContent; it stays null until setKeyword is called.
     */
    private String keyword;

    /**
     * Dropping the adapter and going back to page 1 makes the next load start a new list for the
     * new term rather than append to the old one. Call requestData afterward to fetch.
     */
    public void setKeyword(String keyword) {
        this.adapter = null;
        this.currentPage = 1;
        this.keyword = keyword;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    protected BaseDataAdapter createAdapter() {
        // Built lazily and only while attached to an activity; otherwise this returns null.
        if (adapter == null) {
            if (getActivity() != null) {
                adapter = new PshareViewAdapter(getActivity());
            }
        }
        return adapter;
    }

    @Override
    public void requestData() {
        super.requestData();
        HomePresenter2.loadContent(getCurrentPage(), keyword, this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Set before super.initData so the listener is already in place when the base list is set
        // up.
        swipeRefreshLayout.scrollListener = (absListView, i, i1, i2) -> JZVideoPlayer.onScrollReleaseAllVideos(absListView, i, i1, i2);
        super.initData(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("PshareFragment", "onPause");
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onDataLoaded(List data) {
        // Only page 1 is cached, under the key "PshareFragment"; later pages are neither saved nor
        // restored.
        if (getCurrentPage() == 1) {
            if (data != null) {
                SharedPrefsUtil.putValue("PshareFragment", JsonUtil.toJson(data));
            } else {
                data = JsonUtil.listFromJson(SharedPrefsUtil.getString("PshareFragment", ""), Get_contentResults.DataBean.class);
            }
        }
        synchronized (this) {
            super.onDataLoaded(data);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Log.d("PshareFragment", "setUserVisibleHint-->" + isVisibleToUser);
        if (!isVisibleToUser)
            JZVideoPlayer.releaseAllVideos();
        super.setUserVisibleHint(isVisibleToUser);
    }
}
