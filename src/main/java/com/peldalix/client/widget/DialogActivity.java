/*
 * Shows a notice that cannot be dismissed and hands control back to MainActivity. Both the OK
 * button and Back call signOut. signOut starts MainActivity by class name with the "out" extra set
 * to true, then finishes this activity.
 */
package com.peldalix.client.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.peldalix.client.R;

/**
 * Opened by MainActivity when IM reports that the account was signed in on another device
 * (forced offline). It shows the notice; its button sends the user back through MainActivity's
 * "out" path (MainActivity.launchOut: MainActivity opens the login screen and finishes). Back
 * does the same, so the notice can't just be dismissed.
 */
public class DialogActivity extends Activity {

    // MainActivity is named by class name so this screen builds on its own.
    private static final String MAIN_ACTIVITY = "com.peldalix.client.ui.maintab.MainActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_dialog_activity);
        // Otherwise a tap outside a dialog-themed window would close it without going through
        // signOut.
        setFinishOnTouchOutside(false);
        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signOut();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back never simply finishes this activity.
        signOut();
    }

    private void signOut() {
        // The extra key "out" must match the one MainActivity reads. finish then removes this
        // notice from the back stack.
        startActivity(new Intent().setClassName(this, MAIN_ACTIVITY).putExtra("out", true));
        finish();
    }
}
