package com.zenreren.aikfc.base.model

/**
 * All properties are non-null, so each must be supplied; LastGrammarZsd and LastGraspWord are
 * Double while their current counterparts are Int.
 */
data class PaperAnalysisDiagnosisInfor(
    val CurrCognitiveGrade: CurrCognitiveGrade,
    val CurrentGrammarZsd: Int,
    val CurrentGraspWord: Int,
    val CurrentIndex: Double,
    val IsShowDynamic: Boolean,
    val LastCognitiveGrade: LastCognitiveGrade,
    val LastGrammarZsd: Double,
    val LastGraspWord: Double,
    val LastPaperIndex: Double,
    val PassRate: Double,
    val RangeList: List<String>,
    val ScoreRangeList: List<String>,
    val StuID: String,
    val StuName: String,
    val TotalGrammarZsd: Int,
    val TotalGraspWord: Int,
    val EstimateScoreModel: EstimateScoreModel

)
