/*
 * Applies the same token-expired guard as TokenExpiredHandler to any Observable. A prepended
 * source fails with TokenExpiredError on the first subscription if the Context is reachable and
 * hasTokenAlive is false. The retryWhen handler turns that single error into a resubscribe after
 * setting hasTokenAlive. The resubscribe is scheduled on the io scheduler, and the upstream then
 * runs after the prepended source completes. NetworkErrorException and every other error end the
 * stream with the original throwable. The flag belongs to the transformer instance and is never
 * cleared.
 */
package zenreren.com.net.errorhandlers;

import android.accounts.NetworkErrorException;
import android.content.Context;
import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

import zenreren.com.net.HttpErrors;

/**
 * 处理Token过期的类
 */

public class TokenExpiredNotCallBackHandler<T> implements ObservableTransformer<T, T> {

    /**
     * Weak so the transformer does not keep the Context alive; a null referent makes both the
     * prepended source and the retry check take their fallback paths.
     */
    private WeakReference<Context> mWeakReference;

    public TokenExpiredNotCallBackHandler(Context context) {
        mWeakReference = new WeakReference<>(context);
        hasTokenAlive = false;
    }

    /**
     * Shared across every stream this instance wraps; after the first successful token pass all
     * later subscriptions skip the deliberate error.
     */
    private boolean hasTokenAlive;

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        return upstream.startWith(new ObservableSource<T>() {
            @Override
            public void subscribe(Observer<? super T> observer) {
                // A collected Context completes the prepended source at once, so the upstream is
                // subscribed with no retry.
                if (mWeakReference.get() == null) {
                    Log.e("rrrr", "完了。。。onComplete1111:" + observer.toString());
                    observer.onComplete();
                } else {
                    if (hasTokenAlive) {
                        observer.onComplete();
                    } else {
                        Log.e("rrrr", "完了。。。onComplete1111:" + observer.toString());
                        // This error exists only to enter retryWhen below; it never reaches the
                        // downstream observer.
                        observer.onError(new HttpErrors.TokenExpiredError());
                    }
                }
            }
        }).retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(Observable<Throwable> throwableObservable) throws Exception {
                return throwableObservable.flatMap((Function<Throwable, ObservableSource<?>>) throwable -> {
                    // Returned directly, so network failures are not retried and skip the
                    // io-scheduler hop.
                    if (throwable instanceof NetworkErrorException) {
                        return Observable.error(throwable);
                    }
                    Log.e("token error", "throwable:" + throwable.toString());
                    return Single.create((SingleOnSubscribe<Boolean>) emitter -> {
                        // True only for the deliberate TokenExpiredError while the Context is
                        // alive; upstream failures of any other type go to false.
                        if (mWeakReference.get() != null && throwable instanceof HttpErrors.TokenExpiredError) {
                            // 标记Token可用并发出结果，重试时执行请求
                            hasTokenAlive = true;
                            emitter.onSuccess(true);
                        } else {
                            Log.e("rrrr", "完了。。。onSuccess");
                            emitter.onSuccess(false);
                        }
                    }).observeOn(Schedulers.io())
                            .flatMapObservable(b -> {
                                // true resubscribes the chain through retryWhen; false rethrows
                                // the throwable that triggered this pass.
                                if (b) {
                                    Log.e("rrrr", "完了。。。just");
                                    return Observable.just(-1);
                                } else {
                                    Log.e("rrrr", "完了。。。error");
                                    return Observable.error(throwable);
                                }
                            });
                });
            }
        });
    }
}
