/*
 * Runs one repeating timer at a time. interval cancels whatever the shared CompositeDisposable
 * holds, then starts a new tick stream on the main thread and stores its subscription there, and
 * cancel stops it. The container is created only inside getInstance, so getInstance must run
 * before interval, cancel or getCompositeDisposable is used.
 */
package com.zenreren.aikfc.newoutschool.utils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class OsRxTimer {

    protected static CompositeDisposable mCompositeDisposable;

    private OsRxTimer() {
        super();
    }

    private static OsRxTimer mInstance = null;

    public static OsRxTimer getInstance() {
        if (mInstance == null) {
            synchronized (OsRxTimer.class) {
                if (mInstance == null) {
                    mInstance = new OsRxTimer();
                    mCompositeDisposable = new CompositeDisposable();
                }
            }
        }
        return mInstance;
    }

    public interface RxAction {
        void action(long number);
    }

    public void interval(long triggerInterval, final RxAction onNextAction) {
        // Clearing first disposes the previous subscription, so starting a new interval replaces
        // the old timer instead of running beside it.
        mCompositeDisposable.clear();
        // Emits 0, 1, 2, ... starting at once, then every triggerInterval seconds, delivered on the main thread.
        Disposable disposable = Observable.interval(0, triggerInterval, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // A null action leaves the timer running and each tick is dropped.
                    if (onNextAction != null) {
                        onNextAction.action(aLong);
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    public static CompositeDisposable getCompositeDisposable() {
        return mCompositeDisposable;
    }

    public void cancel() {
        mCompositeDisposable.clear();
    }

}
