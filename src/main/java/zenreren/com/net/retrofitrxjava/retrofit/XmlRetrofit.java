/*
 * Supplies a new Retrofit builder that parses bodies with Simple XML and returns RxJava 2 types.
 * It shares the first OkHttp client with the JSON builder, and the caller sets the base URL.
 */
package zenreren.com.net.retrofitrxjava.retrofit;

import zenreren.com.net.retrofitrxjava.okhttp.Okhttp;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

/**
 * Description: Xml类型
 */

public class XmlRetrofit {

    public static  Retrofit.Builder getBuilder() {
        return new Retrofit.Builder()
                .client(Okhttp.okHttpClient)
                .addConverterFactory(SimpleXmlConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
    }
}
