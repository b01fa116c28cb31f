/*
 * Holds one global flag that KBaseActivity reads before hiding the keyboard.
 */
package com.zenreren.znbkk.base.base

/**
 * 控制点击输入框外部时是否隐藏软键盘
 */
object BooleanUntils {
    @JvmField
    var isClickFree: Boolean=true
}
