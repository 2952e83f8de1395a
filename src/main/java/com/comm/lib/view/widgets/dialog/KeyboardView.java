/*
 * Numeric keypad panel. It inflates layout_key_board and builds a 12-entry key list. It shows the
 * list in a three-column grid through KeyAdapter. Tapping the back area plays the keyboard_out
 * animation and hides the panel. Key and delete taps reach callers through the adapter's listener.
 */
package com.comm.lib.view.widgets.dialog;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.comm.lib.R;

import java.util.ArrayList;
import java.util.List;

public class KeyboardView extends RelativeLayout {


    private List<String> keys;
    private KeyAdapter keyAdapter;
    private RecyclerView recyclerView;
    private LinearLayout backLayout;
    private Animation inAnimation;
    Animation outAnimation;


    public KeyboardView(Context context) {
        // Every constructor funnels into the three-argument one.
        this(context, null);
    }

    public KeyboardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_key_board, this);
        backLayout = findViewById(R.id.ll_back);
        backLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getVisibility() == View.VISIBLE) {
                    // outAnimation is assigned at the end of this constructor; a click can only
                    // arrive after construction, so it is set by then.
                    startAnimation(outAnimation);
                    setVisibility(View.GONE);
                }
            }
        });

        recyclerView = findViewById(R.id.recycler_view);
        // Must run before the adapter is created, since KeyAdapter keeps this list reference and
        // would otherwise hold null and show no items.
        initData();
        // Three columns turn the 12 keys into four rows.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),3));
        keyAdapter = new KeyAdapter(getContext(), keys);
        recyclerView.setAdapter(keyAdapter);

        inAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.keyboard_in);
        outAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.keyboard_out);
    }

    /**
     * 初始化键盘按键：1~9、小数点、0 和删除按钮
     */
    private void initData() {
        keys = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            if (i < 9) {//0~8
                // Index 0 gives "1" through index 8 giving "9".
                keys.add(String.valueOf(i + 1));
            }else if(i==9){
                keys.add(".");
            }
            else if (i == 10) {//10
                keys.add("0");
            }
            else{
                // Position 11 stays empty because KeyAdapter shows the delete layout there instead
                // of text.
                keys.add("");
            }
        }
    }

    /**
     * Replaces any earlier listener; needs the adapter made in the constructor.
     */
    public void setOnKeyBoardClickListener(KeyAdapter.OnKeyBoardClickListener listener) {
        keyAdapter.listener = listener;
    }


    /**
     * Returns the same list the adapter reads, so a position from the listener indexes it
     * directly.
     */
    public List<String> getDatas() {
        return keys;
    }

    public LinearLayout getLlBack() {
        return backLayout;
    }
}
