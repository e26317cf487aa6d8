/*
 * putValue and getValue choose the SharedPreferences method from the runtime type of the value or
 * the default, while the other methods call it directly. Every write uses apply, which updates
 * memory at once and writes to disk later. A key must be read with the type it was stored with.
 */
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
            // Any other type is stored as text: a Double 1.5 becomes "1.5".
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    /**
     * Reads the value with the getter of the default value's type; a String default reads a String.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getValue(String key, T defValue) {
        SharedPreferences sp = prefs();
        Object value;
        if (defValue instanceof Boolean) {
            value = sp.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Integer) {
            value = sp.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Long) {
            value = sp.getLong(key, (Long) defValue);
        } else if (defValue instanceof Float) {
            value = sp.getFloat(key, (Float) defValue);
        } else {
            // A null default reads a String, so a missing key then gives null.
            value = sp.getString(key, defValue == null ? null : defValue.toString());
        }
        // The cast is unchecked; for the four typed cases the boxed type returned is the one the
        // default had.
        return (T) value;
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void remove2(String key) {
        prefs().edit().remove(key).apply();
    }

    /**
     * Removes every stored value.
     */
    public static void clear2() {
        prefs().edit().clear().apply();
    }
}
