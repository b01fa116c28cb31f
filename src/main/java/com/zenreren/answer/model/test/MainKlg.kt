/*
 * Holds three strings: a code, a name and a unique code.
 */
package com.zenreren.answer.model.test

data class MainKlg(
    val Code: String,
    val Name: String,
    val UniqueCode: String
)
