/*
 * Six-digit password display. It inflates layout_password and keeps six dot ImageViews and six
 * FrameLayouts. It also keeps a six-slot array of entered digits, which callers fill through
 * getNumbers. The getters hand out the arrays themselves, so callers update the dots and slots in
 * place. getPassword joins whatever slots are filled.
 */
package com.comm.lib.view.widgets.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.comm.lib.R;

/**
 * 密码输入自定义view
 */
public class PasswordView extends RelativeLayout {

    /**
     * Slots are null until a caller stores a digit.
     */
    private String[] numbers=new String[6];
    private ImageView[] points = new ImageView[6];
    private FrameLayout[] frameLayouts = new FrameLayout[6];

    public PasswordView(Context context) {
        this(context,null);
    }

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_password, this);

        // Index i pairs iv_i with fl_i and with numbers[i].
        points[0] = this.findViewById(R.id.iv_0);
        points[1] = this.findViewById(R.id.iv_1);
        points[2] = this.findViewById(R.id.iv_2);
        points[3] = this.findViewById(R.id.iv_3);
        points[4] = this.findViewById(R.id.iv_4);
        points[5] = this.findViewById(R.id.iv_5);

        frameLayouts[0] = this.findViewById(R.id.fl_0);
        frameLayouts[1] = this.findViewById(R.id.fl_1);
        frameLayouts[2] = this.findViewById(R.id.fl_2);
        frameLayouts[3] = this.findViewById(R.id.fl_3);
        frameLayouts[4] = this.findViewById(R.id.fl_4);
        frameLayouts[5] = this.findViewById(R.id.fl_5);

    }

    /**
     * The live array: writes here change what getPassword returns.
     */
    public String[] getNumbers() {
        return numbers;
    }

    public ImageView[] getPoints() {
        return points;
    }

    public FrameLayout[] getFrameLayouts() {
        return frameLayouts;
    }

    /**
     * 获取输入的密码
     */
    public String getPassword(){
        StringBuilder password = new StringBuilder();
        for (int i=0;i<numbers.length;i++){
            // Null slots are skipped, e.g. {"1", null, "3"} yields "13".
            if(numbers[i]!=null){
                password.append(numbers[i]);
            }
        }
        return password.toString();
    }

}
