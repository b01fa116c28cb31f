/*
 * Immutable value of a code, name and unique code; equality compares all three.
 */
package com.zenreren.aikfc.module

data class MainKlg(
    val Code: String,
    val Name: String,
    val UniqueCode: String
)
