/*
 * Immutable value holder; its equality compares Code, Name and UniqueCode.
 */
package com.zenreren.answer.model.bean

data class MainKlgSa(
    val Code: String,
    val Name: String,
    val UniqueCode: String
)
