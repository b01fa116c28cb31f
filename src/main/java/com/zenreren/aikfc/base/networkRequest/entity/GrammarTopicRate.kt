/*
 * Holds a grammar topic name and score rate, read from U_-prefixed JSON keys.
 */
package com.zenreren.aikfc.base.networkRequest.entity

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class GrammarTopicRate(
    @SerializedName("U_TopicName") val u_TopicName: String,
    @SerializedName("U_TopicScoreRate") val u_TopicScoreRate: BigDecimal
)
