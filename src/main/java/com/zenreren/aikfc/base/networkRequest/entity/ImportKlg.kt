/*
 * Plain holder of non-null code, name and unique code strings.
 */
package com.zenreren.aikfc.base.networkRequest.entity

data class ImportKlg(
    val Code: String,
    val Name: String,
    val UniqueCode: String
)
