/*
 * Tests the dialog widgets under Robolectric: the spinner dialog's showing, turning and timer
 * cleanup, the dots view's sizing for a caption, the keyboard's key, delete and back taps, and the
 * password view's digit slots. Private fields holding the spinner's turn and timer are read by
 * reflection.
 */
package com.comm.lib.view.widgets.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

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
        // Measure specs of 0 are unspecified, so the view chooses its own size, which must come
        // out taller than wide.
        assertTrue(dots.getMeasuredHeight() > dots.getMeasuredWidth());
        assertEquals("Loading", dots.getContentText());

        java.lang.reflect.Field offset = DotsView.class.getDeclaredField("offset");
        offset.setAccessible(true);
        // The sleep gives the spinner's timer real time to tick on its own thread. Idling the main
        // looper then runs anything posted there, after which offset must be above 0.
        Thread.sleep(350);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue((int) offset.get(dots) > 0);

        dialog.dismiss();
        assertTrue(!dialog.isShowing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void dotsViewDrawsACaptionSetAfterConstruction() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The caption starts empty and is set only after construction, so the height check shows
        // the view makes room for a late caption, going past 200.
        DotsView dots = new DotsView(activity, 200, Color.BLACK, 0.6f, 20, 8, 12, 1f, 0.4f, 0.8f,
                Color.WHITE, Color.DKGRAY, "", 36, Color.WHITE, 1f, 20, false);
        dots.setContentText("Wait");
        // Drawing to a bitmap needs real pixels, hence native graphics mode on this test.
        dots.draw(new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)));
        dots.measure(0, 0);
        assertTrue(dots.getMeasuredHeight() > 200);
    }

    @Test
    public void spinnerShownTwiceStopsItsFirstTimerOnDismiss() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SpinnerDialog dialog = new SpinnerDialog.Builder(activity).build();
        // The private timer field is read so that the Timer made by the first show is held before
        // the second show runs.
        java.lang.reflect.Field timer = SpinnerDialog.class.getDeclaredField("timer");
        timer.setAccessible(true);
        dialog.show();
        Timer first = (Timer) timer.get(dialog);
        dialog.show();
        dialog.dismiss();
        // java.util.Timer.schedule throws IllegalStateException once the Timer is cancelled, so
        // the throw proves that dismiss stopped the first show's Timer even after a second show.
        try {
            first.schedule(new TimerTask() {
                @Override
                public void run() {
                }
            }, 1000);
            // The still-running Timer is cancelled before failing so its thread does not outlive
            // the test.
            first.cancel();
            fail("the first show's Timer still runs after dismiss");
        } catch (IllegalStateException cancelled) {
            // Timer.schedule refuses a cancelled Timer.
        }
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
        // There are twelve cells: positions 6 and 10 give 7 and 0, and 11 is delete.
        assertEquals(12, keys.getAdapter().getItemCount());
        keys.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.tv_key).performClick();
        keys.findViewHolderForAdapterPosition(10).itemView.findViewById(R.id.tv_key).performClick();
        View delete = keys.findViewHolderForAdapterPosition(11).itemView.findViewById(R.id.rl_del);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        // onDeleteClick gets the delete cell's adapter position, 11, hence DEL11.
        assertEquals("[7, 0, DEL11]", typed.toString());

        LinearLayout back = keyboard.getLlBack();
        // The back row hides the whole keyboard view, GONE rather than INVISIBLE.
        back.performClick();
        assertEquals(View.GONE, keyboard.getVisibility());
    }

    @Test
    public void passwordViewShowsTheDigitsItIsGiven() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PasswordView password = new PasswordView(activity);
        // With no slot set, the password is empty; after slots 0 and 1 are set to 4 and 2, it
        // reads 42.
        assertEquals("", password.getPassword());
        password.getNumbers()[0] = "4";
        password.getNumbers()[1] = "2";
        password.getPoints()[1].setVisibility(View.VISIBLE);
        assertEquals("42", password.getPassword());
        assertEquals(6, password.getFrameLayouts().length);
        // Each dot sits inside the frame with the same index.
        assertEquals(password.getFrameLayouts()[1], password.getPoints()[1].getParent());
    }
}
