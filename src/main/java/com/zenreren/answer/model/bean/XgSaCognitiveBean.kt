/*
 * Immutable data holder keeping Current and Last pairs of Double figures beside their Total
 * counterparts, plus two string range lists and StuID and StuName.
 */
package com.zenreren.answer.model.bean

/**
 * As a data class, equality compares all seventeen properties.
 */
data class XgSaCognitiveBean(
    val CurrCognitiveGrade: CurrCognitiveGrade,
    val CurrentGrammarZsd: Double,
    val CurrentGraspWord: Double,
    val CurrentIndex: Double,
    val EstimateScoreModel: EstimateScoreModel,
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
    val TotalGrammarZsd: Double,
    val TotalGraspWord: Double
)
