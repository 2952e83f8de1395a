package com.comm.lib.rx.observer;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of an API call. Subclasses override the callbacks they need: onStart/onSuccess (or
 * onSubscribe/onNext directly), and onError or onFailure, which both get the failure as an ApiException.
 */
public abstract class BaseObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
        onStart(d);
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        ApiException exception = ApiException.of(e);
        onError(exception);
        onFailure(exception);
    }

    @Override
    public void onComplete() {
    }

    public void onStart(Disposable d) {
    }

    public void onSuccess(T t) {
    }

    public void onError(ApiException e) {
    }

    public void onFailure(ApiException e) {
    }
}
