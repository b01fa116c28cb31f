/*
 * Holds a code, a name and a unique code, all read-only strings.
 */
package com.zenreren.aikfc.base.networkRequest.entity

data class ThemeKlg(
    val Code: String,
    val Name: String,
    val UniqueCode: String
)
