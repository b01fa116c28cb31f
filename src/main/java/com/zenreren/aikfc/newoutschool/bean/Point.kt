/*
 * Data class pairing a Description text with its Percent, kept as a string.
 */
package com.zenreren.aikfc.newoutschool.bean

data class Point(
    val Description: String,
    val Percent: String
)
