/*
 * Immutable score and sort-index string, with a reassignable answer flag.
 */
package com.zenreren.aikfc.module

data class SortIndex(
    var IsAnswer: Boolean,
    val Score: Double,
    val SortIndex: String
)
