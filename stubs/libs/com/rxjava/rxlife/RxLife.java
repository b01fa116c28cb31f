// Stand-in for RxLife (com.rxjava.rxlife): converters that dispose a subscription with its lifecycle, view or scope.
package com.rxjava.rxlife;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import io.reactivex.disposables.Disposable;

public final class RxLife {
    private RxLife() {
    }

    /** Disposes on the owner's ON_DESTROY. */
    public static <T> RxConverter<T> as(LifecycleOwner owner) {
        return as(owner, Lifecycle.Event.ON_DESTROY);
    }

    /** Disposes on the given event of the owner (or its ON_DESTROY, whichever comes first). */
    public static <T> RxConverter<T> as(LifecycleOwner owner, Lifecycle.Event event) {
        return new RxConverter<>(() -> new LifecycleScope(owner, event));
    }

    /** Disposes when the view is detached; a view not attached at the start is disposed at once. */
    public static <T> RxConverter<T> as(View view) {
        return as(view, false);
    }

    /** As {@link #as(View)}; with ignoreAttach a view not yet attached is waited for. */
    public static <T> RxConverter<T> as(View view, boolean ignoreAttach) {
        return new RxConverter<>(() -> new ViewScope(view, ignoreAttach));
    }

    public static <T> RxConverter<T> as(Scope scope) {
        return new RxConverter<>(() -> scope);
    }

    static void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }

    private static final class LifecycleScope implements Scope, LifecycleEventObserver {
        private final LifecycleOwner owner;
        private final Lifecycle.Event event;
        private Disposable disposable;

        LifecycleScope(LifecycleOwner owner, Lifecycle.Event event) {
            this.owner = owner;
            this.event = event;
        }

        @Override
        public void onScopeStart(Disposable d) {
            disposable = d;
            runOnMain(() -> {
                if (d.isDisposed()) {
                    return;
                }
                if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                    d.dispose();
                } else {
                    owner.getLifecycle().addObserver(this);
                }
            });
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event e) {
            if (e == event || e == Lifecycle.Event.ON_DESTROY) {
                source.getLifecycle().removeObserver(this);
                disposable.dispose();
            }
        }

        @Override
        public void onScopeEnd() {
            runOnMain(() -> owner.getLifecycle().removeObserver(this));
        }
    }

    private static final class ViewScope implements Scope, View.OnAttachStateChangeListener {
        private final View view;
        private final boolean ignoreAttach;
        private Disposable disposable;

        ViewScope(View view, boolean ignoreAttach) {
            this.view = view;
            this.ignoreAttach = ignoreAttach;
        }

        @Override
        public void onScopeStart(Disposable d) {
            disposable = d;
            runOnMain(() -> {
                if (d.isDisposed()) {
                    return;
                }
                if (!ignoreAttach && view.getWindowToken() == null) {
                    d.dispose();
                } else {
                    view.addOnAttachStateChangeListener(this);
                }
            });
        }

        @Override
        public void onViewAttachedToWindow(View v) {
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            v.removeOnAttachStateChangeListener(this);
            disposable.dispose();
        }

        @Override
        public void onScopeEnd() {
            runOnMain(() -> view.removeOnAttachStateChangeListener(this));
        }
    }
}
