/*
 * Registration screen with two tabbed pages, NormalUserFragment first and BeautyUserFragment
 * second, shown in a ViewPager linked to a TabLayout. Back press and the title bar's left icon
 * both open LoginActivity and finish this screen. On destroy it cancels both fragments' timers by
 * their position in the fragments list, so that order must stay fixed.
 */
package com.peldalix.client.ui.user;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.XFragmentAdapter;
import cn.droidlover.xdroidmvp.router.Router;

import com.peldalix.client.R;
import com.peldalix.client.kit.CommonUtils;
import com.peldalix.client.ui.base.BaseActivity;
import com.peldalix.client.ui.base.BaseActivityPresenter;
import com.peldalix.client.widget.CustomTitlebar;

import java.util.ArrayList;
import java.util.List;

public class CreateUserActivity extends BaseActivity
        implements CustomTitlebar.OnActionClickListener {
    @BindView(R.id.ctNav)
    CustomTitlebar ctNav;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    XFragmentAdapter pagerAdapter;
    List<Fragment> fragments = new ArrayList<>();


    @Override
    public Object newP() {
        return createPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        CommonUtils.setImmersiveBar(context, ctNav);
        // Cleared first so that a repeated initData call does not append duplicate pages to the
        // list.
        fragments.clear();
        fragments.add(NormalUserFragment.initRefresh());
        fragments.add(BeautyUserFragment.initRefresh());

        List<String> titles = new ArrayList<>();
        titles.add("普通用户");
        titles.add("美容师");

        // The adapter is built only on the first call; later calls reuse it with the same list
        // object.
        if (pagerAdapter == null) {
            pagerAdapter = new XFragmentAdapter(getSupportFragmentManager(),
                    fragments, titles.toArray(new String[0]));
        }
        viewPager.setAdapter(pagerAdapter);
        // With two pages a limit of 2 keeps both fragments alive when switching tabs, so their
        // timers and typed input survive.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewPager);
    }

    public static void start(Activity context) {
        Router.newIntent(context).to(CreateUserActivity.class)
                .data(new Bundle()).launch();
    }


    @Override
    public void bindEvent() {
        super.bindEvent();
        ctNav.setAction(this);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_create_user;
    }

    /**
     * Returns null, and newP hands that value back.
     */
    public BaseActivityPresenter createPresenter() {
        return null;
    }

    @Override
    public void performAction(View view) {
        // Only the left navigation icon is handled; other ids are ignored.
        switch (view.getId()) {
            case R.id.iv_nav_left:
                navigateToLogin();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        navigateToLogin();
    }

    public void navigateToLogin() {
        LoginActivity.launch(context);
        context.finish();
    }

    @Override
    protected void onDestroy() {
        // Indexes 0 and 1 are cast to the two fragment types. A failed cast, missing index or
        // timer error is swallowed, so super.onDestroy always runs.
        try {
            if(fragments != null) {
                NormalUserFragment fragment = (NormalUserFragment) fragments.get(0);
                if (fragment.getTimer() != null) {
                    fragment.getTimer().cancel();
                }
                BeautyUserFragment fragment1 = (BeautyUserFragment) fragments.get(1);
                if (fragment1.getRefreshTimer() != null) {
                    fragment1.getRefreshTimer().cancel();
                }
            }
        } catch (Exception ignored) {

        }

        super.onDestroy();
    }
}
