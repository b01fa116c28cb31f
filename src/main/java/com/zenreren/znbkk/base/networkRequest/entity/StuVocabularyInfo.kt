/*
 * Groups a student's vocabulary results: mastered and total counts, rank, conclusion code, and
 * score rates stored as BigDecimal or Float.
 */
package com.zenreren.znbkk.base.networkRequest.entity

import java.math.BigDecimal

data class StuVocabularyInfo(
    val Conclusion: Int,
    val ExcellentStuVocalScoreRate: BigDecimal,
    val FirstScoreRate: Float,
    val MasteredCount: Int,
    val RankIndex: Int,
    val SecondScoreRate: Float,
    val ThirdScoreRate: Float,
    val VocabularyScoreRate: BigDecimal,
    val VocabularyTotalCount: Int,
    val VocalChangeRate: BigDecimal,
)
