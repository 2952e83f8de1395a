package com.evsalia.secretchat.wxapi;

import android.os.Bundle;
import android.widget.TextView;

import com.evsalia.secretchat.R;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * Where the payment plugin returns to after a WeChat payment, with WeChat's pay response in the extras.
 * It shows the result; the coins or VIP come from the server once it has been told of the payment.
 */
public class PluginPayEntryActivity extends RxAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_plugin_pay);
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_COMM;
        if (getIntent().getExtras() != null) {
            resp.fromBundle(getIntent().getExtras());
        }
        ((TextView) findViewById(R.id.plugin_pay_result)).setText(resp.errCode == BaseResp.ErrCode.ERR_OK ? R.string.buy_paid
                : resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? R.string.pay_cancel : R.string.pay_fail);
    }
}
