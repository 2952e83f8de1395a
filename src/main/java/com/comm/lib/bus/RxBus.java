package com.comm.lib.bus;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * App-wide event bus: post an event, and every subscriber of its type gets it.
 */
public final class RxBus {
    private static final Subject<Object> bus = PublishSubject.create().toSerialized();

    private RxBus() {
    }

    public static void post(Object event) {
        bus.onNext(event);
    }

    public static <T> Observable<T> toObservable(Class<T> type) {
        return bus.ofType(type);
    }
}
