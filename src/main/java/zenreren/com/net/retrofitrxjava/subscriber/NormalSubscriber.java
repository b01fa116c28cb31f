/*
 * Base observer for RxJava request streams. Subclasses override onNext for results and
 * onInvalidToken for an expired session. onError sorts a failure into one of four cases, stores a
 * message in errorToast and logs which branch ran.
 */
package zenreren.com.net.retrofitrxjava.subscriber;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import io.reactivex.observers.ResourceObserver;

import java.io.IOException;

import zenreren.com.net.retrofitrxjava.ApiException;

import retrofit2.HttpException;

public class NormalSubscriber<T> extends ResourceObserver<T> {

    private String errorToast;

    public NormalSubscriber(Context context, String errorToast) {
    }

    public NormalSubscriber(Context context) {
    }

    public NormalSubscriber() {
    }

    @Override
    public void onNext(T t) {

    }

    @Override
    public void onError(Throwable e) {
        Log.e("NormalSubscriber","eeee:"+e.toString());
        // Connection and read failures reach here as IOException; the HTTP, API and fallback cases
        // are checked only when that branch does not match.
        if (e instanceof IOException) {
            errorToast = "Please check your network status";
            Log.e("NormalSubscriber","eeee:1");
        }
        else if (e instanceof HttpException) {
            HttpException exception = (HttpException) e;
            // Takes the HTTP status text from the response, not the error body.
            errorToast = exception.response().message();
            Log.e("NormalSubscriber","eeee:2  "+exception.code());
            // Only status 401 calls the hook; any other code just sets the message.
            if (exception.code()==401){
                onInvalidToken();
            }

        } else if (e instanceof ApiException) {
            errorToast = ((ApiException) e).getMessage();
            Log.e("NormalSubscriber","eeee:3");

        } else {
            // Fallback for every other throwable. A null or empty message is replaced by a fixed
            // text.
            errorToast = !TextUtils.isEmpty(e.getMessage()) ? e.getMessage() : "unknown error";
            Log.e("NormalSubscriber","eeee:4");
        }
    }

    // Called when the server answers with HTTP 401
    public void onInvalidToken() {

    }

    @Override
    public void onComplete() {
    }


}
