/*
 * Wraps a context for permission checks; all three public methods delegate to lacksPermissions,
 * which asks ContextCompat about each permission in turn.
 */
package com.peldalix.client.widget.permissionhelper;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * Runtime permission checks. All three methods answer the same question under the names the
 * callers use: is at least one of these permissions not granted yet?
 */
public class PermissionHelper {

    private final Context context;

    public PermissionHelper(Context context) {
        this.context = context;
    }

    public boolean lacksPermissions(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                // Stops at the first permission that is not granted.
                return true;
            }
        }
        // Also reached with no permissions at all: an empty list counts as nothing lacking.
        return false;
    }

    public boolean checkPermissions(String... permissions) {
        return lacksPermissions(permissions);
    }

    public boolean needsPermission(String... permissions) {
        return lacksPermissions(permissions);
    }
}
