package com.evsalia.secretchat.hybrid;

import android.content.Context;
import android.content.Intent;

import com.evsalia.secretchat.bean.emums.PayEntry;
import com.evsalia.secretchat.view.activity.wallet.VipActivity;

/**
 * Opens the VIP purchase page for a pay entry point.
 */
public final class PayNavigator {

    public static void openPay(Context context, PayEntry payEntry) {
        context.startActivity(new Intent(context, VipActivity.class).putExtra("payEntry", payEntry));
    }
}
