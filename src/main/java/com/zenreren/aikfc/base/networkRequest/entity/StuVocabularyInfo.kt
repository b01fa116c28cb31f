package com.zenreren.aikfc.base.networkRequest.entity

import java.math.BigDecimal

/**
 * Equality covers every field, and BigDecimal equality also compares scale, so 0.5 and 0.50
 * differ.
 */
data class StuVocabularyInfo (
    val Conclusion: Int,
    val ExcellentStuVocalScoreRate: BigDecimal,
    val FirstScoreRate: Float,
    val MasteredCount: Int,
    val RankIndex: Int,
    val SecondScoreRate: Float,
    val StuName: String,
    val ThirdScoreRate: Float,
    val VocabularyScoreRate: BigDecimal,
    val VocabularyTotalCount: Int,
    val VocalChangeCount: Int
)
