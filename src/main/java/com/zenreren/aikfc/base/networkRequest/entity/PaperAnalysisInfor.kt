/*
 * Holds the analysis of one answered paper as parsed from JSON: overall, highest and average
 * scores, objective and subjective parts, audio and per-type results.
 */
package com.zenreren.aikfc.base.networkRequest.entity

import com.google.gson.annotations.SerializedName

data class PaperAnalysisInfor(
    var isOneOnOne:Boolean = false,
    @SerializedName("AverageScore") val averageScore: String,  //平均分
    @SerializedName("Duration") val duration: Int,  //答题用时
    @SerializedName("FullScore") val fullScore: String,  //试卷总分
    @SerializedName("HighestScore") val highestScore: String,  //最高分
    val ObjectiveFullScore: Double,  //客观题满分
    val ObjectiveScore: Double,  //客观题得分
    @SerializedName("PaperScoreRate") val paperScoreRate: String,  //答题率
    @SerializedName("PaperID") val paperID: String,
    val PaperName: String,
    val SetName: String,
    @SerializedName("Score") val score: String,  //本次得分
    val State: Int,  //0 未作答， 1 已作答
    val SubjectiveFullScore: Double,  //主观题总分
    val SubjectiveScore: Double,  //主观题得分
    val TotalAudio: TotalAudio,
    @SerializedName("TypeList") val typeList: List<TypeAnalysis>
)
