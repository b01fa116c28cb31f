/*
 * Holds a score, its rate, a sort index and a state.
 */
package com.zenreren.answer.model.bean

data class SortIndexAnalysis(
    val Score: Double,
    val ScoreRate: Double,
    val SortIndex: String,
    val State: Int
)
