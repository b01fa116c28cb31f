/*
 * Holds a process-wide flag that KBaseActivity reads before hiding the keyboard.
 */
package com.zenreren.aikfc.base.base

object BooleanUntils {

    /**
     * 软键盘活动时，禁止 关闭软键盘事件
     */
    @JvmField
    var isClickFree = true

}
