package com.zenreren.aikfc.base.networkRequest.entity

/**
 * Pairs a type name with its score rate; any Float is accepted.
 */
data class TypeInfo(
    val TypeName: String,
    val TypeScoreRate: Float
)
