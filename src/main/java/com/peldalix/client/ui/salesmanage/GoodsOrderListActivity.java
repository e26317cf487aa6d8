/*
 * Shows the order list layout with a titled toolbar that serves as the action bar, and uses no
 * presenter.
 */
package com.peldalix.client.ui.salesmanage;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.peldalix.client.R;
import com.peldalix.client.ui.base.BaseActivity;

public class GoodsOrderListActivity extends BaseActivity {
/***
 * 订单列表
 */

private Toolbar toolbar;

@Override
public void initData(Bundle savedInstanceState) {
    toolbar=(Toolbar) findViewById(R.id.toolbar);
    toolbar.setTitle("成美护肤A类");
    setSupportActionBar(toolbar);
    // getSupportActionBar is non-null here because setSupportActionBar ran just before.
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

}

@Override
public int getLayoutId() {
    return R.layout.activity_goods_order_list;
}

@Override
public Object newP() {
    return null;
}
}
