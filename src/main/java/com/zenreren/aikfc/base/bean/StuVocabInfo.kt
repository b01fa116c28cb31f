package com.zenreren.aikfc.base.bean

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * 词汇掌握接口
 */
data class StuVocabInfo(
    @SerializedName("FirstMix") val firstMix: BigDecimal,
    @SerializedName("SecondMix") val secondMix: BigDecimal,
    @SerializedName("ThirdMix") val thirdMix: BigDecimal,
    @SerializedName("Total") val total: Int,
    @SerializedName("VocabList") val vocabList: List<Vocab>
)
