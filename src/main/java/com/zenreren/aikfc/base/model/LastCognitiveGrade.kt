package com.zenreren.aikfc.base.model

/**
 * Data class, so grades with equal fields are equal; StageNo is text, unlike Level.
 */
data class LastCognitiveGrade(
    val CognitiveGradeID: String,
    val CognitiveGradeName: String,
    val Level: Int,
    val StageName: String,
    val StageNo: String
)
