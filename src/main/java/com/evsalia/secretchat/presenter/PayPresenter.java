/*
 * Starts payments for orders the server creates: alipay and wxpay post a PayRequest and leave the
 * answer to their order observers. The two static starters run the Alipay SDK through PayHelper or
 * the iAppPay SDK, and each reports back through a private handler that either finishes the view
 * or shows a result message. downloadPlugin fetches a plugin APK into app storage and installs it,
 * retrying failed downloads with a counter kept on the presenter. The view is cast to Context and
 * Activity throughout, so it must be both.
 */
package com.evsalia.secretchat.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.comm.lib.mvp.BasePresenter;
import com.comm.lib.rx.transformer.RxTransformers;
import com.comm.lib.util.AppUtils;
import com.iapppay.alpha.sdk.main.IAppPay;
import com.evsalia.secretchat.R;
import com.evsalia.secretchat.bean.other.PayResult;
import com.evsalia.secretchat.bean.request.AlipayResult;
import com.evsalia.secretchat.bean.request.PayRequest;
import com.evsalia.secretchat.contract.AlipayContract.AlipayModel;
import com.evsalia.secretchat.contract.AlipayContract.AlipayView;
import com.evsalia.secretchat.im.FileDownloader;
import com.evsalia.secretchat.im.PayHelper;
import com.evsalia.secretchat.remote.RankRemote;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.io.File;
import java.util.Map;

public final class PayPresenter extends BasePresenter<AlipayView, RankRemote> implements AlipayModel {
    /**
     * Counts failed plugin downloads in a row; reset to 0 after a success or after giving up.
     */
    int downloadRetryCount = 0;

    @Override
    public final RankRemote createModel() {
        return new RankRemote();
    }

    /**
     * Orders from the server for Alipay; the answer says how to pay (app, iAppPay or H5).
     */
    public final void alipay(PayRequest request) {
        model.sapi.alipay(request).compose(RxTransformers.schedulers((LifecycleProvider) getView()))
                .subscribe(new AlipayOrderObserver(this));
    }

    /**
     * Orders from the server for WeChat; the answer says how to pay (app, H5 or the pay plugin).
     */
    public final void wxpay(PayRequest request) {
        model.sapi.wxpay(request).compose(RxTransformers.schedulers((LifecycleProvider) getView()))
                .subscribe(new WxpayOrderObserver(this));
    }

    /**
     * Reads the Alipay result map through PayResult; any status other than the ones listed is
     * shown as a failure, and nothing happens once the view is gone.
     */
    private void handleAlipayResult(Map map) throws Exception {
        if (getView() != null) {
            String resultStatus = new PayResult(map).getResultStatus();
            // 9000: paid; 8000 and 6004: result not final yet
            if (TextUtils.equals(resultStatus, "9000")) {
                ((AlipayView) getView()).finishRefresh();
            } else if (TextUtils.equals(resultStatus, "8000") || TextUtils.equals(resultStatus, "6004")) {
                ((AlipayView) getView()).showPayResult(AlipayResult.AlipayType.ALIPAY_APP, ((Context) getView()).getString(R.string.pay_inhand));
            } else {
                ((AlipayView) getView()).showPayResult(AlipayResult.AlipayType.ALIPAY_APP, ((Context) getView()).getString(R.string.pay_fail));
            }
        }
    }

    private void onIAppPayResult(int i, String str, String str2) {
        if (getView() != null) {
            // Only code 0 from iAppPay counts as paid; every other code shows the fail text, and
            // both message strings are ignored.
            if (i == 0) {
                ((AlipayView) getView()).finishRefresh();
            } else {
                ((AlipayView) getView()).showPayResult(AlipayResult.AlipayType.ALIPAY_AIBEI, ((Context) getView()).getString(R.string.pay_fail));
            }
        }
    }

    public final void downloadPlugin(String url) {
        Context context = (Context) getView();
        // The APK always goes to plugin.apk under the app's files directory, and any old copy is
        // deleted first.
        File file = new File(context.getFilesDir() + "/plugin.apk");
        if (file.exists()) {
            file.delete();
        }
        ((AlipayView) getView()).closePage();
        final String retryUrl = url;
        FileDownloader.DownloadListener listener = new FileDownloader.DownloadListener() {
            @Override
            public final void onProgress(long j, int i) {
            }

            @Override
            public final void onStart() {
                com.orhanobut.logger.Logger.d("download plugin file start");
            }

            @Override
            public final void onDownloadComplete(String path) {
                // Success clears the retry counter so a later download gets a full set of retries,
                // then installs the APK through the given FileProvider authority.
                PayPresenter.this.downloadRetryCount = 0;
                ((AlipayView) PayPresenter.this.getView()).onRetry();
                AppUtils.installApk((Context) PayPresenter.this.getView(), "xy.yj.lq.fileprovider", new File(path));
            }

            @Override
            public final void onDownloadFailed() {
                ((AlipayView) PayPresenter.this.getView()).showPayToast("Plugin Download Error...");
                PayPresenter payPresenter = PayPresenter.this;
                // Retry trace: failures 1 to 5 raise the counter to 1..5 and call downloadPlugin
                // again, each time deleting the file and closing the page again; failure 6 makes
                // it 6, so the counter resets and downloading stops after six attempts.
                payPresenter.downloadRetryCount++;
                if (payPresenter.downloadRetryCount <= 5) {
                    PayPresenter.this.downloadPlugin(retryUrl);
                } else {
                    payPresenter.downloadRetryCount = 0;
                }
            }
        };
        FileDownloader.FileDownloaderHolder.getInstance().download(url, file, listener);
    }

    static void startAlipay(PayPresenter presenter, String payDetail) {
        // payDetail is the order string from the server, passed unchanged to PayHelper; the result
        // map comes back to handleAlipayResult.
        PayHelper.PayHelperHolder.getInstance().payAsync((Context) presenter.getView(), payDetail, map -> presenter.handleAlipayResult(map));
    }

    static void startAibeiPay(PayPresenter presenter, AlipayResult alipayResult) {
        // iAppPay is initialised with the order's app id before startPay; the order string is
        // built as transid=<abTransid>&appid=<abAppid>, and the SDK's callback goes to
        // onIAppPayResult.
        IAppPay.init((Activity) presenter.getView(), alipayResult.getAbAppid(), null);
        String str = "transid=%s&appid=%s";
        IAppPay.startPay((Activity) presenter.getView(), String.format(str, alipayResult.getAbTransid(), alipayResult.getAbAppid()), 401,
                (i, str1, str2) -> presenter.onIAppPayResult(i, str1, str2));
    }
}
