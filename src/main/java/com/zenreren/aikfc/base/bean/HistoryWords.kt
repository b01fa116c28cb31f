package com.zenreren.aikfc.base.bean

import com.google.gson.annotations.SerializedName

/**
 *
 * @property Count Int
 * @property List List<HistoryInfo>
 * @property PageIndex Int
 * @property PageSize Int
 * @constructor
 */
data class HistoryWords(
    @SerializedName("Count") val count: Int,
    @SerializedName("List") val list: List<HistoryInfo>,
    val PageIndex: Int,
    val PageSize: Int
)
