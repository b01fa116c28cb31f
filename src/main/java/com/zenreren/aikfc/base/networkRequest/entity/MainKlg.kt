/*
 * Plain data holder for three strings: code, name and unique code.
 */
package com.zenreren.aikfc.base.networkRequest.entity

data class MainKlg(
    val Code: String,
    val Name: String,
    val UniqueCode: String
)
