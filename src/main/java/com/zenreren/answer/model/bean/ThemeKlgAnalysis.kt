/*
 * Holds three string values as a data class whose equality compares all three.
 */
package com.zenreren.answer.model.bean

data class ThemeKlgAnalysis(
    val Code: String,
    val Name: String,
    val UniqueCode: String
)
