package com.comm.lib.view.widgets.dialog;

import android.app.Dialog;

/**
 * Base for the dialogs in this package, such as SpinnerDialog.
 */
public abstract class BaseDialog extends Dialog{

    protected BaseDialog() {
        super(null);
    }


}
