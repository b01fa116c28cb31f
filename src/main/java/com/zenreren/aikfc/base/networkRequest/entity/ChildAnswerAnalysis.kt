/*
 * Holds one child item's analysis result as Gson reads it from JSON. Properties with
 * @SerializedName take the capitalized JSON key named there, and the others must match their key
 * exactly.
 */
package com.zenreren.aikfc.base.networkRequest.entity

import com.google.gson.annotations.SerializedName

data class ChildAnswerAnalysis(
    @SerializedName("AudioPath") val audioPath: String,
    val ChildIndex: Int,
    val EvalScore: String,
    val ImagePath: String,
    val ItemAnswer: String,
    @SerializedName("ItemList") val itemList: MutableList<ItemAnalysis>,
    @SerializedName("ScoreRate") val scoreRate: Double,
    // 题目列表排序类型
    val SortIndexType: Int,
    @SerializedName("State") val state: Int,
    @SerializedName("StuAnswer") val stuAnswer: String,
    val TotalScore: Double,
    // 手写作答类型
    @SerializedName("WrittingAnswerType") val writtingAnswerType: Int
)
