/*
 * Builds Retrofit service proxies for the rest of the app. Each public method picks a builder
 * (JSON on one of two shared OkHttp clients, or XML), sets a base URL, builds a new Retrofit and
 * calls create on the given interface. The base URL is the static baseUrl unless one is passed in.
 * Because baseUrl is a mutable static, changing it affects only proxies created afterwards.
 */
package zenreren.com.net.retrofitrxjava.network;

import zenreren.com.net.retrofitrxjava.retrofit.JsonRetrofit;
import zenreren.com.net.retrofitrxjava.retrofit.XmlRetrofit;

import retrofit2.Retrofit;

public class Network {
    /**
     * Read on every call that takes no URL, so reassigning it moves later proxies to another host.
     * Retrofit rejects a base URL whose path does not end in a slash.
     */
    public static String baseUrl = "http://172.16.42.251:7001/";

    public static long localTime;
    public static long serverTime;




    public static String flag = "defalt";



    private static Retrofit getInnerRetrofitJson() {
        return JsonRetrofit.getBuilder()
                .baseUrl(baseUrl)
                .build();
    }


    private static Retrofit getInnerRetrofitXml() {
        return XmlRetrofit.getBuilder()
                .baseUrl(baseUrl)
                .build();
    }


    private static Retrofit getInnerRetrofitJson(String baseUrls) {
        return JsonRetrofit.getBuilder()
                .baseUrl(baseUrls)
                .build();
    }
    private static Retrofit getInnerRetrofitJson1(String baseUrls) {
        return JsonRetrofit.getBuilder1()
                .baseUrl(baseUrls)
                .build();
    }

    private static Retrofit getInnerRetrofitXml(String baseUrls) {
        return XmlRetrofit.getBuilder()
                .baseUrl(baseUrls)
                .build();
    }

    public static <T> T getJsonData(Class<T> service) {
        return getInnerRetrofitJson().create(service);
    }

    /**
     * Same result as getJsonData1(service, baseUrl), with the builder chain written inline; it
     * uses the client behind getBuilder1.
     */
    public static <T> T getJsonData1(Class<T> service) {
        return JsonRetrofit.getBuilder1()
                .baseUrl(baseUrl)
                .build().create(service);
    }

    public static <T> T getJsonData1(Class<T> service, String baseUrls) {
        return getInnerRetrofitJson1(baseUrls).create(service);
    }



    public static <T> T getXmlData(Class<T> service) {
        return getInnerRetrofitXml().create(service);
    }


    /**
     * Overload for a host other than baseUrl; the static field is left unchanged.
     */
    public static <T> T getJsonData(Class<T> service, String baseUrls) {
        return getInnerRetrofitJson(baseUrls).create(service);
    }
    public static <T> T getXmlData(Class<T> service, String baseUrls) {
        return getInnerRetrofitXml(baseUrls).create(service);
    }
}
