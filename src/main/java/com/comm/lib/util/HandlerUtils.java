/*
 * Lazily creates one Handler bound to the main looper, so posts made from any thread run on the UI
 * thread.
 */
package com.comm.lib.util;

import android.os.Handler;
import android.os.Looper;

/**
 * The main thread's Handler.
 */
public final class HandlerUtils {
    private static Handler mainHandler;

    public static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }
}
