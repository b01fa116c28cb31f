/*
 * Carries one practice item read from JSON by Gson: the student's answer state sits in mutable
 * properties beside the item's analysis and options, and unannotated properties such as State use
 * their own name as the JSON key.
 */
package com.zenreren.aikfc.base.networkRequest.entity

import com.google.gson.annotations.SerializedName

/**
 * Equality and hashCode cover the var fields, so editing an answer changes them.
 */
data class ItemXPractice(
    var State: Int,
    var EvalScore: String,
    @SerializedName("StuAnswer") var stuAnswer: String,
    @SerializedName("StuAnswerTxtWord") var stuAnswerTxtWord: String,
    @SerializedName("StuAnswerAudioWord") var stuAnswerAudioWord: String,
    @SerializedName("StuAnswerImageWord") var stuAnswerImageWord: String,
    @SerializedName("IsHaveImageToWord") var isHaveImageToWord: Boolean,
    @SerializedName("ImagePath") var imagePath: String,
    @SerializedName("AudioPath") var audioPath: String,
    @SerializedName("WrittingAnswerType") var writtingAnswerType: Int,
    @SerializedName("IsRemark") val isRemark: Boolean,
    @SerializedName("ItemAnalysis") val itemAnalysis: String,
    @SerializedName("ItemAnswer") var itemAnswer: String,
    @SerializedName("ItemAskList") val itemAskList: List<ItemAskXPractice>,
    val ItemOptionList: List<ItemOptionPractice>,
    @SerializedName("ItemSortIndex") val itemSortIndex: String,
    @SerializedName("SortIndex") val sortIndex: String
)
