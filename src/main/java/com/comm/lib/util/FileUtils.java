/*
 * Picks app-specific folders, preferring external storage and falling back to internal storage,
 * and makes random file names.
 */
package com.comm.lib.util;

import android.content.Context;

import java.io.File;
import java.util.UUID;

/**
 * App folders and file names.
 */
public final class FileUtils {

    public static File getCacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        // getExternalCacheDir returns null when external storage is not available.
        return dir != null ? dir : context.getCacheDir();
    }

    public static File getStorageDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir : context.getFilesDir();
    }

    public static String newFileName() {
        // A random UUID without dashes, which is 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }
}
