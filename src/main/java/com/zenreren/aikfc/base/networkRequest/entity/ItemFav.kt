/*
 * Gson-parsed record of an item with its analysis, answer, sort indexes and typed options.
 */
package com.zenreren.aikfc.base.networkRequest.entity

import com.google.gson.annotations.SerializedName

/**
 * Both sort indexes arrive as strings, and ItemAskList elements stay untyped.
 */
data class ItemFav(
    val IsRemark: Boolean,
    @SerializedName("ItemAnalysis") val itemAnalysis: String,
    @SerializedName("ItemAnswer") val itemAnswer: String,
    val ItemAskList: List<Any>,
    val ItemOptionList: List<ItemOptionFav>,
    @SerializedName("ItemSortIndex") val itemSortIndex: String,
    @SerializedName("SortIndex") val sortIndex: String
)
