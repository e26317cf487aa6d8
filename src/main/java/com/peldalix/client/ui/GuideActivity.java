/*
 * The first-run guide: WelcomeActivity opens it on the first start or after an update, and it
 * leads on to LoginActivity.
 */
package com.peldalix.client.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.peldalix.client.R;
import com.peldalix.client.kit.ActivityLauncher;
import com.peldalix.client.ui.user.LoginActivity;

/**
 * Shows the guide layout once; its only way on is the start button, which hands over to the login
 * screen.
 */
public class GuideActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        findViewById(R.id.btn_guide_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityLauncher.launch(GuideActivity.this, LoginActivity.class);
                // Finishing after the launch drops the guide from the back stack, so Back from the
                // login screen does not come back to it.
                finish();
            }
        });
    }
}
