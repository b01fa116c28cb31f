/*
 * Plain data holder pairing a city name with its id.
 */
package com.zenreren.aikfc.base.bean

data class City(
    val city:String,
    val id:String
)
