package com.evsalia.secretchat.view.activity.user;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * Registration of a new number (extras "phone", "code").
 */
public class RegisterActivity extends RxAppCompatActivity {
}
