/*
 * Immutable record of a sort position with its score, score rate and state.
 */
package com.zenreren.answer.model.test

data class SortIndex(
    val NewSortIndex: String,
    val Score: Double,
    val ScoreRate: Double,
    val SortIndex: Int,
    val State: Int
)
