/*
 * Holds one item's analysis as Gson reads it from JSON, mapping capitalised keys onto properties.
 */
package com.zenreren.aikfc.base.networkRequest.entity

import com.google.gson.annotations.SerializedName

/**
 * ItemAskList is typed as Any, so its elements get no specific class during deserialization.
 */
data class ItemXAnalysis(
    val AnswerWordsNumber: Int,
    val IsRemark: Boolean,
    @SerializedName("ItemAnalysis") val itemAnalysis: String,
    @SerializedName("ItemAnswer") val itemAnswer: String,
    val ItemAskList: List<Any>,
    val ItemOptionList: List<ItemOptionAnalysis>,
    @SerializedName("ItemSortIndex") val itemSortIndex: String,
    @SerializedName("SortIndex") val sortIndex: String
)
