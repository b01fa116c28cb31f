/*
 * Holds one area entry deserialized by Gson, mapping capitalized JSON keys onto fields; only
 * checked can change after construction.
 */
package com.zenreren.aikfc.base.bean

import com.google.gson.annotations.SerializedName

data class ZsdArea(
    @SerializedName("Checked") var checked: Boolean,
    @SerializedName("FirstExplain") val firstExplain: String,
    val ID: String,
    @SerializedName("Name") val name: String,
    val Number: Int,
    @SerializedName("SccondExplain") val sccondExplain: String
)
