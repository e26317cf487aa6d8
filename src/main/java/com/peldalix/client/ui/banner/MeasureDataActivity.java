/*
 * Screen that shows an expandable list through a MeasureDataAdapter under an immersive title bar.
 * The adapter is built with a null second argument.
 */
package com.peldalix.client.ui.banner;

import android.os.Bundle;
import android.widget.ExpandableListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldalix.client.R;
import com.peldalix.client.adapter.MeasureDataAdapter;
import com.peldalix.client.kit.CommonUtils;
import com.peldalix.client.ui.base.BaseActivity;
import com.peldalix.client.widget.CustomTitlebar;

public class MeasureDataActivity extends BaseActivity {
    @BindView(R.id.nav)
    CustomTitlebar nav;
    @BindView(R.id.elv_data)
    ExpandableListView elvData;


    @Override
    public void initData(Bundle savedInstanceState) {
        CommonUtils.setImmersiveBar(context, nav);
        MeasureDataAdapter adapter = new MeasureDataAdapter(this, null);
        // Passing null removes the default expand indicator from each group header.
        elvData.setGroupIndicator(null);
        elvData.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_measure_data;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds nav and elvData once the base class's onCreate has returned.
        ButterKnife.bind(this);
    }
}
