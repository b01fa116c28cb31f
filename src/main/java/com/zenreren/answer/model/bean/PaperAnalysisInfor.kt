/*
 * Immutable record of one paper's scoring analysis, used as the PaperResult part of
 * PaperRecognitionAndResultBean; overall scores are Strings, while objective and subjective scores
 * are Doubles.
 */
package com.zenreren.answer.model.bean

data class PaperAnalysisInfor(
    val AverageScore: String,
    val Duration: Int,
    val FullScore: String,
    val HighestScore: String,
    val ObjectiveFullScore: Double,
    val ObjectiveScore: Double,
    val PaperScoreRate: String,
    val PaperID: String,
    val PaperName: String,
    val SetName: String,
    val Score: String,
    val State: Int,
    val SubjectiveFullScore: Double,
    val SubjectiveScore: Double,
    val TotalAudio: TotalAudio,
    val TypeList: List<TypeAnalysis>
)
