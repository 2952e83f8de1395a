// Stand-in for Android-PickerView's listener.OnOptionsSelectListener, named as the app's build names it.
package com.bigkoo.a.d;

import android.view.View;

public interface d_2 {
    /** The confirmed selection: an index per level (options3 is 0, two levels are used) and the button. */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
