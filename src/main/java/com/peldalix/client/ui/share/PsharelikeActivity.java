/*
 * Shows two lists for the user named by the user_id extra, each a PsharelikeFragment, in two tabs;
 * the second fragment also gets type "fs". A search field above the tabs forwards every text
 * change to both fragments, which must implement TextFilterListener. The intent's flags choose the
 * tab shown first, and back lets the video player handle the press before the activity does.
 */
package com.peldalix.client.ui.share;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;

import com.gyf.immersionbar.ImmersionBar;
import com.peldalix.client.R;
import com.peldalix.client.adapter.TabLayoutFragmentAdapter;
import com.peldalix.client.kit.KeyboardUtils;
import com.peldalix.client.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class PsharelikeActivity extends AppCompatActivity implements TextWatcher {

    @BindView(R.id.iv_nav_left)
    ImageView ivNavLeft;
    @BindView(R.id.query)
    EditText query;
    @BindView(R.id.search_clear)
    ImageButton searchClear;
    @BindView(R.id.search_bar)
    RelativeLayout searchBar;
    @BindView(R.id.tabLayout)
    PagerSlidingTabStrip tabLayout;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Order matches the tabs added in onCreate: index 0 has no type and index 1 has type "fs".
     */
    List<Fragment> fragments = new ArrayList<>();

    TabLayoutFragmentAdapter tabAdapter;
    /**
     * Taken from the starting intent's flags in setupViewPager.
     */
    int initialTab = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_psharelike);
        ButterKnife.bind(this);
        //statusBarDarkFont(true)黑色字体
        ImmersionBar.with(this).statusBarDarkFont(true).titleBar(searchBar).init();
        PsharelikeFragment blogFragment = new PsharelikeFragment();
        PsharelikeFragment friendsFragment = new PsharelikeFragment();
        Bundle blog_args = new Bundle();
        blog_args.putString("user_id", getIntent().getStringExtra("user_id"));
        blogFragment.setArguments(blog_args);
        Bundle friends_args = new Bundle();
        friends_args.putString("type", "fs");
        friends_args.putString("user_id", getIntent().getStringExtra("user_id"));
        friendsFragment.setArguments(friends_args);
        fragments.add(blogFragment);
        fragments.add(friendsFragment);
        // Tabs are added in the same order as fragments, so tab i shows fragment i.
        addTab("关注");
        addTab("粉丝");
        setupViewPager();
        // Registered last, after both fragments exist, since every change is forwarded to them.
        query.addTextChangedListener(this);
    }

    @Override
    public void onBackPressed() {
        // backPress returns true when the player consumed the press; only otherwise does the
        // activity handle back.
        if (!JZVideoPlayer.backPress()) {
            super.onBackPressed();
        }
    }

    private void addTab(String tabTitle) {
        View tabView = LayoutInflater.from(this).inflate(R.layout.base_viewpage_fragment_tab_item, null, false);
        ((TextView) tabView.findViewById(R.id.tab_title)).setText(tabTitle);
        tabLayout.addTabView(tabView);
    }

    private void setupViewPager() {
        // An existing adapter is reused rather than rebuilt.
        if (tabAdapter == null) {
            tabAdapter = new TabLayoutFragmentAdapter(getSupportFragmentManager(), fragments, null);
        }
        viewpager.setAdapter(tabAdapter);
        // A limit of 2 keeps both pages, so neither fragment is dropped when switching tabs.
        viewpager.setOffscreenPageLimit(2);
        //绑定ViewPager
        tabLayout.setViewPager(viewpager);
        // The intent's flags value serves as the starting tab index: 0 opens the first tab and 1
        // the second.
        initialTab = getIntent().getFlags();
        viewpager.setCurrentItem(initialTab);
    }

    @OnClick({R.id.iv_nav_left, R.id.search_clear})
    public void onViewClicked(View view) {
        // Back hides the keyboard before finishing. Clear empties the query, which fires
        // onTextChanged and so refilters both lists.
        switch (view.getId()) {
            case R.id.iv_nav_left:
                KeyboardUtils.hideSoftInput(query);
                finish();
                break;
            case R.id.search_clear:
                query.setText("");
                KeyboardUtils.hideSoftInput(query);
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each fragment is cast to TextFilterListener, so one that does not implement it throws
        // ClassCastException here.
        for (Fragment f : fragments) {
            ((TextFilterListener) f).onTextChanged(s, start, before, count);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
