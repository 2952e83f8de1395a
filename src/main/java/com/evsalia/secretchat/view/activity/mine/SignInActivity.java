package com.evsalia.secretchat.view.activity.mine;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * The daily check-in screen.
 */
public class SignInActivity extends RxAppCompatActivity {
}
