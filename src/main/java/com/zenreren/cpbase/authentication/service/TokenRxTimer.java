/*
 * Lazily created singleton that owns one CompositeDisposable, which holds the interval
 * subscription scheduled by interval; callbacks arrive on the Android main thread.
 */
package com.zenreren.cpbase.authentication.service;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class TokenRxTimer {

    private static TokenRxTimer mInstance;
    protected static CompositeDisposable mCompositeDisposable;

    private TokenRxTimer() {
    }

    public static TokenRxTimer getInstance() {
        if (mInstance == null) {
            synchronized (TokenRxTimer.class) {
                if (mInstance == null) {
                    mInstance = new TokenRxTimer();
                    // The set is created together with the instance, so getCompositeDisposable
                    // returns null before the first getInstance call.
                    mCompositeDisposable = new CompositeDisposable();
                }
            }
        }
        return mInstance;
    }

    public void interval(long timer, final RxAction rxAction) {
        // Clearing first disposes any earlier interval, so only the newest one runs.
        mCompositeDisposable.clear();
        // The initial delay equals the period. With timer 60, the first tick comes after 60 s and
        // carries 0, then 1, 2 and so on.
        Disposable disposable = Observable.interval(timer, timer, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (rxAction != null) {
                            rxAction.action(aLong);
                        }
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    public static CompositeDisposable getCompositeDisposable() {
        return mCompositeDisposable;
    }

    public void cancel() {
        // clear disposes the subscription but leaves the set reusable with size 0.
        mCompositeDisposable.clear();
    }

    public interface RxAction {
        void action(long number);
    }
}
