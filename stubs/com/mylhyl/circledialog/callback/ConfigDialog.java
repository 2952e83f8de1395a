// Stand-in for CircleDialog's callback.ConfigDialog: lets the caller adjust the DialogParams.
package com.mylhyl.circledialog.callback;

import com.mylhyl.circledialog.params.DialogParams;

public interface ConfigDialog {
    void onConfig(DialogParams params);
}
