/*
 * Describes an option of a favourited question, with its statistics.
 */
package com.zenreren.aikfc.base.networkRequest.entity

import com.google.gson.annotations.SerializedName

/**
 * Unlike the analysis and practice options, this has no IsRight flag, so no correctness is
 * carried.
 */
data class ChildOptionFav(
    @SerializedName("Option") val option: String,
    @SerializedName("OptionIndex") val optionIndex: String,
    val Rate: String,
    @SerializedName("ShowType") val showType: Int,
    val StuCount: String
)
