package com.welrimex.dao;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small int key/value store kept in the app's SharedPreferences, shared by every game.
 */
public class DaoPreferences {

    private static final String PREFERENCES_NAME = "DaoPreferences";

    /**
     * Returns defaultValue when nothing is stored under key.
     */
    public static int getInt(Context context, String key, Integer defaultValue) {
        SharedPreferences preferences = getPreferences(context);
        return preferences.contains(key) ? preferences.getInt(key, 0) : defaultValue;
    }

    /**
     * A null value removes the key, so the next getInt returns its default.
     */
    public static void setInt(Context context, String key, Integer value) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        if (value == null) {
            editor.remove(key);
        } else {
            editor.putInt(key, value);
        }
        editor.apply();
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }
}
