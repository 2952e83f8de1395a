package com.evsalia.secretchat.wxapi;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * Where the payment plugin returns to after a WeChat payment.
 */
public class PluginPayEntryActivity extends RxAppCompatActivity {
}
