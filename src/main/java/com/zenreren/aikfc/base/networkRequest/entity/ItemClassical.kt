/*
 * Parsed record of one item whose ask list holds typed ItemAskClassical entries.
 */
package com.zenreren.aikfc.base.networkRequest.entity

/**
 * Property names match the JSON keys exactly, so no renaming is needed.
 */
data class ItemClassical(
    val AudioPath: String,
    val EvalScore: Double,
    val ImagePath: String,
    val ItemAnswer: String,
    val ItemAskList: List<ItemAskClassical>,
    val ItemIndex: Int,
    val ScoreRate: Double,
    val State: Int,
    val StuAnswer: String,
    val TotalScore: Double,
    val WrittingAnswerType: Int
)
