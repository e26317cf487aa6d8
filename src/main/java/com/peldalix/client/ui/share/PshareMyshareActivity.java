/*
 * Shows the signed-in user's own shared videos by hosting a PshareVideoListFragment configured
 * with that user's id and a type of 1. The user is parsed from the login JSON saved under
 * "saveLoginUserData" in SharedPreferences, so a saved login is expected before this screen opens.
 */
package com.peldalix.client.ui.share;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.kit.JSONUtil;

import com.peldalix.client.R;
import com.peldalix.client.kit.SharedPrefsUtil;
import com.peldalix.client.model.LoginResults;
import com.peldalix.client.widget.CustomTitlebar;

public class PshareMyshareActivity extends AppCompatActivity {

    @BindView(R.id.nav)
    CustomTitlebar nav;

    private LoginResults.ObjBean user;
    private PshareVideoListFragment videoFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pshare_myshare);
        // Must follow setContentView, because binding looks up nav in the inflated layout.
        ButterKnife.bind(PshareMyshareActivity.this);
        user = JSONUtil.fromJson(SharedPrefsUtil.getValue("saveLoginUserData", "").toString(), LoginResults.ObjBean.class);
        videoFragment = new PshareVideoListFragment();
        Bundle bundle = new Bundle();
        // The numeric id is passed to the fragment as a string.
        bundle.putString("id", "" + user.getId());
        bundle.putInt("type", 1);
        videoFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, videoFragment).commit();
        nav.setAction(new CustomTitlebar.ActionListener() {
            @Override
            public void performAction(View view) {
                PshareMyshareActivity.this.finish();
            }
        });
    }


}
