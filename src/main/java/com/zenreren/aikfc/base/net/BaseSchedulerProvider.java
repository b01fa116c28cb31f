/*
 * Declares RxJava schedulers for computation, io, ui and new-thread work, plus transformers that
 * apply a thread choice to a Single or to an Observable.
 */
package com.zenreren.aikfc.base.net;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.SingleTransformer;

interface BaseSchedulerProvider {

    Scheduler computation();

    Scheduler io();

    Scheduler ui();

    Scheduler newThread();


    <T> SingleTransformer<T, T> applySchedulers();

    <T> ObservableTransformer<T, T> schedulers();
}
