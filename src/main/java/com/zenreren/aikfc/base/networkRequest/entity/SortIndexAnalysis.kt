package com.zenreren.aikfc.base.networkRequest.entity

/**
 * State is a plain Int, and this class enforces no range on it.
 */
data class SortIndexAnalysis(
    val Score: Double,
    val ScoreRate: Double,
    val SortIndex: String,
    val State: Int
)
