/*
 * Writes error-level logs through android.util.Log, splitting long messages so that none is
 * dropped.
 */
package com.zenreren.aikfc.base.utils

import android.util.Log

internal object LogUtil {
    /**
     * 解决日志过长不打印的问题
     * @param tag 标识
     * @param msg 提示内容
     */
    fun e(tag: String?, msg: String?) {
        // A null or empty tag or message is skipped without logging anything.
        if (tag == null || tag.length == 0 || msg == null || msg.length == 0) {
            return
        }
        // Longer messages go out as pieces of at most 3072 characters, and the leftover text is
        // logged last.
        if (msg.length > 3072) { //如果长度大于最大的限制
            var msg: String = msg
            while (msg.length > 3072) { // 循环分段打印日志
                val str = msg.substring(0, 3072)
                msg = msg.replace(str, "")
                Log.e(tag,str)
            }
            Log.e(tag,msg) // 打印剩余日志
        } else {
            Log.e(tag,msg)
        }
    }
}
