/*
 * Kotlin extension helpers used around network calls and screens: RxJava threading and lifecycle
 * binding, Activity navigation and result handling, fragment transactions, and routing a
 * BaseResponse to a StateChangeListener. The Rx helpers chain as async() followed by
 * bindLifeCycle(owner). Subscribe is then called on the returned AutoDispose proxy, so the
 * subscription is disposed on the owner's matching lifecycle event.
 */
package com.zenreren.aikfc.base.net

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.LifecycleOwner
import com.zenreren.aikfc.base.model.BaseResponse
import com.zenreren.aikfc.base.model.DataStatus
import com.zenreren.aikfc.base.model.ResultException
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.FlowableSubscribeProxy
import com.uber.autodispose.SingleSubscribeProxy
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * RxJava2 Single 异步线程
 * @param D 事件源类型
 * @param withDelay 延迟发射事件 默认0
 */
fun<D> Single<D>.async(withDelay:Long = 0L): Single<D>{
    // Upstream work runs on the io scheduler and results are delivered on the Android main thread.
    // For example, withDelay 500 holds the value for 500 ms before it reaches the main thread.
    return this.subscribeOn(Schedulers.io())
        .delay(withDelay,TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
}


/**
 * Uses the same scheduling as the Single version, applied to each item the Flowable emits.
 */
fun<D> Flowable<D>.async(withDelay:Long = 0L): Flowable<D>{
    return this.subscribeOn(Schedulers.io())
        .delay(withDelay,TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
}

fun<D> Flowable<D>.bindLifeCycle(owner:LifecycleOwner): FlowableSubscribeProxy<D> {
    // `as` wraps the stream in a proxy, and subscribing through that proxy ties disposal to the
    // owner's lifecycle.
    return this.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner)))
}

fun<D> Single<D>.bindLifeCycle(owner:LifecycleOwner): SingleSubscribeProxy<D> {
    return this.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner)))
}

fun Activity.navigateTo(cls: Class<*>, bundle: Bundle? = null) {
    val intent = Intent(this, cls)
    // A null bundle adds no extras.
    bundle?.let(intent::putExtras)
    startActivity(intent)
}

/**
 * JvmName is needed because the extension above compiles to the same JVM signature (Activity,
 * Class, Bundle).
 */
@JvmName("navigateToActivity")
fun navigateTo(activity: Activity, cls: Class<*>, bundle: Bundle? = null) = activity.navigateTo(cls, bundle)

/**
 * The reified T lets callers write navigateTo<Target>(activity) without passing a Class.
 */
inline fun <reified T : Activity> navigateTo(activity: Activity, bundle: Bundle? = null) = activity.navigateTo(T::class.java, bundle)

fun Activity.navigateForResult(requestCode: Int, cls: Class<*>, bundle: Bundle? = null) {
    val intent = Intent(this, cls)
    bundle?.let(intent::putExtras)
    startActivityForResult(intent, requestCode)
}

fun Activity.finishWithResult(resultCode: Int = Activity.RESULT_OK, intent: Intent?= null) {
    // Without an intent, only the result code is set.
    if (intent == null) setResult(resultCode) else setResult(resultCode,intent)
    finish()
}

// Fragment
inline fun FragmentManager.inTransaction(func: FragmentTransaction.() -> FragmentTransaction) {
    // commit() schedules the transaction rather than running it immediately.
    beginTransaction().func().commit()
}

/**
 * add frgment
 */
fun FragmentActivity.addFragment(fragment: androidx.fragment.app.Fragment, frameId: Int) {
    supportFragmentManager.inTransaction { add(frameId, fragment) }
}

/**
 * replace fragment
 */
fun FragmentActivity.replaceFragment(fragment: androidx.fragment.app.Fragment, frameId: Int) {
    supportFragmentManager.inTransaction{replace(frameId, fragment)}
}

/**
 * BaseResponse 响应结果监听器
 * @param D 响应数据
 */
fun<D> BaseResponse<D>.stateChangeListener(listener: StateChangeListener<D>){
    // Maps dataStatus to exactly one callback. STATE_ERROR requires a non-null exception,
    // otherwise !! throws. Any other status reports a ResultException with code -1.
    when(this.dataStatus){
        DataStatus.STATE_LOADING -> listener.onLoading()
        DataStatus.STATE_ERROR -> listener.onError(exception!!)
        DataStatus.STATE_SUCCESS -> listener.onSuccess(data)
        else -> listener.onError(ResultException("-1","未知错误"))
    }
}
