/*
 * Immutable Code, Name and UniqueCode triple; data class equality.
 */
package com.zenreren.answer.model.bean

data class ImportKlgSa(
    val Code: String,
    val Name: String,
    val UniqueCode: String
)
