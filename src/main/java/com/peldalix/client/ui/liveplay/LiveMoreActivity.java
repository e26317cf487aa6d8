/*
 * Search screen for live sessions cached with LitePal. It reads the cached entries and one row per
 * category, then builds an unfiltered tab, one tab per category and, when the static trailer flag
 * is set, a trailer tab, each paged by a fragment in a ViewPager. Every LiveMoreFragment reads the
 * search text through the shared KeywordProvider, so submitting a query reloads only the selected
 * tab. A RefreshliveBean on EventBus re-reads the cache and rebuilds the tabs when the category
 * count has changed. Registration happens last in onCreate and is undone in onDestroy.
 */
package com.peldalix.client.ui.liveplay;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.peldalix.client.R;
import com.peldalix.client.adapter.TabLayoutFragmentaAdapter;
import com.peldalix.client.kit.KeyboardUtils;
import com.peldalix.client.model.GoodsCategoryResults;
import com.peldalix.client.model.LiveListResults;
import com.peldalix.client.model.RefreshliveBean;
import com.peldalix.client.ui.base.BaseListFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

public class LiveMoreActivity extends AppCompatActivity implements TabLayout.OnTabSelectedListener,
        TextView.OnEditorActionListener {

    /**
     * Keys only grow and are never reset, so after a rebuild the new keys continue past the old
     * ones, and valueAt still follows insertion order because SparseArray keeps its keys sorted.
     */
    private int nextFragmentKey;
    private InputMethodManager inputMethodManager;
    /**
     * Trimmed text of the last submitted search; stays empty until the user searches.
     */
    private String searchKeyword = "";

    @BindView(R.id.goods_tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.vp_goods)
    ViewPager viewPager;
    @BindView(R.id.empty_iv_icon)
    ImageView emptyIvIcon;
    @BindView(R.id.empty_tv_msg)
    TextView emptyTvMsg;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.query)
    EditText query;
    /**
     * Tab fragments in tab order; this same instance is handed to the adapter when it is first
     * created.
     */
    SparseArray<BaseListFragment> fragments = new SparseArray<>();
    @BindView(R.id.search_clear)
    ImageButton searchClear;
    @BindView(R.id.search_bar)
    RelativeLayout search_bar;
    TabLayoutFragmentaAdapter adapter;
    /**
     * Titles parallel to fragments: index 0 is the unfiltered tab, 1 to n are the categories, and
     * the trailer tab comes last when enabled.
     */
    List<GoodsCategoryResults.TabTopTitle> tabTitles = new ArrayList<>();

    private int selectedPosition = 0;
    List<LiveListResults.LiveData> liveList = new ArrayList<>();
    List<LiveListResults.LiveData> categoryList = new ArrayList<>();

    /**
     * Returns the field at call time rather than a snapshot, so fragments built before a search
     * still see the newest keyword.
     */
    KeywordProvider keywordProvider = new KeywordProvider() {
        @Override
        public String getKeyword() {
            return searchKeyword;
        }
    };
    String categoryType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_more);
        // Optional category id; after the tabs are built, the tab with this category_id is
        // preselected.
        if (getIntent().getStringExtra("type") != null) {
            categoryType=getIntent().getStringExtra("type");
        }
        ButterKnife.bind(LiveMoreActivity.this);
        ImmersionBar.with(this).statusBarDarkFont(true).titleBar(search_bar).init();
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        liveList = LitePal.findAll(LiveListResults.LiveData.class);
        // The raw where clause appends group by, yielding one row per category_id; the number of
        // category tabs equals the size of this list.
        categoryList = LitePal.where("id>0 group by category_id order by id").find(LiveListResults
                .LiveData.class);
        // Runs after ButterKnife.bind because it uses the bound pager, tab layout and empty-state
        // views.
        setupTabs();
        query.setOnEditorActionListener(this);
        // Registered only after the first setupTabs, so a refresh event always finds the tabs
        // already built.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        selectedPosition = tab.getPosition();
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    public interface KeywordProvider {
        String getKeyword();
    }

    /**
     * Reads the static flag at each call, so the trailer tab exists only if the flag is set when
     * the tabs are built or compared.
     */
    private boolean isTrailerEnabled() {
       return LivemainFragment.hasLiveTrailer;
    }

    private void setupTabs() {
        // Rebuilds only on the first call or when the category count differs from the fragment
        // count minus the unfiltered tab and, if enabled, the trailer tab. For example, with 3
        // categories plus the trailer tab there are 5 fragments, and 3 == 5 - 2 means no rebuild.
        if (adapter == null || categoryList.size() != fragments.size() - (isTrailerEnabled() ? 2 : 1)) {
            // On a rebuild the pager is first moved back to page 0 before the fragment list is
            // replaced.
            if (adapter != null) {
                try {
                    viewPager.setCurrentItem(0);
                } catch (Exception e) {
                    showEmptyState(true);
                }
            }
            showEmptyState(false);
            tabTitles.clear ();
            // Tab 0 is the unfiltered list with index 0; category tabs get indices 1 to n by list
            // position, not by their category_id.
            GoodsCategoryResults.TabTopTitle tabTopTitle = new GoodsCategoryResults.TabTopTitle();
            tabTopTitle.setCategoryname("全部");
            tabTopTitle.setIdcategory(0);
            tabTitles.add(tabTopTitle);
            for (int i = 0; i < categoryList.size(); i++) {
                GoodsCategoryResults.TabTopTitle tabTopTitle1 = new GoodsCategoryResults
                        .TabTopTitle();
                tabTopTitle1.setCategoryname(categoryList.get(i).getCategory_name());
                tabTopTitle1.setIdcategory(i + 1);
                tabTitles.add(tabTopTitle1);
            }
            fragments.clear();
            // A null category id means newInstance sets no arguments, which LiveMoreFragment
            // treats as the unfiltered list.
            fragments.put(nextFragmentKey++, LiveMoreFragment.newInstance(null,
                    keywordProvider));
            // nextPage ends at the category count plus 2; for example 3 categories give 5, which
            // becomes the off-screen page limit, keeping every page alive.
            int nextPage = 2;
            for (int sc = categoryList.size(), i = 0; i < sc; i++, nextPage++) {
                LiveMoreFragment fragment = LiveMoreFragment.newInstance(
                        categoryList.get(i).getCategory_id(),
                        keywordProvider);
                fragments.put(nextFragmentKey++, fragment);
            }
            if (isTrailerEnabled()) {
                GoodsCategoryResults.TabTopTitle tabTopTitle1 = new GoodsCategoryResults
                        .TabTopTitle();
                tabTopTitle1.setCategoryname("直播预告");
                tabTopTitle1.setIdcategory(categoryList.size() + 1);
                tabTitles.add(tabTopTitle1);
                fragments.put(nextFragmentKey++, LiveMoretrailerFragment.newInstance(null,
                        keywordProvider));
            }
            // The adapter, pager wiring and tab listener are set up once; later rebuilds reuse
            // them and only notify the adapter, so the off-screen limit stays at its first value.
            if (adapter == null) {
                adapter = new TabLayoutFragmentaAdapter<>(getSupportFragmentManager(), fragments,
                        tabTitles);
                viewPager.setAdapter(adapter);
                viewPager.setOffscreenPageLimit(nextPage);
                tabLayout.setupWithViewPager(viewPager);
                tabLayout.setOnTabSelectedListener(this);
            } else {
                adapter.notifyDataSetChanged();
            }
            // The +1 skips the unfiltered tab: a match at categoryList index 2 selects page 3. If
            // several rows match, the last one wins.
            for (int i = 0; i < categoryList.size(); i++) {
                if (categoryType != null && categoryList.get(i).getCategory_id().equals
                        (categoryType)) {
                    viewPager.setCurrentItem(i + 1);
                }
            }
        }
    }

    /**
     * true shows the failure icon with the fixed message; false hides both views.
     */
    private void showEmptyState(boolean b) {
        if (b) {
            emptyIvIcon.setVisibility(View.VISIBLE);
            emptyIvIcon.setImageResource(R.drawable.ic_loading_failed);
            emptyTvMsg.setVisibility(View.VISIBLE);
            emptyTvMsg.setText("亲，暂时没有开直播哦！");
        } else {
            emptyIvIcon.setVisibility(View.GONE);
            emptyTvMsg.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // IME_NULL covers the Enter key from a hardware keyboard, which arrives with a key event.
        if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Without a key event only the search action is handled.
            if (event == null && actionId != EditorInfo.IME_ACTION_SEARCH) {
                return false;
            }
            try {
                // The keyword is stored before reloading because the fragment's onDataLoaded reads
                // it through keywordProvider while filtering.
                searchKeyword = query.getText().toString().trim();
                if (fragments.size() == 0) {
                    return false;
                }
                // The selected tab position is used directly as the SparseArray index. Exceptions
                // from the reload are swallowed.
                fragments.valueAt(tabLayout.getSelectedTabPosition()).reload();
                // LiveMoreFragment's requestData only sends a request when the current page is 1;
                // any other page reports null.
                fragments.valueAt(tabLayout.getSelectedTabPosition()).requestData();
            } catch (Exception e) {

            }
            hideKeyboard();
        }
        // Always returns false, so the editor's own action handling still runs after the search.
        return false;
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        KeyboardUtils.hideSoftInput(query);
        finish();
    }

    /**
     * Delivered on the main thread because setupTabs changes views; LiveMoreFragment posts it
     * after recaching the live list. When the category count is unchanged, the tabs are left as
     * they are.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshliveBean event) {
        liveList = LitePal.findAll(LiveListResults.LiveData.class);
        categoryList = LitePal.where("id>0 group by category_id").find(LiveListResults
                .LiveData.class);
        setupTabs();
    }

    protected void hideKeyboard() {
        // Skipped when the window's soft input mode is the hidden state, or when no view has focus
        // to supply a window token.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams
                .SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
