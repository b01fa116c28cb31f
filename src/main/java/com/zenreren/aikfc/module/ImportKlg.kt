/*
 * Immutable value grouping a code, a name and a unique code as strings.
 */
package com.zenreren.aikfc.module

data class ImportKlg(
    val Code: String,
    val Name: String,
    val UniqueCode: String
)
