// Stand-in for RxLife's RxConverter (com.rxjava.rxlife): turns an Observable/Single/Flowable into its scoped form.
package com.rxjava.rxlife;

import io.reactivex.Flowable;
import io.reactivex.FlowableConverter;
import io.reactivex.Observable;
import io.reactivex.ObservableConverter;
import io.reactivex.Single;
import io.reactivex.SingleConverter;

public final class RxConverter<T> implements ObservableConverter<T, ObservableLife<T>>,
        SingleConverter<T, SingleLife<T>>, FlowableConverter<T, FlowableLife<T>> {

    /** Gives the scope of one subscription. */
    interface ScopeProvider {
        Scope get();
    }

    private final ScopeProvider provider;

    RxConverter(ScopeProvider provider) {
        this.provider = provider;
    }

    @Override
    public ObservableLife<T> apply(Observable<T> upstream) {
        return new ObservableLife<>(upstream, provider);
    }

    @Override
    public SingleLife<T> apply(Single<T> upstream) {
        return new SingleLife<>(upstream, provider);
    }

    @Override
    public FlowableLife<T> apply(Flowable<T> upstream) {
        return new FlowableLife<>(upstream, provider);
    }
}
