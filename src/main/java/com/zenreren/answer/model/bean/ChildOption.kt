package com.zenreren.answer.model.bean

/**
 * Not a data class, so equality is by identity; both fields start as empty strings but may be set
 * to null.
 */
open class ChildOption(
    /**
     * 选项文本
     * */
    var Option: String? = "",

    /**
     * 选项
     * */
    var OptionIndex: String? = ""
)
