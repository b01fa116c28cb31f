/*
 * Immutable index and text pair, compared by both fields.
 */
package com.zenreren.aikfc.base.networkRequest.entity

data class ModelTextInfoSame(
    val Index: Int,
    val Text: String
)
