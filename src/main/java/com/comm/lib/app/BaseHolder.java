package com.comm.lib.app;

import android.app.Application;

import com.comm.lib.util.ToastUtil;
import com.comm.lib.view.widgets.DialogFactory;

/**
 * Holds the application and the library's shared helpers; the app's holders extend it.
 */
public class BaseHolder {
    public static Application application;
    private static final ToastUtil toastUtil = new ToastUtil();
    private static final DialogFactory dialogFactory = new DialogFactory();

    public static ToastUtil getToastUtil() {
        return toastUtil;
    }

    public static DialogFactory getDialogFactory() {
        return dialogFactory;
    }

    /**
     * Closes the loading dialog that DialogFactory made last.
     */
    public static void dismiss() {
        DialogFactory.dismissCurrent();
    }
}
