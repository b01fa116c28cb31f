/*
 * Holds a score, its rate, a sort index and a state.
 */
package com.zenreren.answer.model.bean

data class SortIndexXg(
    val Score: Double,
    val ScoreRate: Double,
    val SortIndex: String,
    val State: Int
)
