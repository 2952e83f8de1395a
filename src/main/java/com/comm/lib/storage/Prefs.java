/*
 * Wraps the private SharedPreferences file "prefs", fetched from BaseHolder.application on every
 * call, with boolean and string reads and writes. Callers share the one instance that
 * Holder.getInstance creates on first use.
 */
package com.comm.lib.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.comm.lib.app.BaseHolder;

/**
 * The app's one preference store (SharedPreferences "prefs").
 */
public final class Prefs {
    /**
     * Looked up on each call rather than cached, so BaseHolder.application must be set before any
     * read or write.
     */
    private SharedPreferences preferences() {
        return BaseHolder.application.getSharedPreferences("prefs", Context.MODE_PRIVATE);
    }

    public static final class Holder {
        private static Prefs instance;

        public static synchronized Prefs getInstance() {
            if (instance == null) {
                instance = new Prefs();
            }
            return instance;
        }
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences().getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply writes to disk in the background, while later reads in this process see the new
        // value at once.
        preferences().edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return preferences().getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }
}
