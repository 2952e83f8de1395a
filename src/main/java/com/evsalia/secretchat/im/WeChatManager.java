package com.evsalia.secretchat.im;

import android.content.Context;

import com.comm.lib.storage.Prefs;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The WeChat OpenSDK entry: the app id comes from the server's WeChat config and is kept in Prefs.
 */
public final class WeChatManager {
    private static final String KEY_APP_ID = "wx.appId";
    private IWXAPI api;

    public static final class Holder {
        private static final WeChatManager instance = new WeChatManager();

        public static WeChatManager getInstance() {
            return instance;
        }
    }

    public void saveAppId(String appId) {
        Prefs.Holder.getInstance().putString(KEY_APP_ID, appId);
    }

    /**
     * Registers the app with WeChat under appId.
     */
    public void init(Context context, String appId) {
        saveAppId(appId);
        api = WXAPIFactory.createWXAPI(context, appId, true);
        api.registerApp(appId);
    }

    /**
     * The registered API, made from the saved app id when init has not run.
     */
    public IWXAPI getApi(Context context) {
        if (api == null) {
            String appId = Prefs.Holder.getInstance().getString(KEY_APP_ID, null);
            if (appId != null) {
                init(context, appId);
            }
        }
        return api;
    }
}
