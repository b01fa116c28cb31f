/*
 * Each call builds a new OkHttpClient and a new Retrofit, and nothing is cached between calls.
 */
package com.zenreren.cpbase.authentication.net;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/** Retrofit for the login library's services at a given server address. */
public class RetrofitServiceManager {

	public static Retrofit getGsonRetrofit(String baseUrl) {
		// Connect and read each give up after 15 seconds.
		OkHttpClient client = new OkHttpClient.Builder()
				.connectTimeout(15, TimeUnit.SECONDS)
				.readTimeout(15, TimeUnit.SECONDS)
				.build();
		// Retrofit requires the base URL to end with "/". The scalars converter comes first so
		// String answers are not parsed as JSON, and Gson takes the other types.
		return new Retrofit.Builder()
				.baseUrl(baseUrl)
				.client(client)
				.addConverterFactory(ScalarsConverterFactory.create())
				.addConverterFactory(GsonConverterFactory.create())
				.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
				.build();
	}
}
