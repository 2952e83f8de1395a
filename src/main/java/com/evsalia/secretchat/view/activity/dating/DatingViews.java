package com.evsalia.secretchat.view.activity.dating;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.comm.lib.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * What the dating screens share: list rows and picking a picture from the gallery.
 */
final class DatingViews {
    static final int PICK_IMAGE = 1;

    private DatingViews() {
    }

    /** Adds a row showing text to the list; a click on it runs click (when given). */
    static TextView addRow(LinearLayout rows, String text, View.OnClickListener click) {
        TextView row = new TextView(rows.getContext());
        row.setText(text);
        row.setPadding(0, 16, 0, 16);
        row.setOnClickListener(click);
        rows.addView(row);
        return row;
    }

    /** Opens the gallery; the picture comes back to onActivityResult with PICK_IMAGE. */
    static void pickImage(Activity activity) {
        activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
    }

    /** The picked picture as a file: a file address as it is, other content copied to the cache. */
    static File pickedFile(Context context, Intent data) throws IOException {
        Uri uri = data.getData();
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        File file = new File(FileUtils.getCacheDir(context), FileUtils.newFileName() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return file;
    }
}
