package com.evsalia.secretchat.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.comm.lib.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picking an image with the system's picker: the picked image is copied into the app's cache, ready
 * for an upload.
 */
public final class ImagePicker {
    public static final int REQUEST_PICK = 0x71;

    public static void pick(Activity activity) {
        activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICK);
    }

    /**
     * The copy of the image picked for onActivityResult's arguments, or null when nothing was picked
     * or it cannot be read.
     */
    public static File picked(Context context, int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PICK || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return null;
        }
        File file = new File(FileUtils.getCacheDir(context), FileUtils.newFileName() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return file;
        } catch (IOException e) {
            return null;
        }
    }
}
