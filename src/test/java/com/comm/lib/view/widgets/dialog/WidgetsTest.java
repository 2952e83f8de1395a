package com.comm.lib.view.widgets.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.comm.lib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WidgetsTest {

    @Test
    public void spinnerDialogShowsAndTurnsItsSpokes() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SpinnerDialog dialog = new SpinnerDialog.Builder(activity).setContentText("Loading").build();
        dialog.show();
        assertTrue(dialog.isShowing());
        assertEquals(dialog, ShadowDialog.getLatestDialog());
        DotsView dots = dialog.dotsView;
        dots.measure(0, 0);
        assertTrue(dots.getMeasuredHeight() > dots.getMeasuredWidth());
        assertEquals("Loading", dots.getContentText());

        java.lang.reflect.Field offset = DotsView.class.getDeclaredField("offset");
        offset.setAccessible(true);
        Thread.sleep(350);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue((int) offset.get(dots) > 0);

        dialog.dismiss();
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void keyboardTapsReachTheListenerAndHideHidesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        KeyboardView keyboard = new KeyboardView(activity);
        activity.setContentView(keyboard);
        final List<String> typed = new ArrayList<>();
        keyboard.setOnKeyBoardClickListener(new KeyAdapter.OnKeyBoardClickListener() {
            @Override
            public void onKeyClick(View view, int position) {
                typed.add(keyboard.getDatas().get(position));
            }

            @Override
            public void onDeleteClick(View view, int position) {
                typed.add("DEL" + position);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView keys = keyboard.findViewById(R.id.recycler_view);
        assertEquals(12, keys.getAdapter().getItemCount());
        keys.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.tv_key).performClick();
        keys.findViewHolderForAdapterPosition(10).itemView.findViewById(R.id.tv_key).performClick();
        View delete = keys.findViewHolderForAdapterPosition(11).itemView.findViewById(R.id.rl_del);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        assertEquals("[7, 0, DEL11]", typed.toString());

        LinearLayout back = keyboard.getLlBack();
        back.performClick();
        assertEquals(View.GONE, keyboard.getVisibility());
    }

    @Test
    public void passwordViewShowsTheDigitsItIsGiven() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PasswordView password = new PasswordView(activity);
        assertEquals("", password.getPassword());
        password.getNumbers()[0] = "4";
        password.getNumbers()[1] = "2";
        password.getPoints()[1].setVisibility(View.VISIBLE);
        assertEquals("42", password.getPassword());
        assertEquals(6, password.getFrameLayouts().length);
        assertEquals(password.getFrameLayouts()[1], password.getPoints()[1].getParent());
    }
}
