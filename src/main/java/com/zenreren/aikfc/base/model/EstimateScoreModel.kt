package com.zenreren.aikfc.base.model

/**
 * Current and last estimated scores, plus whether to show them.
 */
data class EstimateScoreModel(
    val CurrEstimateScore: Double,
    val IsShowEstimateScore: Boolean,
    val LastEstimateScore: Double
)
