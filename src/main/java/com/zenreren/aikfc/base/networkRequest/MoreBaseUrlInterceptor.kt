/*
 * Sends each request to a base address chosen by the value of its "urlName" header, and strips
 * that header before the request goes out. Most names use setUrl, which swaps only the scheme,
 * host and port and keeps the request's path and query. For "photoFtp", "wrong" and "rzzd", a base
 * that has its own path puts that path in front of the request's path. Every request, with or
 * without the header, then passes through toBackend. When the "backend.url" system property is
 * set, toBackend replaces the scheme, host and port again.
 */
package com.zenreren.aikfc.base.networkRequest

import android.util.Log

import com.zenreren.aikfc.base.net.URLConstant

import java.io.IOException

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * 使用此拦截器需给接口前加String名为"urlName"的注解
 * 如使用：@Headers("urlName:base")
 */
class MoreBaseUrlInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // per call: the client's threads share this interceptor
        lateinit var newHttpUrl: HttpUrl
        lateinit var newRequest: Request
        val request = chain.request()
        //获取该请求原有的地址
        val oldUrl = request.url
        // The builder is taken from the original request, so the header removal and the URL change
        // below both apply to one copy.
        val builder = request.newBuilder()
        //获取所有的该请求的请求头为“urlName”的String值
        val urlNameList = request.headers("urlName")
        // 移除请求头,(相当于token)中的urlName字段,然后进行判断
        if (urlNameList.isNotEmpty()) {
            // 移除掉键为 urlName请求头
            builder.removeHeader("urlName")
            // Only the first "urlName" value counts; removeHeader has already dropped every value.
            val chooseBaseUrl: String = urlNameList[0]
            when (chooseBaseUrl) {
                "photoFtp" -> {
                    val baseURL = URLConstant.BASE_SET_PHOTO_UPLOAD.toHttpUrlOrNull()!!
                    if (baseURL.pathSegments[0]!=""){
                        // The query is carried over in its encoded form. Without a
                        // query the second builder is used, so no empty "?" is appended.
                        if (!oldUrl.encodedQuery.isNullOrEmpty()) {
                            newHttpUrl =
                                HttpUrl.Builder().scheme(baseURL.scheme).host(baseURL.host)
                                    .port(baseURL.port).addPathSegments(baseURL.encodedPath.substring(1))
                                    .addPathSegments(oldUrl.encodedPath.substring(1))
                                    .encodedQuery(oldUrl.encodedQuery).build()
                        }else{
                            newHttpUrl =
                                HttpUrl.Builder().scheme(baseURL.scheme).host(baseURL.host)
                                    .port(baseURL.port).addPathSegments(baseURL.encodedPath.substring(1))
                                    .addPathSegments(oldUrl.encodedPath.substring(1))
                                    .build()
                        }
                    }else{
                        // setUrl keeps the old path and query unchanged.
                        newHttpUrl = setUrl(baseURL, oldUrl)
                    }
                }
                "base" -> {
                    // Through setUrl, any path in BASE_URL is ignored; only its scheme, host and
                    // port are used. The same holds for every other setUrl branch.
                    val baseURL = URLConstant.BASE_URL.toHttpUrlOrNull()!!
                    newHttpUrl = setUrl(baseURL, oldUrl)
                }
                "1v1" -> {
                    val baseURL = URLConstant.ONEONONE_URL.toHttpUrlOrNull()!!
                    newHttpUrl = setUrl(baseURL, oldUrl)
                }
                "p11" -> {
                    val baseURL = URLConstant.BASE_SET_P11.toHttpUrlOrNull()!!
                    newHttpUrl = setUrl(baseURL, oldUrl)
                }
                "p12" -> {
                    val baseURL = URLConstant.BASE_SET_P12.toHttpUrlOrNull()!!
                    newHttpUrl = setUrl(baseURL, oldUrl)
                }
                "jcpt" -> {
                    val baseURL = URLConstant.JCPT_BASE_URL.toHttpUrlOrNull()!!
                    newHttpUrl = setUrl(baseURL, oldUrl)
                }
                "wrong" -> {
                    // Follows the same prefixing rule as "photoFtp", using BASE_URL_CNT.
                    val baseURL = URLConstant.BASE_URL_CNT.toHttpUrlOrNull()!!
                    if (baseURL.pathSegments[0]!=""){
                        if (!oldUrl.encodedQuery.isNullOrEmpty()) {
                            newHttpUrl =
                                HttpUrl.Builder().scheme(baseURL.scheme).host(baseURL.host)
                                    .port(baseURL.port).addPathSegments(baseURL.encodedPath.substring(1))
                                    .addPathSegments(oldUrl.encodedPath.substring(1))
                                    .encodedQuery(oldUrl.encodedQuery).build()
                        }else{
                            newHttpUrl =
                                HttpUrl.Builder().scheme(baseURL.scheme).host(baseURL.host)
                                    .port(baseURL.port).addPathSegments(baseURL.encodedPath.substring(1))
                                    .addPathSegments(oldUrl.encodedPath.substring(1))
                                    .build()
                        }
                    }else{
                        newHttpUrl = setUrl(baseURL, oldUrl)
                    }
                }
                "OS" -> {
                    // Goes to the same base as "1v1".
                    val baseURL = URLConstant.ONEONONE_URL.toHttpUrlOrNull()!!
                    newHttpUrl = setUrl(baseURL, oldUrl)
                }
                "SC" -> {
                    val baseURL = URLConstant.WORDS_URL.toHttpUrlOrNull()!!
                    newHttpUrl = setUrl(baseURL, oldUrl)
                }
                "rzzd" -> {
                    val baseURL = URLConstant.DIGNOSE_URL.toHttpUrlOrNull()!!
                    // Follows the same prefixing rule as "photoFtp", using DIGNOSE_URL.
                    if (baseURL.pathSegments[0]!=""){
                        if (!oldUrl.encodedQuery.isNullOrEmpty()) {
                            newHttpUrl =HttpUrl.Builder()
                                    .scheme(baseURL.scheme)
                                    .host(baseURL.host).port(baseURL.port).addPathSegments(baseURL.encodedPath.substring(1))
                                    .addPathSegments(oldUrl.encodedPath.substring(1))
                                    .encodedQuery(oldUrl.encodedQuery).build()
                        }else{
                            newHttpUrl =
                                HttpUrl.Builder().scheme(baseURL.scheme).host(baseURL.host)
                                    .port(baseURL.port).addPathSegments(baseURL.encodedPath.substring(1))
                                    .addPathSegments(oldUrl.encodedPath.substring(1))
                                    .build()
                        }
                    }else{
                        newHttpUrl = setUrl(baseURL, oldUrl)
                    }
                }
                "OneOnOnePaper" -> {
                    val baseURL = URLConstant.HOMEWORK_URL.toHttpUrlOrNull()!!
                    newHttpUrl = setUrl(baseURL, oldUrl)
                }
                else -> {
                    // An unknown name keeps the URL, but the "urlName" header has still been
                    // removed.
                    newHttpUrl = oldUrl
                }
            }
            // The override comes after the named base. A path prefixed above is kept, while its
            // scheme, host and port may be replaced.
            val newBuilder: Request.Builder = builder.url(toBackend(newHttpUrl))
            newRequest = newBuilder.build()
            return chain.proceed(newRequest)
        }

        // A request without the header keeps its URL unless the backend override is set.
        return chain.proceed(request.newBuilder().url(toBackend(oldUrl)).build())
    }

    /** URLConstant.BACKEND_URL, when set, takes every call (its scheme, host and port). */
    private fun toBackend(url: HttpUrl): HttpUrl =
        URLConstant.BACKEND_URL?.toHttpUrlOrNull()?.let { setUrl(it, url) } ?: url

    /**
     * 重置url的scheme、host和port
     *
     * @param baseURL
     * @param oldUrl
     * @return 新的HttpUrl
     */
    private fun setUrl(baseURL: HttpUrl, oldUrl: HttpUrl): HttpUrl {
        // Logs at error level on every call, including the calls made through toBackend. It builds
        // the same URL that is returned below.
        Log.e("setUrlAAA", "url===========" + oldUrl.newBuilder().scheme(baseURL.scheme)
            .host(baseURL.host).port(baseURL.port).build())
        return oldUrl.newBuilder().scheme(baseURL.scheme).host(baseURL.host)
            .port(baseURL.port).build()
    }

}
