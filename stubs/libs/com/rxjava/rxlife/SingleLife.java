// Stand-in for RxLife's SingleLife (com.rxjava.rxlife): a Single whose subscription ends with its scope.
package com.rxjava.rxlife;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class SingleLife<T> {
    private final Single<T> upstream;
    private final RxConverter.ScopeProvider provider;

    SingleLife(Single<T> upstream, RxConverter.ScopeProvider provider) {
        this.upstream = upstream;
        this.provider = provider;
    }

    private Single<T> bound() {
        Scope scope = provider.get();
        return upstream.doOnSubscribe(scope::onScopeStart).doFinally(scope::onScopeEnd);
    }

    public Disposable subscribe(Consumer<? super T> onSuccess) {
        return bound().subscribe(onSuccess);
    }

    public Disposable subscribe(Consumer<? super T> onSuccess, Consumer<? super Throwable> onError) {
        return bound().subscribe(onSuccess, onError);
    }
}
