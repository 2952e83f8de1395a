/*
 * Stores and reads strings in one private SharedPreferences file shared by all callers through
 * static methods. init binds the file to a given Context; if it was never called,
 * ensurePreferences opens the same file through EngineContext.appContext on the first put or get.
 */
package com.taldato.bailingvideo.engine.binstack.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.taldato.bailingvideo.engine.context.EngineContext;

public final class SessionPrefs {

    private final String TAG = "BlinkSessionManager";

    private final static SessionPrefs instance = new SessionPrefs();

    private static SharedPreferences sharedPreferences;

    public static SessionPrefs getInstance() {
        return instance;
    }

    public static void init(Context ctx) {
        sharedPreferences = ctx.getSharedPreferences("BLINK_SETTIONS",
                Context.MODE_PRIVATE);
    }

    public static String putString(String key, String value) {
        // If neither init nor EngineContext.appContext has supplied a context, sharedPreferences
        // stays null and the edit call throws NullPointerException.
        ensurePreferences();

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        // commit writes to disk synchronously, so the value is stored before this returns.
        editor.commit();

        return value;
    }

    public static String getString(String key) {
        ensurePreferences();
        
        BlinkLog.i("BlinkSessionManager", "getString with key == " + key + "  &result == " + sharedPreferences.getString(key, ""));
        
        // An absent key yields an empty string rather than null.
        return sharedPreferences.getString(key, "");
    }

    private static void ensurePreferences() {
        if (sharedPreferences == null && EngineContext.appContext != null) {
            sharedPreferences = EngineContext.appContext.getSharedPreferences(
                    "BLINK_SETTIONS", Context.MODE_PRIVATE);
        }
    }

}
