/*
 * Declares one no-argument, no-result callback for callers to implement.
 */
package com.zenreren.login.callback

/**
 * 初始化回调接口
 *
 */
interface InitCallback {
    fun callback()
}
