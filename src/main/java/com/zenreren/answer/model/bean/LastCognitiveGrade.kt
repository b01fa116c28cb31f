/*
 * Immutable five-field value holder whose generated equality compares every field.
 */
package com.zenreren.answer.model.bean

data class LastCognitiveGrade(
    val CognitiveGradeID: String,
    val CognitiveGradeName: String,
    val Level: Int,
    val StageName: String,
    val StageNo: String
)
