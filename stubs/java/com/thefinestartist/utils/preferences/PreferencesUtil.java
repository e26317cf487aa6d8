/*
 * Stand-in for thefinestartist's PreferencesUtil (the utils library is not served): reads and
 * writes the default shared preferences of the context given to Base.initialize.
 */
package com.thefinestartist.utils.preferences;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.thefinestartist.Base;

public class PreferencesUtil {

    private static SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(Base.getContext());
    }

    public static String get(String key, String defValue) {
        return preferences().getString(key, defValue);
    }

    public static int get(String key, int defValue) {
        return preferences().getInt(key, defValue);
    }

    public static boolean get(String key, boolean defValue) {
        return preferences().getBoolean(key, defValue);
    }

    public static void put(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public static void put(String key, int value) {
        preferences().edit().putInt(key, value).apply();
    }

    public static void put(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }
}
