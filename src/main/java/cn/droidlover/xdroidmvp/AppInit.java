/*
 * Holds one process-wide Context in a static field, which ApiSubcriber uses to show error toasts.
 */
package cn.droidlover.xdroidmvp;

import android.content.Context;

public class AppInit {

    public static Context context;
}
