// Stand-in for CircleDialog's params.TitleParams.
package com.mylhyl.circledialog.params;

public class TitleParams {
    public String text;
    /** Text size in pixels. */
    public int textSize = 50;
}
