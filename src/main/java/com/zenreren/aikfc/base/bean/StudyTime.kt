package com.zenreren.aikfc.base.bean

/**
 * 薄弱环节学习情况接口
 */
data class StudyTime(
    val AdviceName: String,
    val Conclusion: Int,
    val IsCons: Boolean,
    val Time: Double
)
