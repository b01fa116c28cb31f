/*
 * Holds a code, name and UniqueCode; generated equals compares all three.
 */
package com.zenreren.aikfc.testreview.aiPhotoPick

data class ImportKlg(
    val Code: String,
    val Name: String,
    val UniqueCode: String
)
