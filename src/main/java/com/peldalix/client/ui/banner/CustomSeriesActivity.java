/*
 * Screen that only inflates activity_custom_series: initData does nothing and no presenter is
 * created.
 */
package com.peldalix.client.ui.banner;

import android.os.Bundle;

import com.peldalix.client.R;
import com.peldalix.client.ui.base.BaseActivity;

public class CustomSeriesActivity extends BaseActivity {
    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_custom_series;
    }

    @Override
    public Object newP() {
        return null;
    }
}
