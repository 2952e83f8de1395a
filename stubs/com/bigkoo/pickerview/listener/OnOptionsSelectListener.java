// Stand-in for Android-PickerView's listener.OnOptionsSelectListener.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    /** The confirmed selection: an index per level (options3 is 0, two levels are used) and the button. */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
