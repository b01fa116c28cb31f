/*
 * Describes a paper practice session read from JSON: its question types, total audio, timing,
 * remaining time and resume state.
 */
package com.zenreren.aikfc.base.networkRequest.entity

import com.google.gson.annotations.SerializedName

/**
 * duration, state and isOneOnOne are vars, so they can be updated after construction.
 */
data class PaperPracticeInfor(
    @SerializedName("CurrentIndex") val currentIndex: Int,
    @SerializedName("Duration") var duration: Int,
    @SerializedName("FullScore") val fullScore: String,
    val RemainTime: String,
    val PaperID: String,
    val PaperName: String,
    @SerializedName("SetName") val setName: String,
    @SerializedName("State") var state: Int,  //试卷练习状态  0-无答题记录    1-上次答题中断     2-上次未答题
    @SerializedName("TypeList") val typeList: List<Type>,
    @SerializedName("TotalAudio") val totalAudio: TotalAudio,
    var isOneOnOne:Boolean = false
)
