/*
 * Hands out one shared set of RxJava schedulers through getInstance. It also provides two
 * transformers, one for Single and one for Observable, that subscribe upstream on io and deliver
 * on the Android main thread.
 */
package com.zenreren.aikfc.base.net;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The schedulers of the BkApi requests: the request runs on io, the result arrives on the main
 * thread.
 */
public class BkSchedulerProvider implements BaseSchedulerProvider {

    private static final BkSchedulerProvider INSTANCE = new BkSchedulerProvider();

    public static BkSchedulerProvider getInstance() {
        return INSTANCE;
    }

    @Override
    public Scheduler computation() {
        return Schedulers.computation();
    }

    @Override
    public Scheduler io() {
        return Schedulers.io();
    }

    @Override
    public Scheduler ui() {
        return AndroidSchedulers.mainThread();
    }

    @Override
    public Scheduler newThread() {
        return Schedulers.newThread();
    }

    /**
     * Applied with compose on a request: the network call runs on io, and onSuccess or onError may
     * touch views because they arrive on the main thread.
     */
    @Override
    public <T> SingleTransformer<T, T> applySchedulers() {
        return upstream -> upstream.subscribeOn(io()).observeOn(ui());
    }

    @Override
    public <T> ObservableTransformer<T, T> schedulers() {
        return upstream -> upstream.subscribeOn(io()).observeOn(ui());
    }
}
