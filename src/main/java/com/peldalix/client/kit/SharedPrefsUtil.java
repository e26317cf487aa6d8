package com.peldalix.client.kit;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import cn.droidlover.xdroidmvp.AppInit;

/**
 * Key-value store in the app's default SharedPreferences, reached through AppInit.context (App sets it).
 */
public class SharedPrefsUtil {

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(AppInit.context);
    }

    /**
     * Stores the value under the setter of its type; any other object is stored as its toString().
     */
    public static void putValue(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    /**
     * Reads the value with the getter of the default value's type; a String default reads a String.
     */
    public static Object getValue(String key, Object defValue) {
        SharedPreferences sp = prefs();
        if (defValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Integer) {
            return sp.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Long) {
            return sp.getLong(key, (Long) defValue);
        } else if (defValue instanceof Float) {
            return sp.getFloat(key, (Float) defValue);
        }
        return sp.getString(key, defValue == null ? null : defValue.toString());
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }
}
