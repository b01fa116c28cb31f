/*
 * Maps an exception to a ResultException by its type, returning an existing ResultException as it
 * is.
 */
package com.zenreren.aikfc.base.model

import com.google.gson.JsonParseException
import org.json.JSONException
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Turns a request failure into a ResultException with a code and a message for the user.
 */
object DealException {

    fun handlerException(e: Exception): ResultException {
        // HTTP errors keep their status as the code, so a 404 gives code "404". Other failures get
        // fixed codes from -1 to -4, and -1 carries the exception's own message when there is one.
        return when (e) {
            is ResultException -> e
            is HttpException -> ResultException(e.code().toString(), "网络错误(${e.code()})")
            is SocketTimeoutException -> ResultException("-2", "服务连接超时，请稍后重试")
            is ConnectException, is UnknownHostException -> ResultException("-3", "服务连接失败，请检查网络设置")
            is JsonParseException, is JSONException -> ResultException("-4", "数据解析失败，请稍后重试")
            else -> ResultException("-1", e.message ?: "未知错误")
        }
    }
}
