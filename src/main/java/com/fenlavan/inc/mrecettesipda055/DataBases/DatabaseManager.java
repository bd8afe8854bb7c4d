/*
 * Every Dao reaches the database through getInstance().getHelper(); getInstance returns null until
 * init has run, and a second init replaces the instance with a new DatabaseHelper.
 */
package com.fenlavan.inc.mrecettesipda055.DataBases;

import android.content.Context;

/**
 * Holds the one DatabaseHelper that every Dao shares. The Application hands the context once with
 * init.
 */
public class DatabaseManager {
    private static DatabaseManager instance;
    private final DatabaseHelper helper;

    private DatabaseManager(Context context) {
        helper = new DatabaseHelper(context);
    }

    public static synchronized void init(Context context) {
        // Keeps the application context rather than the caller's, so the helper never holds on to
        // a closed screen.
        instance = new DatabaseManager(context.getApplicationContext());
    }

    public static synchronized DatabaseManager getInstance() {
        return instance;
    }

    public DatabaseHelper getHelper() {
        return helper;
    }
}
