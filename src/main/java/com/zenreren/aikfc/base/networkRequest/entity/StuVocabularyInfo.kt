/*
 * Holds one student's vocabulary results as Gson parses them, with each @SerializedName mapping a
 * capitalized JSON key onto a camelCase property.
 */
package com.zenreren.aikfc.base.networkRequest.entity

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * StuName has no annotation, so Gson matches it to the JSON key by its exact field name; the score
 * rates mix BigDecimal and Float types.
 */
data class StuVocabularyInfo (
    @SerializedName("Conclusion") val conclusion: Int,
    @SerializedName("ExcellentStuVocalScoreRate") val excellentStuVocalScoreRate: BigDecimal,
    @SerializedName("FirstScoreRate") val firstScoreRate: Float,
    @SerializedName("MasteredCount") val masteredCount: Int,
    @SerializedName("RankIndex") val rankIndex: Int,
    @SerializedName("SecondScoreRate") val secondScoreRate: Float,
    val StuName: String,
    @SerializedName("ThirdScoreRate") val thirdScoreRate: Float,
    @SerializedName("VocabularyScoreRate") val vocabularyScoreRate: BigDecimal,
    @SerializedName("VocabularyTotalCount") val vocabularyTotalCount: Int,
    @SerializedName("VocalChangeCount") val vocalChangeCount: Int
)
