/*
 * Lets code post work to the main thread on behalf of an activity without keeping it alive, and
 * checks that the activity is still live before each delivery.
 */
package com.peldalix.client.kit;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Main-thread Handler tied to an activity. It holds the activity weakly, and messages and
 * runnables that arrive after the activity is gone or finishing are dropped. Subclasses override
 * handleMessage.
 */
public class ActivityHandler extends Handler {

    private final WeakReference<Activity> activityRef;

    public ActivityHandler(Activity activity) {
        super(Looper.getMainLooper());
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void dispatchMessage(Message msg) {
        Activity activity = activityRef.get();
        // Handler sends both Messages and posted Runnables through dispatchMessage, so this one
        // check covers both. A subclass's handleMessage never runs for a collected or finishing
        // activity.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        super.dispatchMessage(msg);
    }
}
