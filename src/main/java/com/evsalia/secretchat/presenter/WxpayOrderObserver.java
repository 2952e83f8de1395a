/*
 * Handles the response to a WeChat pay order request. onSubscribe shows loading, and onNext hides
 * it and then takes one of three paths. The first launches an external pay plugin by explicit
 * component. The second calls the WeChat SDK with the parsed order fields. The third stores the
 * referer and shows the order info as a warning. The presenter's view is cast to both AlipayView
 * and Context, so it must be both.
 */
package com.evsalia.secretchat.presenter;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.comm.lib.storage.Prefs;
import com.comm.lib.rx.observer.ApiException;
import com.comm.lib.rx.observer.BaseObserver;
import com.comm.lib.util.AppUtils;
import com.comm.lib.util.ToastUtil;
import com.google.gson.Gson;
import com.evsalia.secretchat.R;
import com.evsalia.secretchat.bean.other.WXPayBean;
import com.evsalia.secretchat.bean.request.WeixinPayResult;
import com.evsalia.secretchat.bean.response.PayInfo;
import com.evsalia.secretchat.contract.AlipayContract.AlipayView;
import com.evsalia.secretchat.im.DialogHolder;
import com.evsalia.secretchat.im.PayHelper;
import com.evsalia.secretchat.im.WeChatManager;
import com.evsalia.secretchat.wxapi.PluginPayEntryActivity;

import io.reactivex.disposables.Disposable;

public final class WxpayOrderObserver extends BaseObserver {
    final PayPresenter presenter;

    @Override
    public final void onNext(Object obj) {
        WeixinPayResult weixinPayResult = (WeixinPayResult) obj;
        ((AlipayView) presenter.getView()).hideLoading();
        // The plugin is started only if its package is installed and its versionCode is at least
        // the required one. If it is installed but too old, the plugin URL goes to showInfo. If it
        // is not installed, the URL goes to showSuccess.
        if (weixinPayResult.isNeedPlugin()) {
            final PayPresenter payPresenter = presenter;
            final WeixinPayResult weixinPayResult2 = weixinPayResult;
            Context context = (Context) payPresenter.getView();
            if (AppUtils.isAppInstalled(context, weixinPayResult2.getPluginPkgName())) {
                PackageInfo packageInfo = AppUtils.getPackageInfo(context, weixinPayResult2.getPluginPkgName());
                if (packageInfo.versionCode >= weixinPayResult2.getPluginVersionCode()) {
                    try {
                        Context context2 = (Context) payPresenter.getView();
                        ComponentName componentName = new ComponentName(weixinPayResult2.getPluginPkgName(), weixinPayResult2.getPluginClsName());
                        Intent intent = new Intent();
                        intent.setComponent(componentName);
                        // These extras name this app's package and PluginPayEntryActivity, which
                        // the plugin is given as its destination.
                        intent.putExtra("dest_packagename", context2.getPackageName());
                        intent.putExtra("dest_classname", PluginPayEntryActivity.class.getName());
                        PayInfo payInfo = new PayInfo();
                        payInfo.setPayPlatformType(PayInfo.PayPlatformType.WEIXIN);
                        payInfo.setWeixinPayResult(weixinPayResult2);
                        // The pay data travels as the string form of a PayInfo of type WEIXIN that
                        // wraps the whole result.
                        intent.putExtra("plugin_pay_data", payInfo.toString());
                        context2.startActivity(intent);
                    } catch (Exception e) {
                        // A failed launch is only printed. Loading was already hidden above, so
                        // the screen shows no further change.
                        e.printStackTrace();
                    }
                } else {
                    payPresenter.getView().showInfo(weixinPayResult2.getPluginUrl());
                }
            } else {
                payPresenter.getView().showSuccess(weixinPayResult2.getPluginUrl());
            }
        } else if (weixinPayResult.getAlipayType() == WeixinPayResult.WxPayType.WX_APP) {
            // The info string is JSON for the order. Its appid initializes WeChatManager before
            // the API is fetched with the same context.
            WXPayBean wXPayBean = new Gson().fromJson(weixinPayResult.getInfo(), WXPayBean.class);
            WeChatManager.Holder.getInstance().init((Context) presenter.getView(), wXPayBean.getAppid());
            PayHelper.PayHelperHolder.getInstance();
            Context context = (Context) presenter.getView();
            com.tencent.mm.opensdk.openapi.IWXAPI api = WeChatManager.Holder.getInstance().getApi(context);
            // 570425345 is the lowest WeChat API level that supports payment
            if (api != null && api.getWXAppSupportAPI() >= 570425345) {
                // Each PayReq field is copied one to one from the parsed bean, with packageX going
                // to packageValue.
                try {
                    com.tencent.mm.opensdk.modelpay.PayReq payReq = new com.tencent.mm.opensdk.modelpay.PayReq();
                    payReq.appId = wXPayBean.getAppid();
                    payReq.partnerId = wXPayBean.getPartnerid();
                    payReq.prepayId = wXPayBean.getPrepayid();
                    payReq.nonceStr = wXPayBean.getNoncestr();
                    payReq.timeStamp = wXPayBean.getTimestamp();
                    payReq.packageValue = wXPayBean.getPackageX();
                    payReq.sign = wXPayBean.getSign();
                    api.sendReq(payReq);
                    DialogHolder.getInstance();
                    ToastUtil.show(context, context.getString(R.string.pay_call_normal));
                    // Both outcomes return here, so the version-too-low toast below is reached
                    // only when the API is null or reports a lower support level.
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    DialogHolder.getInstance();
                    ToastUtil.show(context, e.getMessage());
                    return;
                }
            }
            DialogHolder.getInstance();
            ToastUtil.show(context, context.getString(R.string.wx_version_low));
        } else {
            // Any other pay type stores the referer under "referer" in Prefs before its info is
            // shown through showWarning.
            Prefs.Holder.getInstance().putString("referer", weixinPayResult.getReferer());
            ((AlipayView) presenter.getView()).showWarning(weixinPayResult.getInfo());
        }
    }

    /**
     * Errors reach the view only through showError.
     */
    @Override
    public final void onError(ApiException e) {
        ((AlipayView) presenter.getView()).showError(e.message);
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        ((AlipayView) presenter.getView()).showLoading();
    }

    public WxpayOrderObserver(PayPresenter payPresenter) {
        presenter = payPresenter;
    }
}
