package com.evsalia.secretchat.view.activity.wallet;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import android.app.Activity;
import android.content.Intent;

import com.evsalia.secretchat.bean.emums.PayEntry;

/**
 * Buys coins; payEntry tells where the purchase started.
 */
public class BuyCoinActivity extends RxAppCompatActivity {

    public static void start(Activity activity, PayEntry payEntry) {
        activity.startActivity(new Intent(activity, BuyCoinActivity.class).putExtra("payEntry", payEntry));
    }
}
