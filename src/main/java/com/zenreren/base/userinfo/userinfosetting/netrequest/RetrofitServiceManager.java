package com.zenreren.base.userinfo.userinfosetting.netrequest;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Retrofit for the user-info services at a given server address: answers as raw text
 * (UserinfoStringLoader, InitLoader's Weibo call) or as beans (InitLoader).
 */
public class RetrofitServiceManager {

    public static Retrofit getStringRetrofit(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /** The login library's Retrofit: text or Gson beans. */
    public static Retrofit getGsonRetrofit(String baseUrl) {
        return com.zenreren.cpbase.authentication.net.RetrofitServiceManager.getGsonRetrofit(baseUrl);
    }
}
