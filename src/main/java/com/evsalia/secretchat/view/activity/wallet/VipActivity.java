package com.evsalia.secretchat.view.activity.wallet;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * Buys VIP; extra "payEntry" tells where the purchase started.
 */
public class VipActivity extends RxAppCompatActivity {
}
