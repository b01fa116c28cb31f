package com.zenreren.base.thirdpayment.util;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

/** Retrofit for the VIP services (Gson beans) and for the address lookup's XML answer. */
public class RetrofitServiceManager {

    /** The login library's Retrofit: text or Gson beans. */
    public static Retrofit getGsonRetrofit(String baseUrl) {
        return com.zenreren.cpbase.authentication.net.RetrofitServiceManager.getGsonRetrofit(baseUrl);
    }

    /** Answers read as XML: Service_Basic.asmx's &lt;string&gt; gives its text. */
    public static Retrofit getXmlRetrofit(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(SimpleXmlConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
