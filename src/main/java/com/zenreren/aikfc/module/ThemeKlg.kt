/*
 * Immutable holder for three strings: code, name and unique code.
 */
package com.zenreren.aikfc.module

data class ThemeKlg(
    val Code: String,
    val Name: String,
    val UniqueCode: String
)
