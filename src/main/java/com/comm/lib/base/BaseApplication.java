/*
 * On creation, publishes the application to BaseHolder and registers lifecycle callbacks. These
 * add each created Activity to AppManager and remove it when it is destroyed, and the other
 * callbacks do nothing. isMainProcess compares the current process's name with the package name.
 */
package com.comm.lib.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.comm.lib.app.AppManager;
import com.comm.lib.app.BaseHolder;
import com.comm.lib.utils.ProcessUtils;

/**
 * Base application: publishes itself to BaseHolder and keeps AppManager's Activity stack.
 */
public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else so that code reading BaseHolder.application, such as
        // ProcessUtils and Prefs, finds it.
        BaseHolder.application = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                AppManager.getInstance().add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                AppManager.getInstance().remove(activity);
            }
        });
    }

    public boolean isMainProcess() {
        String name = ProcessUtils.getProcessName(android.os.Process.myPid());
        // A null name, returned when the process cannot be found, counts as the main process. A
        // process whose name adds a suffix to the package name is not equal to it and returns
        // false.
        return name == null || name.equals(getPackageName());
    }
}
