/*
 * Receives WeChat's callbacks for this app and closes itself once they are handled. onCreate
 * passes the launching intent to the WeChat API, which calls onReq or onResp. If there is no API,
 * or the intent is not handled, the activity finishes at once. A successful authorisation response
 * starts WxBindActivity with its code.
 */
package com.evsalia.secretchat.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evsalia.secretchat.im.WeChatManager;
import com.evsalia.secretchat.view.activity.account.WxBindActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * Where WeChat answers an authorisation request: the code of a granted one goes to WxBindActivity.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IWXAPI api = WeChatManager.Holder.getInstance().getApi(this);
        if (api == null || !api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // CLEAR_TOP together with SINGLE_TOP reuses a WxBindActivity already on the back stack
            // instead of stacking a new one on top.
            startActivity(new Intent(this, WxBindActivity.class).putExtra("code", ((SendAuth.Resp) resp).code)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        }
        finish();
    }
}
