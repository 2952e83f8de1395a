/*
 * Holds one lazily created AppDialogs shared across the app; getDialog builds it on the first call
 * and returns the same object afterwards, which is how ImManager shows the login-expired dialog.
 */
package com.evsalia.secretchat.im;

import com.comm.lib.app.BaseHolder;
import com.evsalia.secretchat.view.widget.dialog.AppDialogs;

public final class DialogHolder extends BaseHolder {
    private static AppDialogs dialog;
    private static final DialogHolder instance = new DialogHolder();

    public static AppDialogs getDialog() {
        if (dialog == null) {
            dialog = new AppDialogs();
        }
        return dialog;
    }

    public static DialogHolder getInstance() {
        return instance;
    }
}
