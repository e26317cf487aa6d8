/*
 * Screen-less activity that carries a permission request for its caller. The static starters put
 * the permission list into the intent, and onCreate reads it and asks the system only when
 * something is missing. onRequestPermissionsResult turns the answer into a result code before
 * finishing, and the caller's onActivityResult sees that code under the request code it passed.
 */
package com.peldalix.client.widget.permissionhelper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

/**
 * Asks the user for the permissions it is started with and finishes at once with the answer as
 * result code: 0 when all are granted, 1 when any is refused (also when the user backs out).
 * Started for a result by the static methods below (one behaviour under the callers' several
 * names); the caller reads the answer in onActivityResult under its request code.
 */
public class PermissionsActivity extends Activity {

    public static final int PERMISSIONS_GRANTED = 0;
    public static final int PERMISSIONS_DENIED = 1;

    private static final String EXTRA_PERMISSIONS = "permissions";
    /**
     * The only request this activity makes, so the answer handler does not look at requestCode.
     */
    private static final int PERMISSION_REQUEST_CODE = 0;

    private String[] permissions;

    public static void startForResult(Activity activity, int requestCode, String... permissions) {
        Intent intent = new Intent(activity, PermissionsActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void launch(Activity activity, int requestCode, String... permissions) {
        startForResult(activity, requestCode, permissions);
    }

    public static void start(Activity activity, int requestCode, String... permissions) {
        startForResult(activity, requestCode, permissions);
    }

    public static void requestPermissions(Activity activity, int requestCode, String... permissions) {
        startForResult(activity, requestCode, permissions);
    }

    public static void startPermissionsActivity(Activity activity, int requestCode, String... permissions) {
        startForResult(activity, requestCode, permissions);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The default result is set first, so leaving by any path other than finishWith reports
        // refused.
        setResult(PERMISSIONS_DENIED);
        permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        // After a re-creation the request is still pending; its answer arrives here again.
        if (savedInstanceState == null) {
            if (new PermissionHelper(this).lacksPermissions(permissions)) {
                // The whole list is passed, including permissions already granted; the answer is
                // checked again afterwards anyway.
                ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
            } else {
                // Nothing is missing, so it finishes without showing the system prompt.
                finishWith(PERMISSIONS_GRANTED);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] requested, @NonNull int[] grantResults) {
        // Checked again rather than read from grantResults, which is empty when the request was
        // interrupted.
        finishWith(new PermissionHelper(this).lacksPermissions(permissions) ? PERMISSIONS_DENIED : PERMISSIONS_GRANTED);
    }

    private void finishWith(int resultCode) {
        // setResult must come before finish so the caller receives this code.
        setResult(resultCode);
        finish();
    }
}
