/*
 * Pairs a day string with a mastery value; Gson maps the keys DayTime and Master.
 */
package com.zenreren.aikfc.base.bean

import com.google.gson.annotations.SerializedName

data class GrammarChange(
    @SerializedName("DayTime") val dayTime: String,
    @SerializedName("Master") val master: Double
)
