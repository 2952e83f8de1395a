/*
 * Sends activation and statistics requests through one SAPI service from ApiClient. Each public
 * method starts a single request and logs any error with printStackTrace. Only loadSoInfo passes
 * the response to the caller. activateIfFirstLaunch records a successful report in preferences so
 * it is not sent again. A single instance is held in ActiveRemoteHolder.
 */
package com.evsalia.secretchat.remote;

import com.comm.lib.bean.BaseResponse;
import com.comm.lib.rx.transformer.RxTransformers;
import com.comm.lib.storage.Prefs;
import com.evsalia.secretchat.api.SAPI;
import com.evsalia.secretchat.bean.request.ActiveRequest;
import com.evsalia.secretchat.bean.request.BaseRequest;
import com.evsalia.secretchat.bean.request.SODownloadedRequest;
import com.evsalia.secretchat.bean.response.SOInfoResponse;
import com.evsalia.secretchat.net.ApiClient;

/**
 * 激活及各类统计上报
 */
public final class ActiveRemote {
    /**
     * Created once, when the holder builds the single instance, and reused by every method.
     */
    private SAPI api = ApiClient.ApiClientHolder.getInstance().create(SAPI.class);

    public static final class ActiveRemoteHolder {  //静态内部类式单例模式
        private static final ActiveRemote instance = new ActiveRemote();

        public static ActiveRemote getInstance() {
            return instance;
        }
    }

    /**
     * 首次启动时上报激活，上报成功后不再上报
     */
    public final void activateIfFirstLaunch() {
        // The default of true means a missing flag, as on a fresh install, leads to a report.
        if (!Prefs.Holder.getInstance().getBoolean("first.active", true)) {
            return;
        }
        // A new BaseRequest is built for each call, so device fields reflect the time of sending.
        // The flag is cleared only in the handler of a successful answer. After an error it
        // stays true, and the next call reports again.
        api.firstActive(new BaseRequest()).compose(RxTransformers.schedulers(null))
                .doOnError(ActiveRemote::handleFirstActiveError).subscribe(ActiveRemote::markFirstActiveDone);
    }

    private static void handleFirstActiveError(Throwable t) throws Exception {
        t.printStackTrace();
    }

    /**
     * 记录已完成首次激活
     *
     * @param result 激活结果
     */
    private static void markFirstActiveDone(Object result) throws Exception {
        // The result is not inspected: any successful answer sets the flag to false.
        Prefs.Holder.getInstance().putBoolean("first.active", false);
    }

    /**
     * 激活
     */
    public final void activate() {
        // The request is fire-and-forget, and the response is discarded.
        api.active(new ActiveRequest()).compose(RxTransformers.localSchedulers(null))
                .doOnError(ActiveRemote::handleActiveError).subscribe();
    }

    /**
     * 激活过程中报错
     *
     * @param t 错误
     * @throws Exception
     */
    private static void handleActiveError(Throwable t) throws Exception {
        t.printStackTrace();
    }

    /**
     * The caller's consumer gets each response; errors are printed by handleSoInfoError as they
     * pass.
     */
    public final void loadSoInfo(io.reactivex.functions.Consumer<BaseResponse<SOInfoResponse>> observer) {
        api.getSoInfo(new BaseRequest()).compose(RxTransformers.localSchedulers(null))
                .doOnError(ActiveRemote::handleSoInfoError).subscribe(observer);
    }

    private static void handleSoInfoError(Throwable t) throws Exception {
        t.printStackTrace();
    }

    public final void reportSoDownloaded(long id) {
        // filter(alwaysTrue) lets every item through. No scheduler transformer is composed here,
        // so with RxJava2CallAdapterFactory.create() the call runs on the thread that subscribes.
        api.soDownloaded(new SODownloadedRequest(id)).filter(io.reactivex.internal.functions.Functions.alwaysTrue())
                .doOnError(ActiveRemote::handleSoDownloadedError).subscribe();
    }

    private static void handleSoDownloadedError(Throwable t) throws Exception {
        t.printStackTrace();
    }

    public final void loadIndex() {
        api.toIndex().compose(RxTransformers.localSchedulers(null))
                .doOnError(ActiveRemote::handleIndexError).subscribe();
    }

    private static void handleIndexError(Throwable t) throws Exception {
        t.printStackTrace();
    }

    /**
     * 选择移动端注册
     */
    public final void chooseMobileRegistration() {
        // A fresh BaseRequest is built here, so the device fields are read at the time of the
        // call.
        api.chooseMobileReg(new BaseRequest()).compose(RxTransformers.localSchedulers(null))
                .doOnError(ActiveRemote::handleMobileRegError).subscribe();
    }

    private static void handleMobileRegError(Throwable t) throws Exception {
        t.printStackTrace();
    }

    public final void loadMsgBox() {
        api.toMsgBox().compose(RxTransformers.localSchedulers(null))
                .doOnError(ActiveRemote::handleMsgBoxError).subscribe();
    }

    private static void handleMsgBoxError(Throwable t) throws Exception {
        t.printStackTrace();
    }

    public final void loadMsgs() {
        api.toMsg().compose(RxTransformers.localSchedulers(null))
                .doOnError(ActiveRemote::handleMsgsError).subscribe();
    }

    private static void handleMsgsError(Throwable t) throws Exception {
        t.printStackTrace();
    }

    public final void loadPayIntercept() {
        api.payIcept().compose(RxTransformers.localSchedulers(null))
                .doOnError(ActiveRemote::handlePayInterceptError).subscribe();
    }

    private static void handlePayInterceptError(Throwable t) throws Exception {
        t.printStackTrace();
    }

    public final void sendMessage(String msg) {
        // The message string is passed to sendMsg unchanged, and the response is discarded.
        api.sendMsg(msg).compose(RxTransformers.localSchedulers(null))
                .doOnError(ActiveRemote::handleSendMessageError).subscribe();
    }

    private static void handleSendMessageError(Throwable t) throws Exception {
        t.printStackTrace();
    }

}
