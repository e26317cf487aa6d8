/*
 * Starts an activity by class from a Context. The start and startActivity overloads all route to
 * the two launch methods, which differ only in adding extras.
 */
package com.peldalix.client.kit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Opens an activity by class, with the bundle (when given) as its extras.
 */
public class ActivityLauncher {

    /**
     * No intent flags are set. A caller passing a non-activity context relies on the platform
     * allowing that without a new task.
     */
    public static void launch(Context context, Class<?> target) {
        context.startActivity(new Intent(context, target));
    }

    public static void launch(Context context, Class<?> target, Bundle extras) {
        context.startActivity(new Intent(context, target).putExtras(extras));
    }

    /**
     * Same as launch, but takes an Activity, so the new screen joins the caller's task.
     */
    public static void start(Activity activity, Class<?> target) {
        launch(activity, target);
    }

    public static void start(Activity activity, Class<?> target, Bundle extras) {
        launch(activity, target, extras);
    }

    public static void startActivity(Context context, Class<?> target, Bundle extras) {
        launch(context, target, extras);
    }
}
