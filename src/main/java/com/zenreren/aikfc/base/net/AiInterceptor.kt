/*
 * Rewrites every HTTP response passing through the OkHttp chain. The whole body is read as text
 * without being consumed, then treated as Base64, inflated with ZLibUtils and placed on a rebuilt
 * response as a new body. The request is never changed. Only the body is replaced, and a decoding
 * error leaves the response as the server sent it.
 */
package com.zenreren.aikfc.base.net

import android.util.Base64
import com.zenreren.aikfc.base.utils.ZLibUtils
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
        var response = chain.proceed(request)
        val body = response.body
        val responseContent: String
        if (body != null){
            val source = body.source()
            // Buffers the entire body in memory so the full text can be read in one go.
            source.request(Long.MAX_VALUE)
            val buffer = source.buffer
            var charset = Charset.forName("UTF-8")
            val contentType = body.contentType()
            if (contentType != null) {
                try {
                    // Falls back to UTF-8 when the content type names no charset.
                    charset = contentType.charset(Charset.forName("UTF-8"))
                } catch (e: UnsupportedCharsetException) {
                    e.printStackTrace()
                }
            }
            // Reads from a clone, so the original buffer stays unread and the untouched response
            // can still be returned from the catch branch.
            responseContent = buffer.clone().readString(charset)
        } else {
            responseContent = ""
        }
        // The body is Base64-encoded zlib data; if it cannot be decoded the original response is returned
        return try {

            val decodeBase64 = Base64.decode(responseContent,Base64.DEFAULT)
            val decompress = ZLibUtils.decompress(decodeBase64)
            val string = String(decompress)
            // The new body is always labelled text/plain, whatever content type the server sent.
            val newBody = string.toResponseBody("text/plain".toMediaType())
            response.newBuilder().body(newBody).build()

        }catch (e:Exception){
            e.printStackTrace()
            response
        }
    }

}
