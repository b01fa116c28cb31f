package com.zenreren.aikfc.base.networkRequest.entity

/**
 * Both sort indexes are Strings, so ordering by them puts "10" before "2".
 */
data class ItemFav(
    val IsRemark: Boolean,
    val ItemAnalysis: String,
    val ItemAnswer: String,
    val ItemAskList: List<Any>,
    val ItemOptionList: List<ItemOptionFav>,
    val ItemSortIndex: String,
    val SortIndex: String
)
