package com.zenreren.aikfc.base.bean

import java.math.BigDecimal

/**
 * 词汇掌握接口
 */
data class StuVocabInfo(
    val FirstMix: BigDecimal,
    val SecondMix: BigDecimal,
    val ThirdMix: BigDecimal,
    val Total: Int,
    val VocabList: List<Vocab>
)
