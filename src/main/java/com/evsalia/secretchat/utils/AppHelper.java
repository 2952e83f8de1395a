package com.evsalia.secretchat.utils;

import android.app.Application;

import com.evsalia.secretchat.lifecycle.ForegroundTracker;

/**
 * App-wide helpers set up at start: the foreground tracker that IM reads to choose between a
 * ring and a notification.
 */
public final class AppHelper {

    public static void init(Application application) {
        application.registerActivityLifecycleCallbacks(ForegroundTracker.getInstance());
    }
}
