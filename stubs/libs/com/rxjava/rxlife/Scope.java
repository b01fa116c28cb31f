// Stand-in for RxLife's Scope (com.rxjava.rxlife): told when a bound subscription starts and ends.
package com.rxjava.rxlife;

import io.reactivex.disposables.Disposable;

public interface Scope {
    void onScopeStart(Disposable d);

    void onScopeEnd();
}
