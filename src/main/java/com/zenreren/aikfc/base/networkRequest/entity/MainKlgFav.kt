/*
 * Three string fields filled from JSON keys matching their property names.
 */
package com.zenreren.aikfc.base.networkRequest.entity

data class MainKlgFav(
    val Code: String,
    val Name: String,
    val UniqueCode: String
)
