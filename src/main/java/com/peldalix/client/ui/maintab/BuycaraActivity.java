/*
 * Hosts BuyCarFragment on its own screen by putting a new instance into the container in initData;
 * no presenter is used.
 */
package com.peldalix.client.ui.maintab;

import android.os.Bundle;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.tencent.qcloud.timchat.R;

public class BuycaraActivity extends XActivity {
    @Override
    public void initData(Bundle savedInstanceState) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, BuyCarFragment.setupSwipeRefresh()).commit();
    }


    @Override
    public int getLayoutId() {
        return com.peldalix.client.R.layout.activity_buycara;
    }

    @Override
    public Object newP() {
        return null;
    }


}
