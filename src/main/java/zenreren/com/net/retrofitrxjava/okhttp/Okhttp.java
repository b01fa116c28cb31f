/*
 * Builds two shared OkHttpClient instances with 30-second connect, read and write timeouts. Both
 * send every call to URLConstant.BACKEND_URL when that value is set. okHttpClient first passes
 * requests through UrlInterceptor and RequestEncryptInterceptor, while okHttpClient1 skips both.
 */
package zenreren.com.net.retrofitrxjava.okhttp;

import com.zenreren.aikfc.base.net.URLConstant;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import zenreren.com.net.retrofitrxjava.UrlInterceptor;
import zenreren.com.net.retrofitrxjava.interceptor.RequestEncryptInterceptor;

/**
 * 网络请求的OkHttpClient:okHttpClient 带公共头和加密拦截,okHttpClient1 不加密
 */
public class Okhttp {

    /** URLConstant.BACKEND_URL, when set, takes every call (its scheme, host and port). */
    private static final Interceptor toBackend = chain -> {
        Request request = chain.request();
        String backendUrl = URLConstant.Companion.getBACKEND_URL();
        // HttpUrl.parse returns null for text that is not a valid http or https URL, so such a
        // value is treated the same as no backend.
        HttpUrl backend = backendUrl == null ? null : HttpUrl.parse(backendUrl);
        if (backend == null) return chain.proceed(request);
        // Only the scheme, host and port are replaced; the path, query and headers of the request
        // stay as they were.
        return chain.proceed(request.newBuilder().url(request.url().newBuilder()
                .scheme(backend.scheme()).host(backend.host()).port(backend.port()).build()).build());
    };

    /**
     * Application interceptors run in the order they are added, so toBackend sees the request
     * after the first two have changed it.
     */
    public static OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .addInterceptor(new UrlInterceptor())
            .addInterceptor(new RequestEncryptInterceptor())
            .addInterceptor(toBackend)
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();

    public static OkHttpClient okHttpClient1 = new OkHttpClient.Builder()
            .addInterceptor(toBackend)
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();
}
