package com.zenreren.aikfc.beans

/**
 * Property names keep their leading capitals; renaming one changes the key a name-based mapper
 * expects.
 */
data class PaperTypeName(
    val Count: Int,
    val Layer: Int,
    val Rate: Double,
    val ScoreRate: Double
)
