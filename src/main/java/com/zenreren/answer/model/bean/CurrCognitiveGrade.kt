/*
 * Immutable record of five fields; equality and copy come from being a data class.
 */
package com.zenreren.answer.model.bean

data class CurrCognitiveGrade(
    val CognitiveGradeID: String,
    val CognitiveGradeName: String,
    val Level: Int,
    val StageName: String,
    val StageNo: String
)
