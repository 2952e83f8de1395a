package com.evsalia.secretchat.view.activity.message;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import android.view.View;

/**
 * The one-to-one call screen.
 */
public class SSingleCallActivity extends RxAppCompatActivity {

    public void onHangupBtnClick(View view) {
    }
}
