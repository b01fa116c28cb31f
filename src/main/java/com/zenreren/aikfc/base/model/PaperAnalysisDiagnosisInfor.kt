/*
 * Holds a student's paper diagnosis read from JSON by Gson. It pairs current and previous values
 * for cognitive grade, grammar points, grasped words and paper index, alongside pass rate, range
 * lists and an estimated score. The nested grade and estimate objects are parsed into their own
 * classes.
 */
package com.zenreren.aikfc.base.model

import com.google.gson.annotations.SerializedName

/**
 * Current grammar and word counts are Int while their Last counterparts are Double, so a
 * difference such as currentGraspWord - lastGraspWord yields a Double.
 */
data class PaperAnalysisDiagnosisInfor(
    @SerializedName("CurrCognitiveGrade") val currCognitiveGrade: CurrCognitiveGrade,
    @SerializedName("CurrentGrammarZsd") val currentGrammarZsd: Int,
    @SerializedName("CurrentGraspWord") val currentGraspWord: Int,
    @SerializedName("CurrentIndex") val currentIndex: Double,
    val IsShowDynamic: Boolean,
    @SerializedName("LastCognitiveGrade") val lastCognitiveGrade: LastCognitiveGrade,
    @SerializedName("LastGrammarZsd") val lastGrammarZsd: Double,
    @SerializedName("LastGraspWord") val lastGraspWord: Double,
    @SerializedName("LastPaperIndex") val lastPaperIndex: Double,
    @SerializedName("PassRate") val passRate: Double,
    @SerializedName("RangeList") val rangeList: List<String>,
    @SerializedName("ScoreRangeList") val scoreRangeList: List<String>,
    val StuID: String,
    val StuName: String,
    @SerializedName("TotalGrammarZsd") val totalGrammarZsd: Int,
    @SerializedName("TotalGraspWord") val totalGraspWord: Int,
    @SerializedName("EstimateScoreModel") val estimateScoreModel: EstimateScoreModel

)
