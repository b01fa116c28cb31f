/*
 * Plain holder for code, name and unique code, with no logic.
 */
package com.zenreren.aikfc.base.networkRequest.entity

data class MainKlgPractice(
    val Code: String,
    val Name: String,
    val UniqueCode: String
)
