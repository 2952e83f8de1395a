package com.comm.lib.view.widgets;

import android.app.Dialog;
import android.content.Context;

import com.comm.lib.view.widgets.dialog.SpinnerDialog;

/**
 * Builds the library's standard dialogs.
 */
public final class DialogFactory {

    /**
     * The loading spinner with a caption under it.
     */
    public static Dialog createLoadingDialog(Context context, String text) {
        return new SpinnerDialog.Builder(context).setContentText(text).build();
    }
}
