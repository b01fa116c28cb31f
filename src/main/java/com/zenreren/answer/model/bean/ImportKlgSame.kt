/*
 * Immutable triple of Code, Name and UniqueCode strings, compared by value.
 */
package com.zenreren.answer.model.bean

data class ImportKlgSame(
    val Code: String,
    val Name: String,
    val UniqueCode: String
)
