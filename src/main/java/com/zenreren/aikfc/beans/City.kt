/*
 * Pairs a city name with its id, as listed under a province.
 */
package com.zenreren.aikfc.beans

data class City(
    val city: String,
    val id: String
)
