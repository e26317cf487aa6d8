/*
 * hasPermissions checks, requestPermissionsWithRationale asks, and
 * somePermissionsPermanentlyDenied tells when asking no longer shows a prompt, leaving only the
 * settings page that showAppSettingsSnackbar opens. Request answers return to the activity's
 * onRequestPermissionsResult under requestCode, and the settings visit returns to the fragment's
 * onActivityResult.
 */
package com.peldalix.client.kit.location;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;

/**
 * Runtime-permission helpers for the location request on the sign-up screens.
 */
public class EasyPermissionsEx {

    public static boolean hasPermissions(Context context, String... permissions) {
        // Every permission must be granted for true; an empty list gives true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks for permissions with requestCode. When the system says the user should be told why
     * (an earlier request was refused), a dialog shows rationale first and asks on its OK button.
     */
    public static void requestPermissionsWithRationale(final Activity activity, String rationale,
                                                       final int requestCode, final String... permissions) {
        // One permission needing an explanation is enough to show the dialog for the whole group.
        boolean showRationale = false;
        for (String permission : permissions) {
            // The flag is false before the first request and after "don't ask again", and true
            // after a plain refusal.
            showRationale |= ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
        }
        if (!showRationale) {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(rationale)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only OK sends the request; Cancel closes the dialog without a request,
                        // so no result callback follows.
                        ActivityCompat.requestPermissions(activity, permissions, requestCode);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * True when one of permissions is refused and the system will no longer ask for it ("don't
     * ask again"), so only the app's settings page can grant it.
     */
    public static boolean somePermissionsPermanentlyDenied(Fragment fragment, String... permissions) {
        for (String permission : permissions) {
            // A refused permission whose rationale flag is false counts as permanent; before any
            // request the flag is also false, so this test means something only after asking once.
            if (ContextCompat.checkSelfPermission(fragment.getActivity(), permission) != PackageManager.PERMISSION_GRANTED
                    && !fragment.shouldShowRequestPermissionRationale(permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A snackbar on the fragment's view with message and an action that opens this app's system
     * settings page; the fragment gets requestCode back in onActivityResult.
     */
    public static void showAppSettingsSnackbar(final Fragment fragment, String message, String actionText,
                                               final int requestCode) {
        // Needs the fragment's view, so call it only after that view exists.
        Snackbar.make(fragment.getView(), message, Snackbar.LENGTH_LONG)
                .setAction(actionText, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", fragment.getActivity().getPackageName(), null));
                        // Started from the fragment, not the activity, so the result comes back to
                        // the fragment.
                        fragment.startActivityForResult(intent, requestCode);
                    }
                })
                .show();
    }
}
