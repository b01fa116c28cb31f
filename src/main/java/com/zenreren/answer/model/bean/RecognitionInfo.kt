/*
 * Holds current and last cognitive grades, increments and a return flag, all read-only strings
 * except the flag.
 */
package com.zenreren.answer.model.bean

data class RecognitionInfo(
    val CurrCognitiveGrade: String,
    val IncrIndex: String,
    val IncrScore: String,
    val LastCognitiveGrade: String,
    val ReturnFlag: Boolean
)
