// Stand-in for CircleDialog's callback.ConfigTitle: lets the caller adjust the TitleParams.
package com.mylhyl.circledialog.callback;

import com.mylhyl.circledialog.params.TitleParams;

public interface ConfigTitle {
    void onConfig(TitleParams params);
}
