package com.zenreren.aikfc.base.networkRequest.entity

/**
 * EvalScore is a String here, unlike the Double in ChildDetail, so convert it before doing
 * arithmetic.
 */
data class ChildAnswerAnalysis(
    val AudioPath: String,
    val ChildIndex: Int,
    val EvalScore: String,
    val ImagePath: String,
    val ItemAnswer: String,
    val ItemList: MutableList<ItemAnalysis>,
    val ScoreRate: Double,
    // 题目列表排序类型
    val SortIndexType: Int,
    val State: Int,
    val StuAnswer: String,
    val TotalScore: Double,
    // 手写作答类型
    val WrittingAnswerType: Int
)
