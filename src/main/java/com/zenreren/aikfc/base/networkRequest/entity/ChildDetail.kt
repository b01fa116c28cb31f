/*
 * Holds one child item's scores, answers and media paths; JSON keys must match the property names
 * exactly.
 */
package com.zenreren.aikfc.base.networkRequest.entity

data class ChildDetail(
    val AudioPath: String,
    val EvalScore: Double,
    val ImagePath: String,
    val ItemAnswer: String,
    val ScoreRate: Double,
    val State: Int,
    val StuAnswer: String,
    val TotalScore: Double,
    // 手写作答类型
    val WrittingAnswerType: Int
)
