/*
 * Holds a dated record of overall, personal, rise and total scores.
 */
package com.zenreren.aikfc.base.bean

data class RzzdInfo(
    val DateTime: String,
    val OverallScore: Double,
    val PersonalScore: Double,
    val RiseScore: Double,
    val TotalScore: Double
)
