package com.zenreren.aikfc.base.bean

import com.google.gson.annotations.SerializedName

/**
 *
 * @property Name String
 * @property Score String
 * @constructor
 */
data class HistoryWord(
    var size: Int,
    var index: Int,
    @SerializedName("Name") val name: String,
    @SerializedName("Score") val score: String,
    @SerializedName("UniqueCode") val uniqueCode: String
)
