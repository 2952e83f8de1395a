package com.evsalia.secretchat.view.activity.message;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * The private chat screen.
 */
public class ConversationActivity extends RxAppCompatActivity {
}
