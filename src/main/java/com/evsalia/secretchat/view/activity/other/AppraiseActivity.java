package com.evsalia.secretchat.view.activity.other;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * Rates a finished call (extra "callId").
 */
public class AppraiseActivity extends RxAppCompatActivity {
}
