/*
 * Holds one practice item from JSON via Gson: media paths, sub-questions, reference and student
 * answers, and scores; capitalized JSON keys map to camelCase properties through SerializedName.
 */
package com.zenreren.aikfc.base.networkRequest.entity

import com.google.gson.annotations.SerializedName

/**
 * When built through the constructor, TempAnswer defaults to the itemAnswer value passed in, and
 * stuAnswer starts empty.
 */
data class ItemPractice (
    @SerializedName("AudioPath") val audioPath: String = "",
    val EvalScore: Double,
    @SerializedName("ImagePath") var imagePath: String = "",
    @SerializedName("ItemAskList") val itemAskList: List<ItemAskPractice>,
    @SerializedName("ItemAnswer") var itemAnswer : String,
    var TempAnswer : String = itemAnswer,
    val ItemIndex: Int,
    val ScoreRate: Double,
    val State: Int,
    @SerializedName("StuAnswer") var stuAnswer : String = "",
    val TotalScore: Double,
    @SerializedName("WrittingAnswerType") val writtingAnswerType: Int,
    var ModelAnswerInfoList: List<ModelAnswerInfoPractice>
)
