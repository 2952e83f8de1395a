// Stand-in for CircleDialog (com.mylhyl.circledialog.CircleDialog and its Builder), which no registry
// serves; named as the app's build names it. The builder collects title, text, positive button and
// params; a_2.a(FragmentManager) shows them in a real Dialog held by a support DialogFragment.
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

public final class d_2 {

    /** CircleDialog.Builder. */
    public static final class a_2 {
        final DialogParams dialogParams = new DialogParams();
        final TitleParams titleParams = new TitleParams();
        final TextParams textParams = new TextParams();
        String positiveText;
        View.OnClickListener positiveListener;

        /** setTitle */
        public a_2 dC(String title) {
            titleParams.text = title;
            return this;
        }

        /** setText */
        public a_2 dD(String text) {
            textParams.text = text;
            return this;
        }

        /** A setter whose false argument the build folded in: setCanceledOnTouchOutside(false). */
        public a_2 wt() {
            dialogParams.canceledOnTouchOutside = false;
            return this;
        }

        /** A setter whose false argument the build folded in: setCancelable(false). */
        public a_2 wu() {
            dialogParams.cancelable = false;
            return this;
        }

        public a_2 a(ConfigDialog config) {
            config.onConfig(dialogParams);
            return this;
        }

        public a_2 a(ConfigTitle config) {
            config.onConfig(titleParams);
            return this;
        }

        public a_2 a(ConfigText config) {
            config.onConfig(textParams);
            return this;
        }

        /** setPositive */
        public a_2 b(String text, View.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        /** show: adds the dialog fragment to the manager and returns it. */
        public DialogFragment a(FragmentManager manager) {
            CircleDialogFragment fragment = new CircleDialogFragment();
            fragment.builder = this;
            fragment.setCancelable(dialogParams.cancelable);
            fragment.show(manager, "circleDialog");
            return fragment;
        }
    }

    /** The dialog fragment the builder shows. */
    public static final class CircleDialogFragment extends DialogFragment {
        a_2 builder;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            if (builder == null) return super.onCreateDialog(savedInstanceState);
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
