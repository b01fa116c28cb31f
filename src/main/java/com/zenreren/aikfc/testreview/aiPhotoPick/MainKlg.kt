/*
 * Immutable record of three strings; data class equality compares all three.
 */
package com.zenreren.aikfc.testreview.aiPhotoPick

data class MainKlg(
    val Code: String,
    val Name: String,
    val UniqueCode: String
)
