/*
 * Finds a process name by pid among this app's running processes as ActivityManager reports them.
 * It returns null when the application is not yet set, when the process list is unavailable or
 * when no entry matches the pid.
 */
package com.comm.lib.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.comm.lib.app.BaseHolder;

/**
 * The name of a process of this app.
 */
public final class ProcessUtils {

    public static String getProcessName(int pid) {
        Application application = BaseHolder.application;
        if (application == null) {
            return null;
        }
        ActivityManager manager = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningAppProcesses can return null, so the result is checked before the loop.
        if (manager == null || manager.getRunningAppProcesses() == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
            if (info.pid == pid) {
                return info.processName;
            }
        }
        return null;
    }
}
