// Stand-in for CircleDialog's params.TextParams.
package com.mylhyl.circledialog.params;

public class TextParams {
    public String text;
    /** Text size in pixels. */
    public int textSize = 45;
}
