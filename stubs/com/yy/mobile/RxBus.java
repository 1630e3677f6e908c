package com.yy.mobile;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * Stand-in for the host's event bus, on RxJava 2: posted events go to every subscription of
 * their class, on the posting thread.
 */
public final class RxBus {

    private static final RxBus DEFAULT = new RxBus();
    private final Subject<Object> mBus = PublishSubject.create().toSerialized();

    public static RxBus getDefault() {
        return DEFAULT;
    }

    public void post(Object event) {
        mBus.onNext(event);
    }

    public <T> Observable<T> register(Class<T> eventType) {
        return mBus.ofType(eventType);
    }
}
