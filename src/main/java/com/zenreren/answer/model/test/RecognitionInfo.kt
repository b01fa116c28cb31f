/*
 * Immutable record pairing the current and previous cognitive grade name, index and estimated
 * score, all held as strings, with range lists.
 */
package com.zenreren.answer.model.test

/**
 * Data class equality compares all ten fields, including both Boolean flags.
 */
data class RecognitionInfo(
    val CognitiveRangeList: List<String>,
    val CurrCognitiveGradeName: String,
    val CurrCognitiveIndex: String,
    val CurrEstimateScore: String,
    val EstimateScoreRangeList: List<String>,
    val LastCognitiveGradeName: String,
    val LastCognitiveIndex: String,
    val LastEstimateScore: String,
    val ReturnFlag: Boolean,
    val ShowFlag: Boolean
)
