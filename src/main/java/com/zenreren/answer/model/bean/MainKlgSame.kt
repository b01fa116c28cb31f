/*
 * Immutable record of code, name and unique code; equality compares all three strings.
 */
package com.zenreren.answer.model.bean

data class MainKlgSame(
    val Code: String,
    val Name: String,
    val UniqueCode: String
)
