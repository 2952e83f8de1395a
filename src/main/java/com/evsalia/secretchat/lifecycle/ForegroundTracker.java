package com.evsalia.secretchat.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tells whether the app is in the foreground: true while at least one Activity is started.
 */
public final class ForegroundTracker implements Application.ActivityLifecycleCallbacks {
    private static final ForegroundTracker instance = new ForegroundTracker();
    public boolean foreground;
    private int started;

    public static ForegroundTracker getInstance() {
        return instance;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        foreground = ++started > 0;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        foreground = --started > 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
