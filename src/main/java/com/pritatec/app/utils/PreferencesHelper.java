/*
 * Reads and writes booleans, ints and strings in one private SharedPreferences file named after
 * the package, for example com.pritatec.app becomes com_pritatec_app_new. Missing keys read as
 * false, 0 or an empty string, and writes are saved in the background with apply.
 */
package com.pritatec.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesHelper {

    /**
     * Static and set by each constructor, so all instances share it; within one app the package
     * name, and so the value, stays the same.
     */
    public static String prefsName;

    private SharedPreferences prefs = null;
    private Context context;

    public PreferencesHelper(final Context context) {
        this.context = context;
        prefsName = context.getPackageName().replaceAll("\\.", "_").toLowerCase() + "_new";
    }

    public void clearPreferences(Context context) {
        // Removes every key in the file, using the name the constructor computed.
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().clear().apply();
    }

    public boolean getBoolean(final String key) {
        // The preferences are looked up again on every call; the field only keeps the most recent
        // lookup.
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return prefs.getBoolean(key, false);
    }

    public int getInt(final String key) {
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return prefs.getInt(key, 0);
    }

    public String getString(final String key) {
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return prefs.getString(key, "");
    }

    public void setBoolean(final String key, final boolean value) {
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public void setInt(final String key, final int value) {
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public void setString(final String key, final String value) {
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }
}
