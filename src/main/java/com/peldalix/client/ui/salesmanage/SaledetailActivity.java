/*
 * Hosts SaledetailFragment in the container view under a title bar that closes the screen.
 * initData sets the back action and the immersive bar, then swaps the fragment into the container.
 * newP supplies a HomePresenter2 for the activity.
 */
package com.peldalix.client.ui.salesmanage;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.peldalix.client.kit.CommonUtils;
import com.peldalix.client.presenter.HomePresenter2;
import com.peldalix.client.widget.CustomTitlebar;
import com.tencent.qcloud.timchat.R;

public class SaledetailActivity extends XActivity {
    @BindView(com.peldalix.client.R.id.nav)
    CustomTitlebar nav;

    @Override
    public void initData(Bundle savedInstanceState) {

        // Unlike the notice screen, this listener finishes on any title-bar action, without
        // checking the view id.
        nav.setAction(new CustomTitlebar.ActionListener() {
            @Override
            public void performAction(View view) {
                finish();
            }
        });

        CommonUtils.setImmersiveBar(context,nav);


       // replace puts a new SaledetailFragment in the container each time initData runs.
       this.getSupportFragmentManager().beginTransaction().replace(R.id.container, new SaledetailFragment()).commit();

    }

    @Override
    public int getLayoutId() {
        return com.peldalix.client.R.layout.activity_saledetail;
    }

    @Override
    public Object newP() {
        return new HomePresenter2();
    }
}
