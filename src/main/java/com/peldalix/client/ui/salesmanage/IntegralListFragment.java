/*
 * Shows the logged-in user's points records in a pull-to-refresh list. A load runs on resume, on
 * refresh, and on reaching the end of a list of ten or more items, and each one calls the
 * presenter's getScoresInfo with the user id. The answer arrives in baseCallback, which replaces
 * the list and updates the points text of the hosting GoodsOrderTitileActivity. The loading flag
 * is set when a load-more starts and cleared in baseCallback or onDestroyView, which keeps scroll
 * events from queuing a second delayed load.
 */
package com.peldalix.client.ui.salesmanage;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.droidlover.xdroidmvp.kit.JSONUtil;
import cn.droidlover.xdroidmvp.mvp.XLazyFragment;

import com.peldalix.client.R;
import com.peldalix.client.adapter.IntegralListBaseAdapter;
import com.peldalix.client.presenter.HomePresenter2;
import com.peldalix.client.kit.SharedPrefsUtil;
import com.peldalix.client.model.LoginResults;
import com.peldalix.client.model.Scores_infoResults;
import com.peldalix.client.model.dbmodel.ScanlistsResult;
import com.thefinestartist.utils.preferences.PreferencesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部订单fragment
 */

public class IntegralListFragment extends XLazyFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.empty_rl_layout)
    RelativeLayout emptyRlLayout;
    Unbinder unbinder;
    /**
     * The backing list the adapter reads. It is replaced in place, so the adapter keeps the same
     * reference.
     */
    List<Scores_infoResults.DataBean> scoreList = new ArrayList<>();
    /**
     * True from the moment a load-more is scheduled until its answer arrives.
     */
    boolean loading = false;
    private Handler handler = new Handler();
    private LinearLayoutManager layoutManager;
    /**
     * Updated on every scroll, so the idle check can tell whether the end of the list is visible.
     */
    private int lastVisiblePosition;
    private IntegralListBaseAdapter adapter;
    private String searchKey = "";
    /**
     * Counts load-more requests; the server always answers with the whole list.
     */
    int page = 1;
    private LoginResults.ObjBean loginUser;

    @Override
    public Object newP() {
        return createPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // loadScores takes the user id from this parsed object, so initData must run before any
        // load.
        loginUser = JSONUtil.fromJson(SharedPrefsUtil.getValue("saveLoginUserData", "").toString(), LoginResults.ObjBean.class);
        swipeRefreshLayout.setEnabled(true);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.addItemDecoration(new MyItemDecoration());
        recyclerView.setLayoutManager(layoutManager);
        for (int i = 0; i < 10; i++) {
            ScanlistsResult.ScanBean bean = new ScanlistsResult.ScanBean();
            bean.setCreatetime("11");
            bean.setTitle("22");
        }
        adapter = new IntegralListBaseAdapter(getActivity(), scoreList);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Triggers only when scrolling stops with the last item visible. For 12 items,
                // that means lastVisiblePosition is 11.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == adapter.getItemCount()) {
                    Log.d("test", "loading executed");
                    if (swipeRefreshLayout.isRefreshing()) {
                        // A refresh already in progress takes precedence, so no load-more is
                        // started then.
                        adapter.notifyItemRemoved(adapter.getItemCount());
                    } else if (!loading && adapter.getItemCount() >= 10) {
                        // Setting loading first stops later idle events from scheduling another
                        // load while this one waits.
                        loading = true;
                        adapter.setLoadingMore(loading);
                        adapter.notifyDataSetChanged();
                        // The list is requested again after a one-second delay.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                page++;
                                loadScores();

                                Log.d("test", "load more completed");
                            }
                        }, 1000);
                    }

                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // When nothing is shown this is -1, so -1 + 1 equals 0 and matches an empty
                // adapter. The check for ten items then blocks the load.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });
        setupRefresh();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the fragment resumes.
        loadScores();

    }

    /**
     * Sends the user id as a string, so loginUser must already be set by initData.
     */
    public void loadScores() {
        ((HomePresenter2) getP()).getScoresInfo(loginUser.getId() + "");

    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_integrallist;
    }

    /**
     * newP delegates here, so every call builds a new HomePresenter2.
     */
    public HomePresenter2 createPresenter() {
        return new HomePresenter2();
    }

    @Override
    public void baseCallback(Object t, int status) {
        // Cleared whatever the result, so a failed or empty answer does not block later
        // load-mores.
        loading = false;
        adapter.setLoadingMore(loading);
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // A null result keeps the old list but still redraws below.
        if (t != null) {
            Scores_infoResults scoreResults = (Scores_infoResults) t;

            // The server answers with the whole list each time, so it always replaces the list.
            scoreList.clear();
            // The cast requires this fragment to be hosted by GoodsOrderTitileActivity.
            GoodsOrderTitileActivity goodsOrderTitileActivity = (GoodsOrderTitileActivity) getActivity();

            // A stored jf of 0 means the total is summed from this answer, so scores of 5, 10 and
            // 20 show 35. Any other stored value is shown unchanged.
            if (PreferencesUtil.get("jf", 0) == 0) {
                int jf = 0;
                for (Scores_infoResults.DataBean bean : scoreResults.getData()) {
                    jf += bean.getScores();
                }
                goodsOrderTitileActivity.setBackdrop(jf + "");
            } else {
                goodsOrderTitileActivity.setBackdrop(PreferencesUtil.get("jf", 0) + "");
            }

            scoreList.addAll(scoreResults.getData());
        }
        // Redraws in both cases, which also hides the loading-more state set earlier.
        adapter.notifyDataSetChanged();
    }


    public void setupRefresh() {
        // Skips setup entirely if the refresh layout was not bound.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                    android.R.color.holo_red_light, android.R.color.holo_orange_light,
                    android.R.color.holo_green_light);
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Pull-to-refresh restarts at page 1.
                    page = 1;
                    loadScores();
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds against the view the base class created, and keeps the unbinder for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops any pending delayed load-more, so it cannot call the presenter after the view is
        // gone.
        handler.removeCallbacksAndMessages(null);
        loading = false;
        // Each onCreateView binds anew, so each onDestroyView unbinds that binding exactly once.
        unbinder.unbind();
    }

}
