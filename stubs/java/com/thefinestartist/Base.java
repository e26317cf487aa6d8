/*
 * Stand-in for thefinestartist's Base (the utils library is not served): holds the application
 * context that ResourcesUtil and PreferencesUtil work with.
 */
package com.thefinestartist;

import android.content.Context;

public class Base {

    private static Context context;

    public static void initialize(Context context) {
        Base.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
