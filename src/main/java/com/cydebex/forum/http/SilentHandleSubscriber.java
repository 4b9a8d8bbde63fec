package com.cydebex.forum.http;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * An Observer for calls whose result nobody waits for: errors are only logged.
 */
public class SilentHandleSubscriber<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        Log.w("SilentHandleSubscriber", e);
    }

    @Override
    public void onComplete() {
    }
}
