/*
 * Builds a tabbed pager of underwear goods: one fragment per title in the string array, handed
 * together with the titles to BaseFragmentAdapter, after which the TabLayout takes its tabs from
 * that pager. The title bar's action closes the screen.
 */
package com.peldalix.client.ui.banner;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.peldalix.client.R;
import com.peldalix.client.adapter.BaseFragmentAdapter;
import com.peldalix.client.kit.CommonUtils;
import com.peldalix.client.ui.base.BaseActivity;
import com.peldalix.client.widget.CustomTitlebar;

import java.util.ArrayList;
import java.util.List;

/**
 * Underwear goods in tabs, one UnderwearTabFragment page per title of R.array.underwear_tabs.
 * Opened from the banner's underwear picture (BaseBannerFragment).
 */
public class UnderwearTabActivity extends BaseActivity {

    @BindView(R.id.tablayout_underwear)
    CustomTitlebar nav;
    @BindView(R.id.goods_tab_layout)
    TabLayout goodsTabLayout;
    @BindView(R.id.vp_goods)
    ViewPager vpGoods;

    @Override
    public void initData(Bundle savedInstanceState) {
        CommonUtils.setImmersiveBar(context, nav);
        nav.setAction(new CustomTitlebar.ActionListener() {
            @Override
            public void performAction(View view) {
                finish();
            }
        });
        String[] titles = getResources().getStringArray(R.array.underwear_tabs);
        List<Fragment> fragments = new ArrayList<>();
        // One fragment per title keeps the two lists the same length, which the adapter pairs by
        // index; e.g. three titles give three pages.
        for (int i = 0; i < titles.length; i++) {
            fragments.add(new UnderwearTabFragment());
        }
        vpGoods.setAdapter(new BaseFragmentAdapter<>(getSupportFragmentManager(), fragments, titles));
        // Wiring the tabs after setAdapter lets them be created from the adapter's pages and
        // titles.
        goodsTabLayout.setupWithViewPager(vpGoods);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_underwear_tab;
    }

    @Override
    public Object newP() {
        return null;
    }
}
