package com.zenreren.aikfc.base.networkRequest.entity.outSchool

import com.google.gson.annotations.SerializedName

//上次基础评估进度

data class PaperBriefBean(
    val AnswerState: Int,
    @SerializedName("AnsweredCount") val answeredCount: Int,
    @SerializedName("IsListening") val isListening: Boolean,
    @SerializedName("IsReading") val isReading: Boolean,
    @SerializedName("IsWriting") val isWriting: Boolean,
    @SerializedName("KlgCount") val klgCount: Int,
    val PaperID: String,
    @SerializedName("TargetIncrIndex") val targetIncrIndex: String,
    @SerializedName("TargetIncrScore") val targetIncrScore: String,
    val TotalCount: Int
)
