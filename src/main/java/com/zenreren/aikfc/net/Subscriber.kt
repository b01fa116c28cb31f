/*
 * Turns an RxJava observer of BaseData into abstract success and error callbacks. onNext and
 * onError each forward to a callback and then call onComplete, which dismisses loadDialog if one
 * is set. A flag set by unSubscribe and cleared by reSubscribe silences both deliveries without
 * disposing the stream.
 */
package com.zenreren.aikfc.net

import android.content.Context

import com.zenreren.aikfc.base.model.BaseData
import com.zenreren.aikfc.base.widget.LoadingDialog

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.net.SocketException
import java.net.SocketTimeoutException
import java.util.UUID

import org.json.JSONException

abstract class Subscriber<T>(context: Context?, alpha: Float) : Observer<BaseData<T>> {

    /**
     * Each instance gets its own random UUID, which callers may reassign.
     */
    var requestId: String = UUID.randomUUID().toString()

    private var loadDialog: LoadingDialog? = null
    private var unSubscribe = false

    constructor() : this(null)
    /**
     * With only a context given, alpha defaults to -1.
     */
    constructor(context: Context?) : this(context, -1f)

    override fun onSubscribe(d: Disposable) {
        loadDialog?.show()
    }

    //取消订阅后不再往下传数据
    override fun onNext(t: BaseData<T>) {
        if (unSubscribe) return
        onSuccess(t)
        // Called directly so loadDialog is dismissed right after the success callback.
        onComplete()
    }

    override fun onError(e: Throwable) {
        if (unSubscribe) return
        //取消了订阅不再解析错误，不响应
        onError(parseThrowable(e), null)
        onComplete()
    }

    abstract fun onError(errorMsg: String, response: BaseData<T>?)

    abstract fun onSuccess(response: BaseData<T>)

    override fun onComplete() {
        loadDialog?.dismiss()
    }

    //取消监听而不取消Disposable
    fun unSubscribe() {
        unSubscribe = true
    }

    fun reSubscribe() {
        unSubscribe = false
    }

    /**
     * 解析错误信息，带有信息的异常直接返回其信息，否则按异常类型给出提示
     *
     * @param throwable 错误信息
     * @return 异常信息
     */
    private fun parseThrowable(throwable: Throwable): String {
        // Any exception with a message returns that message, so a SocketTimeoutException with
        // message "timeout" yields "timeout". The type-based texts apply only to message-less
        // exceptions or to non-Exception throwables.
        if (throwable is Exception && throwable.message != null) {
            return throwable.message!!
        }
        return when (throwable) {
            is SocketTimeoutException -> {
                "服务连接超时，请稍后重试"
            }
            is SocketException -> {
                "服务连接失败，请检查网络设置"
            }
            is JSONException -> {
                "数据解析失败，请稍后重试"
            }
            else -> {
                "未知错误"
            }
        }
    }
}
