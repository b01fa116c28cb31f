/*
 * Base presenter that ties RxJava subscriptions to an Android lifecycle. It observes the owner
 * passed to the constructor and collects each Disposable given to onScopeStart in a
 * CompositeDisposable created when first needed. On ON_DESTROY it stops observing and disposes
 * them all. It also holds paging state shared with subclasses.
 */
package com.zenreren.klgcourseware.base;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.rxjava.rxlife.Scope;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 抽取公有的信息
 */
public abstract class BaseKlgPresenter implements Scope, LifecycleEventObserver {
    protected Context mContext;
    private CompositeDisposable mDisposables;
    public enum LoadStatus {
        REFRESH,   //刷新
        LOADMORE   //加载
    }
    /**
     * Pages are counted from 1; subclasses update the index and total, with 20 items requested per
     * page.
     */
    protected int pageIndex = 1;

    protected int pageTotalCount = 1;

    protected final int pageSize = 20;

    /**
     * Tells the view whether loaded data replaces the list or extends it.
     */
    protected LoadStatus status = LoadStatus.REFRESH;

    public BaseKlgPresenter(Context context, LifecycleOwner owner) {
        mContext = context;
        if (owner != null) {
            owner.getLifecycle().addObserver(this);
        }
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            // The observer is removed before disposing, so it receives no further events from this
            // lifecycle.
            source.getLifecycle().removeObserver(this);
            dispose();
        }
    }

    @Override
    public void onScopeStart(Disposable disposable) {
        addDisposable(disposable);
    }

    @Override
    public void onScopeEnd() {

    }

    private void dispose() {
        // Does nothing if no subscription was ever added.
        if (mDisposables == null) return;
        mDisposables.dispose();
    }

    private void addDisposable(Disposable disposable) {
        // Created when first needed; once disposed, a CompositeDisposable disposes any Disposable
        // added to it afterward.
        if (mDisposables == null) {
            mDisposables = new CompositeDisposable();
        }
        mDisposables.add(disposable);
    }
}
