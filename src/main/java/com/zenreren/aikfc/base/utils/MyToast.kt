/*
 * Sends toast text straight to ToastUtils.showShort.
 */
package com.zenreren.aikfc.base.utils

/**
 * Toast统一管理类
 */
object MyToast {
    /**
     * 显示Toast
     */
    fun showToast(str: String?) {
        ToastUtils.showShort(str)
    }

    fun cancleMyToast() {}
}
