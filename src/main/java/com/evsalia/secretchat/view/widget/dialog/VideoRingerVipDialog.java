package com.evsalia.secretchat.view.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;

import com.evsalia.secretchat.R;

/**
 * Offers VIP for the video ringer; the button tells the callback and closes the dialog.
 */
public final class VideoRingerVipDialog extends Dialog {
    public Callback callback;

    public interface Callback {
        void onOpenVip();
    }

    public VideoRingerVipDialog(Activity activity) {
        super(activity);
        Button button = new Button(activity);
        button.setText(R.string.open_vipservice);
        button.setOnClickListener(v -> {
            dismiss();
            if (callback != null) {
                callback.onOpenVip();
            }
        });
        setContentView(button);
    }
}
