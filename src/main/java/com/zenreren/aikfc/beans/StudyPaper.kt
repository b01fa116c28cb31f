/*
 * Holds one finished paper's name, finish time and score rate.
 */
package com.zenreren.aikfc.beans

data class StudyPaper(
    val FinishTime: String,
    val PaperName: String,
    val ScoreRate: Double
)
