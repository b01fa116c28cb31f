/*
 * Gives any Observable chain one reusable step that runs the upstream work on the io scheduler and
 * delivers results on the Android main thread.
 */
package zenreren.com.net.retrofitrxjava;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 线程切换:请求在io线程,结果回到主线程
 */
public class NetworkTransformer {

    /**
     * Apply this with compose(...).
     */
    public static <T> ObservableTransformer<T, T> commonSchedulers() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
