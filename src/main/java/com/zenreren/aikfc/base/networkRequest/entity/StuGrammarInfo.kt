package com.zenreren.aikfc.base.networkRequest.entity

import java.math.BigDecimal

/**
 * The three ordinal rates are Float; the other rates are exact BigDecimal.
 */
data class StuGrammarInfo(
    val Conclusion: Int,
    val ExcellentStuGrammarScoreRate: BigDecimal,
    val FirstScoreRate: Float,
    val GrammarChangeRate: BigDecimal,
    val GrammarScoreRate: BigDecimal,
    val GrammarTopicRateList: List<GrammarTopicRate>,
    val RankIndex: Int,
    val SecondScoreRate: Float,
    val StuName: String,
    val ThirdScoreRate: Float
)
