/*
 * Holds one question with its tip and reference answer, plus the student's text answer, audio path
 * and spoken answer, read from JSON by Gson.
 */
package com.zenreren.aikfc.base.networkRequest.entity

import com.google.gson.annotations.SerializedName

/**
 * The three student fields are var so they can be filled in after parsing, while the question
 * fields stay read-only.
 */
data class ItemAskSame(
    @SerializedName("StuAnswer") var stuAnswer: String,
    @SerializedName("StuAudioPath") var stuAudioPath: String,
    @SerializedName("StuAudioAnswer") var stuAudioAnswer: String,// 语音答案
    @SerializedName("AskTip") val askTip: String,
    @SerializedName("Answer") val answer: String,
    @SerializedName("Ask") val ask: String,
)
