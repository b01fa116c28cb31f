package com.zenreren.aikfc.base.networkRequest.entity

/**
 * Only IsAnswer can change; SortIndex and NewSortIndex are strings, not numbers.
 */
data class SortIndex(
    var IsAnswer: Boolean,
    val Score: Double,
    val SortIndex: String,
    val NewSortIndex: String
)
