package com.comm.lib.view.widgets;

import android.app.Dialog;
import android.content.Context;

import com.comm.lib.view.widgets.dialog.SpinnerDialog;

/**
 * Builds the library's standard dialogs.
 */
public final class DialogFactory {
    /**
     * The last dialog made here, which BaseHolder.dismiss closes.
     */
    private static Dialog current;

    /**
     * Closes the last dialog made here, if it is showing.
     */
    public static void dismissCurrent() {
        if (current != null && current.isShowing()) {
            current.dismiss();
        }
    }

    /**
     * The loading spinner with a caption under it.
     */
    public static Dialog createLoadingDialog(Context context, String text) {
        current = new SpinnerDialog.Builder(context).setContentText(text).build();
        return current;
    }
}
