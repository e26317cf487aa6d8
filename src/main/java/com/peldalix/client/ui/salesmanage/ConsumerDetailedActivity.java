/*
 * Shows one customer's details. The customer id from the launching intent goes into a
 * ConsumerDetailedFragment that fills the container, and the title bar shows the customer's name.
 * Two image buttons open the wear record and meal record screens. The logged-in user is read from
 * stored JSON once, and its store id is passed with the customer id to either record screen.
 */
package com.peldalix.client.ui.salesmanage;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldalix.client.R;
import com.peldalix.client.kit.JsonUtil;
import com.peldalix.client.kit.SharedPrefsUtil;
import com.peldalix.client.model.LoginResults;
import com.peldalix.client.ui.version243.WearRecordActivity;
import com.peldalix.client.ui.version243submeal.MealRecordActivity;
import com.peldalix.client.widget.CustomTitlebar;

/**
 * 顾客详情
 */

public class ConsumerDetailedActivity extends AppCompatActivity {
    @BindView(R.id.nav)
    CustomTitlebar nav;
    @BindView(R.id.myvvipsrc1)
    ImageView myvvipsrc1;
    @BindView(R.id.myvvipsrc2)
    ImageView myvvipsrc2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consumer_detailed);
        ButterKnife.bind(this);
        final ConsumerDetailedFragment fragment = new ConsumerDetailedFragment();
        Bundle args = new Bundle();
        // A missing id extra becomes 0, and the fragment then uses 0 as the customer id.
        args.putInt("id", getIntent().getIntExtra("id", 0));
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment)
                .commit();
        // An empty name shows the placeholder text. The name extra's length is read directly, so
        // launchers are expected to supply it.
        nav.setTilte(getIntent().getStringExtra("name").length() > 0 ? getIntent().getStringExtra("name") : "未填写");
        nav.setAction(new CustomTitlebar.OnActionClickListener() {
            @Override
            public void performAction(View view) {
                // Only the back button is handled, and any other title bar action does nothing.
                switch (view.getId()) {
                    case R.id.text_back:
                        finish();
                        break;
                }
            }
        });
        // Parsed once here, and both click handlers below capture this same object.
        final LoginResults.ObjBean loginUser = JsonUtil.fromJson2(SharedPrefsUtil.getValue("saveLoginUserData", "").toString(), LoginResults.ObjBean.class);
        myvvipsrc1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is read from the intent again at click time, with the same default of 0.
                WearRecordActivity.launcher.start(ConsumerDetailedActivity.this,
                        getIntent().getIntExtra("id", 0),loginUser.getStoreid());
            }
        });
        myvvipsrc2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MealRecordActivity.launcher.start(ConsumerDetailedActivity.this,
                        getIntent().getIntExtra("id", 0),loginUser.getStoreid());
            }
        });
    }
}
