/*
 * Shows HomeBaseFragment as the only content, replacing whatever is in the container; the
 * container id comes from the imported org.litepal.R, while the layout uses the app's R.
 */
package com.peldalix.client.ui.maintab;

import android.os.Bundle;

import com.peldalix.client.ui.base.BaseActivity;

import org.litepal.R;

public class SkincareActivity extends BaseActivity {


    @Override
    public void initData(Bundle savedInstanceState) {
        getSupportFragmentManager().beginTransaction().replace(R.id.content, HomeBaseFragment.newInstance()).commit();

    }


    @Override
    public int getLayoutId() {
        return com.peldalix.client.R.layout.activity_skincare;
    }

    @Override
    public Object newP() {
        return null;
    }

}
