/*
 * Hosts a MoneyApplyFragment in R.id.container below a title bar. ButterKnife.bind runs after
 * setContentView so that nav can be found, and before nav.setAction uses it. Any title bar action
 * closes the screen.
 */
package com.peldalix.client.ui.salesmanage;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldalix.client.R;
import com.peldalix.client.widget.CustomTitlebar;

public class MoneyApplyActivity extends AppCompatActivity {
    @BindView(R.id.nav)
    CustomTitlebar nav;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_apply);
        ButterKnife.bind(this);
        // replace removes whatever fragment is already in the container and puts a new list
        // fragment there, including when the activity is recreated.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, new MoneyApplyFragment())
                .commit();
        // The view id is not checked, so every title bar action ends the activity.
        nav.setAction(new CustomTitlebar.OnActionClickListener() {
            @Override
            public void performAction(View v) {
                finish();
            }
        });

    }
}
