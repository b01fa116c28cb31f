/*
 * Read-only item record with analysis, answer, sort indices, an untyped ask list and options.
 */
package com.zenreren.answer.model.bean

data class ItemX(
    val IsRemark: Boolean,
    val ItemAnalysis: String,
    val ItemAnswer: String,
    val ItemAskList: List<Any>,
    val ItemOptionList: List<ItemOption>,
    val ItemSortIndex: String,
    val SortIndex: String
)
