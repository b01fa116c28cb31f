/*
 * Pairs a week name with its value, which Gson reads from key WeekValue.
 */
package com.zenreren.aikfc.base.bean

import com.google.gson.annotations.SerializedName

data class WeekTime(
    val WeekName : String,
    @SerializedName("WeekValue") val weekValue : Int
)
