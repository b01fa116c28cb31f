/*
 * Immutable three-string value holder with non-null fields, unlike MainKlg's nullable ones.
 */
package com.zenreren.answer.model.bean

data class MainKlgAnalysis(
    val Code: String,
    val Name: String,
    val UniqueCode: String
)
