/*
 * Carries one option's text, index, correctness and answer statistics for analysis.
 */
package com.zenreren.aikfc.base.networkRequest.entity

import com.google.gson.annotations.SerializedName

/**
 * IsRight, Rate and StuCount keep their JSON key names as property names, and Rate and StuCount
 * arrive as strings.
 */
data class ChildOptionAnalysis(
    val IsRight: Boolean,
    @SerializedName("Option") val option: String,
    @SerializedName("OptionIndex") val optionIndex: String,
    val Rate: String,
    @SerializedName("ShowType") val showType: Int,
    val StuCount: String
)
