/*
 * Replaces each response body with a text/plain body holding the same text. The text is decoded
 * with the charset from the body's content type, or UTF-8 when none is given. A response with no
 * body gets an empty text body. The response headers are copied unchanged. As a result, the
 * Content-Type header may still name the server's type while the body's media type is text/plain.
 */
package com.zenreren.aikfc.base.networkRequest

import java.io.IOException
import java.nio.charset.Charset
import java.nio.charset.UnsupportedCharsetException

import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class AiInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        val responseBody = response.body
        val result: String
        if (responseBody != null) {
            val source = responseBody.source()
            // Loads the whole body into memory, so a very large or endless body is held in full
            // before anything is returned.
            source.request(Long.MAX_VALUE) // Buffer the entire body.
            val buffer = source.buffer

            //获取content的字符集
            var charset = Charset.forName("UTF-8")
            val contentType = responseBody.contentType()
            if (null != contentType) {
                try {
                    // Returns UTF-8 when the type has no charset parameter. A named but
                    // unsupported charset throws, and the catch keeps UTF-8.
                    charset = contentType.charset(Charset.forName("UTF-8"))
                } catch (e: UnsupportedCharsetException) {
                    e.printStackTrace()
                }

            }
            // Reading a clone leaves the source buffer unread, so the original body can still be
            // read if the fallback at 153 returns the old response.
            result = buffer.clone().readString(charset)
        } else {
            result = ""
        }
        try {
            val newResponseBody =
                result.toResponseBody("text/plain".toMediaType())
            return response.newBuilder().body(newResponseBody).build()
        } catch (e: Exception) {
            e.printStackTrace()
            return response
        }
    }
}
