/*
 * Carries a student's grammar result as Gson decodes it; rates are BigDecimal except the first,
 * second and third ones, which are Float and so lose digits past about seven.
 */
package com.zenreren.aikfc.base.networkRequest.entity

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class StuGrammarInfo(
    @SerializedName("Conclusion") val conclusion: Int,
    @SerializedName("ExcellentStuGrammarScoreRate") val excellentStuGrammarScoreRate: BigDecimal,
    @SerializedName("FirstScoreRate") val firstScoreRate: Float,
    val GrammarChangeRate: BigDecimal,
    @SerializedName("GrammarScoreRate") val grammarScoreRate: BigDecimal,
    @SerializedName("GrammarTopicRateList") val grammarTopicRateList: List<GrammarTopicRate>,
    @SerializedName("RankIndex") val rankIndex: Int,
    @SerializedName("SecondScoreRate") val secondScoreRate: Float,
    val StuName: String,
    @SerializedName("ThirdScoreRate") val thirdScoreRate: Float
)
