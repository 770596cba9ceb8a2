/*
 * Stand-in for Blankj's RxBus (com.blankj:rxbus, not served by any registry), written for this
 * project: an event bus on RxJava 2 with the members the app calls.
 */
package com.blankj.rxbus;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public final class RxBus {

    private static final RxBus DEFAULT = new RxBus();

    private final Subject<Object> bus = PublishSubject.create().toSerialized();
    private final Map<Object, Disposable> subscriptions = new HashMap<>();

    public static RxBus getDefault() {
        return DEFAULT;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    /**
     * Delivers every later event of the callback's type on the main thread, until unregister.
     */
    public <T> void subscribe(Object subscriber, final Class<T> type, final Callback<T> callback) {
        unregister(subscriber);
        Disposable d = bus.ofType(type).observeOn(AndroidSchedulers.mainThread()).subscribe(callback::onEvent);
        synchronized (subscriptions) {
            subscriptions.put(subscriber, d);
        }
    }

    public void unregister(Object subscriber) {
        Disposable d;
        synchronized (subscriptions) {
            d = subscriptions.remove(subscriber);
        }
        if (d != null) d.dispose();
    }

    public interface Callback<T> {
        void onEvent(T t);
    }
}
