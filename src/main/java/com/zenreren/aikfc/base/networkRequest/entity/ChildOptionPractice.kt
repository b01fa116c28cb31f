/*
 * Holds a practice question option, its correctness and its answer share.
 */
package com.zenreren.aikfc.base.networkRequest.entity

import com.google.gson.annotations.SerializedName

/**
 * Unannotated IsRight, Rate and StuCount match JSON keys by property name, and both counts stay
 * text.
 */
data class ChildOptionPractice(
    val IsRight: Boolean,
    @SerializedName("Option") val option: String,
    @SerializedName("OptionIndex") val optionIndex: String,
    val Rate: String,
    @SerializedName("ShowType") val showType: Int,
    val StuCount: String
)
