/*
 * Same fields as RecognitionInfo, but ReturnFlag is var and can be changed after creation.
 */
package com.zenreren.answer.model.bean

data class RecognitionInfoXg(
    val CurrCognitiveGrade: String,
    val IncrIndex: String,
    val IncrScore: String,
    val LastCognitiveGrade: String,
    var ReturnFlag: Boolean
)
