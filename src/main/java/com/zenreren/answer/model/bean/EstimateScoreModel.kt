/*
 * Immutable holder for current and last estimate scores, plus a show flag.
 */
package com.zenreren.answer.model.bean

data class EstimateScoreModel(
    val CurrEstimateScore: Double,
    val IsShowEstimateScore: Boolean,
    val LastEstimateScore: Double
)
