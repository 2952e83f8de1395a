// Stand-in for CircleDialog's params.DialogParams (the library is not served by any registry).
package com.mylhyl.circledialog.params;

public class DialogParams {
    /** Dialog width as a share of the screen width. */
    public float width = 0.9f;
    public boolean cancelable = true;
    public boolean canceledOnTouchOutside = true;
}
