package com.zenreren.aikfc.base.model

import com.google.gson.annotations.SerializedName

/**
 * All properties are non-null, so each must be supplied; LastGrammarZsd and LastGraspWord are
 * Double while their current counterparts are Int.
 */
data class PaperAnalysisDiagnosisInfor(
    @SerializedName("CurrCognitiveGrade") val currCognitiveGrade: CurrCognitiveGrade,
    val CurrentGrammarZsd: Int,
    val CurrentGraspWord: Int,
    @SerializedName("CurrentIndex") val currentIndex: Double,
    val IsShowDynamic: Boolean,
    @SerializedName("LastCognitiveGrade") val lastCognitiveGrade: LastCognitiveGrade,
    val LastGrammarZsd: Double,
    val LastGraspWord: Double,
    @SerializedName("LastPaperIndex") val lastPaperIndex: Double,
    @SerializedName("PassRate") val passRate: Double,
    @SerializedName("RangeList") val rangeList: List<String>,
    @SerializedName("ScoreRangeList") val scoreRangeList: List<String>,
    val StuID: String,
    val StuName: String,
    val TotalGrammarZsd: Int,
    val TotalGraspWord: Int,
    @SerializedName("EstimateScoreModel") val estimateScoreModel: EstimateScoreModel

)
