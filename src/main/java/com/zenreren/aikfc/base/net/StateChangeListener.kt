package com.zenreren.aikfc.base.net

import com.zenreren.aikfc.base.model.ResultException

/**
 * 网络请求数据装载监听器
 * @param T 解析数据类型
 */
interface StateChangeListener<T> {
    /**
     * 请求开始
     */
    fun onLoading()

    /**
     * 请求成功
     */
    fun onSuccess(data: T)

    /**
     * 请求失败
     */
    fun onError(exception: ResultException)
}
