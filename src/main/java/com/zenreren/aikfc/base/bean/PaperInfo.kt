/*
 * Holds completed and not-completed counts, with the score rate kept as text.
 */
package com.zenreren.aikfc.base.bean

data class PaperInfo(
    val CompletedCount: Int,
    val NotCompletedCount: Int,
    val ScoreRate: String
)
