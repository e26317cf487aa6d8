/*
 * Hosts HomeBaseFragment for a banner of type 4, passing on the "pcate" and "title" extras as its
 * arguments.
 */
package com.peldalix.client.ui.maintab;

import android.os.Bundle;

import com.peldalix.client.R;
import com.peldalix.client.ui.base.BaseActivity;

/**
 * Its only work is placing HomeBaseFragment into R.id.content.
 */
public class HomeBaseActivity extends BaseActivity {

    @Override
    public void initData(Bundle savedInstanceState) {
        HomeBaseFragment fragment = HomeBaseFragment.newInstance();
        // The whole extras Bundle becomes the fragment's arguments, so any key the caller puts in
        // reaches the fragment unchanged.
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_base;
    }

    @Override
    public Object newP() {
        return null;
    }
}
