/*
 * Keeps a list of live Activities in creation order, so the last entry is the newest screen.
 * BaseApplication's lifecycle callbacks add and remove entries, and callers ask for the current
 * screen or finish screens by their exact class.
 */
package com.comm.lib.app;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of open Activities, kept by BaseApplication's lifecycle callbacks, newest last.
 */
public final class AppManager {
    private static final AppManager instance = new AppManager();
    private final List<Activity> activities = new ArrayList<>();

    public static AppManager getInstance() {
        return instance;
    }

    public Context getContext() {
        return BaseHolder.application;
    }

    public void add(Activity activity) {
        activities.add(activity);
    }

    public void remove(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Returns null when no Activity is alive, so callers must check before using the result.
     */
    public Activity currentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public void finishActivity(Class<?> type) {
        // Iterates over a copy so that removals from the live list, such as those made when a
        // finished screen is destroyed, cannot disturb the loop.
        for (Activity activity : new ArrayList<>(activities)) {
            // Compares exact classes, so a subclass of type is not matched.
            if (activity.getClass() == type) {
                activity.finish();
            }
        }
    }

    public void finishAllExcept(Class<?> type) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() != type) {
                activity.finish();
            }
        }
    }
}
