/*
 * Exposes one private SharedPreferences file through static string accessors.
 */
package com.fenlavan.inc.mrecettesipda055.Memory;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept as text in SharedPreferences. The Application hands the context once
 * with init before anything reads them.
 */
public class Preferences {
    private static final String NAME = "mrecettes_preferences";
    /**
     * Null until init runs, so get or save before that throws NullPointerException.
     */
    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns the stored text, or null when the key was never saved.
     */
    public static String get(String key) {
        return preferences.getString(key, null);
    }

    public static void save(String key, String value) {
        // commit writes to disk before returning, so the value survives even if the process dies
        // right after; it runs on the caller's thread.
        preferences.edit().putString(key, value).commit();
    }

    /**
     * Stored as decimal text: every reader takes the value with get.
     */
    public static void save(String key, int value) {
        // Example: 5 is stored as the text "5".
        save(key, "" + value);
    }
}
