/*
 * Supplies unbuilt Retrofit builders that parse bodies with Gson and return RxJava 2 types, so
 * callers must still set a base URL before build. The two builders differ only in which shared
 * OkHttp client they wrap.
 */
package zenreren.com.net.retrofitrxjava.retrofit;

import zenreren.com.net.retrofitrxjava.okhttp.Okhttp;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Description: Json类型
 */

public class JsonRetrofit {

    /**
     * Each call returns a new builder, so settings one caller adds do not leak into another.
     */
    public static  Retrofit.Builder getBuilder() {
        return new Retrofit.Builder()
                .client(Okhttp.okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
    }

    public static Retrofit.Builder getBuilder1() {
        return new Retrofit.Builder()
                .client(Okhttp.okHttpClient1)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
    }

}
