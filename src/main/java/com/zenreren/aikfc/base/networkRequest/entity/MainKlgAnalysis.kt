/*
 * Same three string fields as the other code-and-name holders here.
 */
package com.zenreren.aikfc.base.networkRequest.entity

data class MainKlgAnalysis(
    val Code: String,
    val Name: String,
    val UniqueCode: String
)
