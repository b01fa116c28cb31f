/*
 * Three-string data holder, with keys taken directly from the property names.
 */
package com.zenreren.aikfc.base.networkRequest.entity

data class MainKlgSame(
    val Code: String,
    val Name: String,
    val UniqueCode: String
)
