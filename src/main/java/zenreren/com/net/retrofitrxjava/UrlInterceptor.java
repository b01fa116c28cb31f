/*
 * Adds headers to outgoing OkHttp requests from two static maps shared by all instances. Headers
 * set through setAllHeadMessage go on every request. Those set through setSingleHeadMessage go
 * only on the next request intercepted.
 */
package zenreren.com.net.retrofitrxjava;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 添加header的拦截器
 */

public class UrlInterceptor implements Interceptor{

    private static Map<String,String> foreverMap =new HashMap<>();
    private static Map<String,String> tempMap =new HashMap<>();
    /**
     * Set by setSingleHeadMessage and cleared after one intercept, so tempMap survives exactly one
     * request.
     */
    private static boolean isAddTempHead = false;


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The flag is still true only for the first request after setSingleHeadMessage. Every
        // later request finds it false and empties tempMap. For example, after
        // setSingleHeadMessage({a:"1"}) the next request gets header a, and the one after does
        // not.
        if(!isAddTempHead){
            tempMap.clear();
        }
        isAddTempHead = false;
        for (Map.Entry<String,String> entry:foreverMap.entrySet() ) {
            // addHeader appends, so a name already on the request ends up with two values rather
            // than being replaced.
            request = request.newBuilder()
                    .addHeader(entry.getKey(),entry.getValue())
                    .build();
        }
        for (Map.Entry<String,String> entry:tempMap.entrySet() ) {
            request = request.newBuilder()
                    .addHeader(entry.getKey(),entry.getValue())
                    .build();
        }
        return chain.proceed(request);
    }

    /**
     * Replaces all permanent headers; passing an empty map removes them.
     */
    public static void setAllHeadMessage(Map<String,String> hMap){
        foreverMap.clear();
        foreverMap.putAll(hMap);
    }

    public static void setSingleHeadMessage(Map<String,String> hMap){
        isAddTempHead = true;
        tempMap.clear();
        tempMap.putAll(hMap);
    }
}
