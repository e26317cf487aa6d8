/*
 * Hosts ShopManagerChangeFragment in the container view under a title bar whose action closes the
 * screen. initData sets the immersive bar, swaps in the fragment and wires the title-bar action.
 * No presenter is created.
 */
package com.peldalix.client.ui.salesmanage;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.peldalix.client.kit.CommonUtils;
import com.peldalix.client.widget.CustomTitlebar;
import com.tencent.qcloud.timchat.R;

public class ShopManagerChangeActivity extends XActivity {
    @BindView(com.peldalix.client.R.id.nav)
    CustomTitlebar nav;

    @Override
    public void initData(Bundle savedInstanceState) {
        CommonUtils.setImmersiveBar(context,nav);
        // A new fragment replaces whatever is in the container each time initData runs.
        this.getSupportFragmentManager().beginTransaction().replace(R.id.container, new ShopManagerChangeFragment()).commit();
        nav.setAction(new CustomTitlebar.ActionListener() {
            @Override
            public void performAction(View view) {
                ShopManagerChangeActivity.this.finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return com.peldalix.client.R.layout.activity_shop_manager_change;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the views explicitly right after super.onCreate.
        ButterKnife.bind(this);
    }
}
