// Stand-in for RxLife's ObservableLife (com.rxjava.rxlife): an Observable whose subscription ends with its scope.
package com.rxjava.rxlife;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public final class ObservableLife<T> {
    private final Observable<T> upstream;
    private final RxConverter.ScopeProvider provider;

    ObservableLife(Observable<T> upstream, RxConverter.ScopeProvider provider) {
        this.upstream = upstream;
        this.provider = provider;
    }

    private Observable<T> bound() {
        Scope scope = provider.get();
        return upstream.doOnSubscribe(scope::onScopeStart).doFinally(scope::onScopeEnd);
    }

    public Disposable subscribe(Consumer<? super T> onNext) {
        return bound().subscribe(onNext);
    }

    public Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        return bound().subscribe(onNext, onError);
    }

    public Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError,
                                Action onComplete) {
        return bound().subscribe(onNext, onError, onComplete);
    }

    public void subscribe(Observer<? super T> observer) {
        bound().subscribe(observer);
    }

    public <E extends Observer<? super T>> E subscribeWith(E observer) {
        return bound().subscribeWith(observer);
    }
}
