package com.zenreren.aikfc.base.bean

/**
 * Index and score values are kept as strings, not numbers.
 */
data class RecognitionInfo(
    val CurrCognitiveGrade: String,
    val IncrIndex: String,
    val IncrScore: String,
    val LastCognitiveGrade: String,
    val ReturnFlag: Boolean
)
