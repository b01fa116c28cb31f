/*
 * Immutable Code, Name and UniqueCode triple with value equality.
 */
package com.zenreren.answer.model.bean

data class ImportKlgAnalysis(
    val Code: String,
    val Name: String,
    val UniqueCode: String
)
