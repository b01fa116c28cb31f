/*
 * Immutable Code, Name and UniqueCode triple, equal when all fields match.
 */
package com.zenreren.answer.model.bean

data class ImportKlgXg(
        val Code: String,
        val Name: String,
        val UniqueCode: String
)
