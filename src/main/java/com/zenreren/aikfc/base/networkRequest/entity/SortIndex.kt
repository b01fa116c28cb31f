/*
 * Score and answered flag for one SortIndex; NewSortIndex is read from its own JSON key.
 */
package com.zenreren.aikfc.base.networkRequest.entity

import com.google.gson.annotations.SerializedName

data class SortIndex(
    @SerializedName("IsAnswer") var isAnswer: Boolean,
    @SerializedName("Score") val score: Double,
    @SerializedName("SortIndex") val sortIndex: String,
    val NewSortIndex: String
)
