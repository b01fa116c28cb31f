package com.zenreren.aikfc.base.bean

/**
 * Plain holder of star, conclusion and weak question-type summary.
 */
data class QType(
    val Conclusion: Int,
    val Star: Int,
    /**
     * 薄弱题型名称集合
     */
    val WeakTypeList: String,
    /**
     * 薄弱题型个数
     */
    val WeakTypeNumber: Int
)
