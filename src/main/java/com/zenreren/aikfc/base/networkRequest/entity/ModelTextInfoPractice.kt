/*
 * Immutable pair of an index and its text; equality compares both.
 */
package com.zenreren.aikfc.base.networkRequest.entity

data class ModelTextInfoPractice(
    val Index: Int,
    val Text: String
)
