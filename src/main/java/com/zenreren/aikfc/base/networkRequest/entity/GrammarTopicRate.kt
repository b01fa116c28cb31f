package com.zenreren.aikfc.base.networkRequest.entity

import java.math.BigDecimal

/**
 * BigDecimal equals is scale-sensitive, so 1.0 and 1.00 make instances unequal.
 */
data class GrammarTopicRate(
    val U_TopicName: String,
    val U_TopicScoreRate: BigDecimal
)
