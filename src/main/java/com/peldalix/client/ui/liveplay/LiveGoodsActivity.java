/*
 * Hosts LiveGoodslistFragment in the layout's container below a custom title bar, with the
 * immersive status bar set up around that bar. The bar's left navigation icon closes the activity,
 * and no presenter is created.
 */
package com.peldalix.client.ui.liveplay;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.peldalix.client.kit.CommonUtils;
import com.peldalix.client.ui.salesmanage.LiveGoodslistFragment;
import com.peldalix.client.widget.CustomTitlebar;
import com.tencent.qcloud.timchat.R;

public class LiveGoodsActivity extends XActivity {

    @BindView(R.id.nav)
    CustomTitlebar nav;

    @Override
    public void initData(Bundle savedInstanceState) {
        CommonUtils.setImmersiveBar(context,nav);
        // replace removes whatever fragment is already in the container, so running initData again
        // still leaves a single list fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id
                .container, new LiveGoodslistFragment()).commit();
        nav.setAction(new CustomTitlebar.OnActionClickListener() {
            @Override
            public void performAction(View view) {
                // Only the left navigation icon is handled; clicks on any other action view fall
                // through the switch and do nothing.
                switch (view.getId()) {
                    case com.peldalix.client.R.id.iv_nav_left:
                        finish();
                        break;
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return com.peldalix.client.R.layout.activity_live_goods;
    }

    @Override
    public Object newP() {
        return null;
    }
}
