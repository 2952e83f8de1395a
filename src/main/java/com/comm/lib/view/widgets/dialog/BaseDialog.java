/*
 * Abstract Dialog base whose only constructor is protected, so each subclass supplies the Context.
 */
package com.comm.lib.view.widgets.dialog;

import android.app.Dialog;
import android.content.Context;

public abstract class BaseDialog extends Dialog{

    protected BaseDialog(Context context) {
        super(context);
    }


}
