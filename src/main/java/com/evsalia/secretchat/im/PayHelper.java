/*
 * Runs a payment with the Alipay PayTask inside an Observable and hands the result map to the
 * caller's consumer, using the schedulers that RxTransformers.localSchedulers applies.
 */
package com.evsalia.secretchat.im;

import android.app.Activity;
import android.content.Context;

import com.alipay.sdk.app.PayTask;
import com.comm.lib.rx.transformer.RxTransformers;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.Map;

public final class PayHelper
{
    public static final class PayHelperHolder
    {
        private static final PayHelper INSTANCE = new PayHelper();
        public static PayHelper getInstance() { return INSTANCE; }
    }

    private PayHelper() {}

    public static void payAsync(Context context, String orderInfo, Consumer<Map<String, String>> onNextAction)
    {
        Observable.<Map<String, String>>create(e -> doPay(context, orderInfo, e))
            .compose(RxTransformers.localSchedulers(null))
            .doOnError(e ->  handlePayError(e))
            .subscribe(onNextAction);

    }

    private static
    void handlePayError(Throwable e) throws Exception
    {
        e.printStackTrace();
    }

    private static
    void doPay(Context context, String orderInfo, ObservableEmitter subscriber) throws Exception
    {
        // 构造PayTask 对象
        PayTask aliPay = new PayTask((Activity) context);
        // 调用支付接口，获取支付结果
        Map<String, String> result = aliPay.payV2(orderInfo, true);

        // The result map is emitted once, then the stream completes; an exception thrown by payV2
        // or by the cast to Activity becomes an error that handlePayError prints.
        subscriber.onNext(result);
        subscriber.onComplete();
    }
}
