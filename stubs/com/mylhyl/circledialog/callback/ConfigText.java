// Stand-in for CircleDialog's callback.ConfigText: lets the caller adjust the TextParams.
package com.mylhyl.circledialog.callback;

import com.mylhyl.circledialog.params.TextParams;

public interface ConfigText {
    void onConfig(TextParams params);
}
