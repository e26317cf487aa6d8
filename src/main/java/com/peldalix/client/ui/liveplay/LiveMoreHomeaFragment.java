/*
 * Fragment that, on initData, requests both the live list and the more-live data through
 * HomePresenter2. baseCallback stores each result by request code. A result that cannot be cast
 * replaces the tabs and pager with an error layout and reload button.
 */
package com.peldalix.client.ui.liveplay;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.peldalix.client.R;
import com.peldalix.client.kit.CommonUtils;
import com.peldalix.client.model.LiveListResults;
import com.peldalix.client.model.LiveMoreResults;
import com.peldalix.client.presenter.HomePresenter2;
import com.peldalix.client.ui.base.BaseFragment;
import com.peldalix.client.widget.XStateController;

public class LiveMoreHomeaFragment extends BaseFragment implements TabLayout.OnTabSelectedListener,
        TextView.OnEditorActionListener {
    @BindView(R.id.query)
    EditText query;
    @BindView(R.id.search_clear)
    ImageButton searchClear;
    @BindView(R.id.search_bar)
    RelativeLayout searchBar;
    @BindView(R.id.goods_tab_layout)
    TabLayout rlTabLine;
    @BindView(R.id.empty_iv_icon)
    ImageView emptyIvIcon;
    @BindView(R.id.empty_tv_msg)
    TextView emptyTvMsg;
    @BindView(R.id.btn_reload)
    Button btnReload;
    @BindView(R.id.empty_rl_layout)
    RelativeLayout emptyRlLayout;
    @BindView(R.id.vp_goods)
    ViewPager viewPager;
    @BindView(R.id.contentLayout_base)
    XStateController contentLayoutBase;
    int currentPage = 0;
    boolean loading = false;
    LiveListResults liveResults = new LiveListResults();
    LiveMoreResults moreResults = new LiveMoreResults();

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return false;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        loadData();
    }

    private void loadData() {
        // Each load resets the page counter to 0 and sets the loading flag before both requests go
        // out.
        currentPage = 0;
        loading = true;
        // The two requests are independent; baseCallback reads code 1 as the live list and code 2
        // as the more-live result.
        HomePresenter2.loadLiveListForFragment(this);
        HomePresenter2.loadLiveMore(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_live_more;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return null;
    }

    /**
     * Called from baseCallback when a result has the wrong type; the tab strip and pager are
     * hidden so that the error takes their place.
     */
    public void showLoadError() {
        emptyIvIcon.setImageResource(R.drawable.ic_loading_failed);
        emptyTvMsg.setText(getText(R.string.app_data_load_fial));
        CommonUtils.setViewVisible(emptyIvIcon, true);
        CommonUtils.setViewVisible(emptyTvMsg, true);
        CommonUtils.setViewVisible(btnReload, true);
        CommonUtils.setViewVisible(rlTabLine, false);
        CommonUtils.setViewVisible(viewPager, false);
    }

    @Override
    public void baseCallback(Object object, int requestCode) {
        super.baseCallback(object, requestCode);
        // Other request codes are ignored once the base callback has handled them.
        switch (requestCode) {
            case 1:
                try {
                    // A failed cast keeps the previous liveResults value and switches to the error
                    // layout.
                    liveResults = (LiveListResults) object;
                } catch (Exception e) {
                    showLoadError();
                }
                break;
            case 2:

                try{
                    // A failed cast keeps the previous moreResults value and shows the same error
                    // layout.
                    moreResults = (LiveMoreResults) object;
                } catch (Exception e) {
                    showLoadError();
                }
                break;
        }
    }
}
