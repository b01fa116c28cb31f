/*
 * Models an option of a similar question with its statistics.
 */
package com.zenreren.aikfc.base.networkRequest.entity

import com.google.gson.annotations.SerializedName

/**
 * StuCount comes before ShowType here, which changes component order and toString output but not
 * how Gson reads keys.
 */
data class ChildOptionSame(
    @SerializedName("Option") val option: String,
    @SerializedName("OptionIndex") val optionIndex: String,
    val Rate: String,
    val StuCount: String,
    @SerializedName("ShowType") val showType: Int,
    )
