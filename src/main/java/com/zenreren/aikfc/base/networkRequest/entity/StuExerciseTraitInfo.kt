package com.zenreren.aikfc.base.networkRequest.entity

import java.math.BigDecimal

/**
 * TypeInfoAvgScore is BigDecimal, so its decimal digits stay exact, unlike Float.
 */
data class StuExerciseTraitInfo(
    val Conclusion: Int,
    val MaxRateGenreName: List<String>,
    val MinRateGenreName: List<String>,
    val PaperCorrectRateList: List<PaperCorrectRate>,
    val StuName: String,
    val TypeInfoAvgScore: BigDecimal,
    val TypeInfoList: List<TypeInfo>
)
