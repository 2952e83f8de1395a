/*
 * Drives the password view and the number keyboard together as a user would, shows and dismisses
 * the spinner dialog, then writes an audio sample entry and prints its bytes in hex. The listener
 * joins the two views: a key fills the first empty password slot and shows its dot, and delete
 * clears the last filled slot and hides its dot. Results go to standard output; nothing is
 * asserted.
 */
package com.comm.lib.view.widgets.dialog;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.b.a.a.sampleentry.AudioSampleEntry;
import com.comm.lib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.nio.channels.Channels;

/**
 * The widget and MP4 library's example (README): digits typed on the keyboard fill the password view,
 * the spinner shows while "checking", and an audio sample entry box is written.
 * Run: mvn -q test -Dtest=LibraryExample
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LibraryExample {

    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout screen = new LinearLayout(activity);
        screen.setOrientation(LinearLayout.VERTICAL);
        final PasswordView password = new PasswordView(activity);
        final KeyboardView keyboard = new KeyboardView(activity);
        screen.addView(password);
        screen.addView(keyboard);
        activity.setContentView(screen);
        keyboard.setOnKeyBoardClickListener(new KeyAdapter.OnKeyBoardClickListener() {
            @Override
            public void onKeyClick(View view, int position) {
                // When every slot is already filled, the loop ends without a change, so extra
                // digits are dropped.
                String[] numbers = password.getNumbers();
                for (int i = 0; i < numbers.length; i++) {
                    if (numbers[i] == null) {
                        numbers[i] = keyboard.getDatas().get(position);
                        password.getPoints()[i].setVisibility(View.VISIBLE);
                        return;
                    }
                }
            }

            @Override
            public void onDeleteClick(View view, int position) {
                String[] numbers = password.getNumbers();
                // Scanning from the end removes the newest digit; with no digit set, the tap does
                // nothing.
                for (int i = numbers.length - 1; i >= 0; i--) {
                    if (numbers[i] != null) {
                        numbers[i] = null;
                        password.getPoints()[i].setVisibility(View.INVISIBLE);
                        return;
                    }
                }
            }
        });
        // Idling the main looper lets the RecyclerView lay out its key cells, so they can be
        // looked up by position below.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView keys = keyboard.findViewById(R.id.recycler_view);
        // Positions 0 to 8 are the digits 1 to 9, 10 is 0 and 11 is delete. This types 1 2 3 9,
        // deletes the 9, then types 4 0 5, leaving 123405 in the six slots.
        for (int position : new int[]{0, 1, 2, 8, 11, 3, 10, 4}) {
            View cell = keys.findViewHolderForAdapterPosition(position).itemView;
            // The delete cell answers on rl_del rather than tv_key.
            cell.findViewById(position == 11 ? R.id.rl_del : R.id.tv_key).performClick();
        }
        System.out.println("typed on the keyboard: 1 2 3 9 <del> 4 0 5 -> password " + password.getPassword());

        SpinnerDialog spinner = new SpinnerDialog.Builder(activity).setContentText("Checking").build();
        spinner.show();
        System.out.println("spinner showing: " + spinner.isShowing() + ", caption " + spinner.dotsView.getContentText());
        spinner.dismiss();

        // This is the same entry as in the sample entry test, so the hex printed is its 36 bytes.
        AudioSampleEntry entry = new AudioSampleEntry("mp4a");
        entry.channelCount = 2;
        entry.sampleSize = 16;
        entry.sampleRate = 44100;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        entry.getBox(Channels.newChannel(out));
        StringBuilder hex = new StringBuilder();
        for (byte b : out.toByteArray()) {
            hex.append(String.format("%02x", b));
        }
        System.out.println("mp4a box, " + entry.getSize() + " bytes: " + hex);
    }
}
