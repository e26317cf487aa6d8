/*
 * Hosts PshareAddflagFragment under a custom title bar whose right icon closes the screen with
 * RESULT_OK and whose left icon closes it without setting a result.
 */
package com.peldalix.client.ui.share;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldalix.client.R;
import com.peldalix.client.widget.CustomTitlebar;

public class PshareAddFlagActivity extends AppCompatActivity {

    @BindView(R.id.nav)
    CustomTitlebar nav;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pshare_add_flag);
        // Binding must follow setContentView, so that nav exists before setAction is called on it.
        ButterKnife.bind(this);
        nav.setAction(new CustomTitlebar.OnActionClickListener() {
            @Override
            public void performAction(View view) {
                switch (view.getId()) {
                    case R.id.iv_nav_right:
                        // The result carries no data, so the caller learns only that the screen
                        // was confirmed.
                        setResult(RESULT_OK,null);
                        PshareAddFlagActivity.this.finish();
                        break;
                    case R.id.iv_nav_left:
                        PshareAddFlagActivity.this.finish();
                        break;
                }
            }
        });
        // The container id comes from another module's R class, so the activity's layout must
        // contain a view with that id.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(com.tencent.qcloud.timchat.R.id.container, new PshareAddflagFragment())
                .commit();
    }
}
