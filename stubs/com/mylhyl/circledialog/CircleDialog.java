// Stand-in for CircleDialog (com.mylhyl.circledialog.CircleDialog and its Builder), which no registry
// serves. The builder collects title, text, positive button and params; Builder.show(FragmentManager)
// shows them in a real Dialog held by a support DialogFragment.
package com.mylhyl.circledialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mylhyl.circledialog.callback.ConfigDialog;
import com.mylhyl.circledialog.callback.ConfigText;
import com.mylhyl.circledialog.callback.ConfigTitle;
import com.mylhyl.circledialog.params.DialogParams;
import com.mylhyl.circledialog.params.TextParams;
import com.mylhyl.circledialog.params.TitleParams;

public final class CircleDialog {

    public static final class Builder {
        final DialogParams dialogParams = new DialogParams();
        final TitleParams titleParams = new TitleParams();
        final TextParams textParams = new TextParams();
        String positiveText;
        View.OnClickListener positiveListener;

        public Builder setTitle(String title) {
            titleParams.text = title;
            return this;
        }

        public Builder setText(String text) {
            textParams.text = text;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            dialogParams.canceledOnTouchOutside = cancel;
            return this;
        }

        public Builder setCancelable(boolean cancel) {
            dialogParams.cancelable = cancel;
            return this;
        }

        public Builder configDialog(ConfigDialog config) {
            config.onConfig(dialogParams);
            return this;
        }

        public Builder configTitle(ConfigTitle config) {
            config.onConfig(titleParams);
            return this;
        }

        public Builder configText(ConfigText config) {
            config.onConfig(textParams);
            return this;
        }

        public Builder setPositive(String text, View.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        /** Adds the dialog fragment to the manager and returns it. */
        public DialogFragment show(FragmentManager manager) {
            CircleDialogFragment fragment = new CircleDialogFragment();
            fragment.builder = this;
            fragment.setCancelable(dialogParams.cancelable);
            fragment.show(manager, "circleDialog");
            return fragment;
        }
    }

    /** The dialog fragment the builder shows. */
    public static final class CircleDialogFragment extends DialogFragment {
        Builder builder;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            if (builder == null) return super.onCreateDialog(savedInstanceState);
            // This is a plain Dialog holding a vertical LinearLayout, so it looks and is spaced
            // differently from the library, which draws its own rounded, iOS-style dialog body.
            Dialog dialog = new Dialog(getActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LinearLayout root = new LinearLayout(getActivity());
            root.setOrientation(LinearLayout.VERTICAL);
            root.setPadding(40, 40, 40, 20);
            if (builder.titleParams.text != null) {
                root.addView(text(builder.titleParams.text, builder.titleParams.textSize));
            }
            if (builder.textParams.text != null) {
                root.addView(text(builder.textParams.text, builder.textParams.textSize));
            }
            if (builder.positiveText != null) {
                Button positive = new Button(getActivity());
                positive.setText(builder.positiveText);
                positive.setOnClickListener(v -> {
                    dismissAllowingStateLoss();
                    if (builder.positiveListener != null) builder.positiveListener.onClick(v);
                });
                root.addView(positive);
            }
            dialog.setContentView(root);
            dialog.setCanceledOnTouchOutside(builder.dialogParams.canceledOnTouchOutside);
            return dialog;
        }

        private TextView text(String value, int sizePx) {
            TextView view = new TextView(getActivity());
            view.setText(value);
            view.setGravity(Gravity.CENTER);
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx);
            return view;
        }

        @Override
        public void onStart() {
            super.onStart();
            Window window = getDialog() == null ? null : getDialog().getWindow();
            if (window != null && builder != null) {
                int screenWidth = getResources().getDisplayMetrics().widthPixels;
                window.setLayout((int) (screenWidth * builder.dialogParams.width), window.getAttributes().height);
            }
        }
    }
}
