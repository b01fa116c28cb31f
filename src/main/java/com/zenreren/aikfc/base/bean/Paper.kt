/*
 * Holds one paper record: its scores, rank, counts, start and end timing, and the identifiers for
 * the paper, its set and its template. Every property is read-only except SetName, which can be
 * reassigned after construction.
 */
package com.zenreren.aikfc.base.bean

data class Paper(
    val AnswerCount: Int,
    val AverageScore: String,
    val CountDownTime: Int,
    val DistanceStartTime: Int,
    val EndTime: String,
    val FullScore: String,
    val HighestScore: String,
    val ItemCount: Int,
    val Layer: Int,
    val ObjectiveScore: Double,
    val PaperID: String,
    val PaperName: String,
    val Rank: Int,
    val Score: Double,
    val SetID: String,
    var SetName: String,
    val StartTime: String,
    val State: Int,
    val StuCount: Int,
    val SubjectiveScore: Double,
    val SubmitCount: Int,
    val SubmitTime: Long,
    val TempletID: String
)
