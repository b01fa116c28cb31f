/*
 * Immutable record with the same three string fields; equality compares all three.
 */
package com.zenreren.answer.model.bean

data class MainKlgXg(
    val Code: String,
    val Name: String,
    val UniqueCode: String
)
