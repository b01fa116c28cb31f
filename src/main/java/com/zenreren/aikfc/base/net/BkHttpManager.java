/*
 * Builds and caches one Retrofit per base URL. All of them share one OkHttp client with 60-second
 * connect, read and write timeouts.
 */
package com.zenreren.aikfc.base.net;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit per base address (Gson bodies, RxJava2 calls), sharing one OkHttp client.
 */
class BkHttpManager {

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();

    private static final Map<String, Retrofit> RETROFITS = new HashMap<>();

    /**
     * Synchronized so that two threads asking for the same new base URL get one instance. The map
     * is only touched here. If Retrofit's builder rejects a malformed URL, nothing is cached.
     */
    static synchronized Retrofit getRetrofit(String baseUrl) {
        Retrofit retrofit = RETROFITS.get(baseUrl);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(CLIENT)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            RETROFITS.put(baseUrl, retrofit);
        }
        return retrofit;
    }
}
