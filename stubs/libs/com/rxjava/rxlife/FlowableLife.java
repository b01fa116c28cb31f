// Stand-in for RxLife's FlowableLife (com.rxjava.rxlife): a Flowable whose subscription ends with its scope.
package com.rxjava.rxlife;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Consumer;

public final class FlowableLife<T> {
    private final Flowable<T> upstream;
    private final RxConverter.ScopeProvider provider;

    FlowableLife(Flowable<T> upstream, RxConverter.ScopeProvider provider) {
        this.upstream = upstream;
        this.provider = provider;
    }

    private Flowable<T> bound() {
        Scope scope = provider.get();
        return upstream.doOnSubscribe(s -> scope.onScopeStart(Disposables.fromSubscription(s)))
                .doFinally(scope::onScopeEnd);
    }

    public Disposable subscribe(Consumer<? super T> onNext) {
        return bound().subscribe(onNext);
    }

    public Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        return bound().subscribe(onNext, onError);
    }
}
