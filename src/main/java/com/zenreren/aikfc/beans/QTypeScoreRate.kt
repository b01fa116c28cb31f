/*
 * Holds a genre name with its MainAvgRate and TrastAvgRate values.
 */
package com.zenreren.aikfc.beans

data class QTypeScoreRate(
    val GenreName: String,
    val MainAvgRate: Double,
    val TrastAvgRate: Double
)
