package com.evsalia.secretchat.view.activity.user;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * A user's page (extras "uid", "isFromChat").
 */
public class PersonHomeActivity extends RxAppCompatActivity {
}
