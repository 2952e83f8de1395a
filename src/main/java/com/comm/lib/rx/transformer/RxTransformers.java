package com.comm.lib.rx.transformer;

import com.comm.lib.bean.BaseResponse;
import com.comm.lib.rx.observer.ApiException;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Transformers for API calls: the work runs on the IO scheduler, results arrive on the main thread, and the
 * stream ends with the screen (provider) when one is given.
 */
public final class RxTransformers {

    private RxTransformers() {
    }

    /**
     * Threads only: the stream's items pass unchanged.
     */
    public static <T> ObservableTransformer<T, T> localSchedulers(final LifecycleProvider provider) {
        return upstream -> {
            Observable<T> observable = upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            return provider == null ? observable : observable.compose(provider.<T>bindToLifecycle());
        };
    }

    /**
     * Threads, and the server's answer unwrapped: its data on success, else an ApiException with its code
     * and message.
     */
    public static <T> ObservableTransformer<BaseResponse<T>, T> schedulers(final LifecycleProvider provider) {
        return upstream -> upstream.map(response -> {
            if (!response.isSuccess()) {
                throw ApiException.of(response);
            }
            return response.getData();
        }).compose(RxTransformers.<T>localSchedulers(provider));
    }
}
