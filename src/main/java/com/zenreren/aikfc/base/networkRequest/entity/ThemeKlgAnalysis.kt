/*
 * Holds three non-null strings; as a data class, equality and hashing compare all three.
 */
package com.zenreren.aikfc.base.networkRequest.entity

data class ThemeKlgAnalysis(
    val Code: String,
    val Name: String,
    val UniqueCode: String
)
