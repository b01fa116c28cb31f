/*
 * Immutable record for one item, nesting its option entries as ItemOption values.
 */
package com.zenreren.aikfc.testreview.aiPhotoPick

data class Item(
    val IsRemark: Boolean,
    val ItemAnalysis: String,
    val ItemAnswer: String,
    val ItemAskList: List<Any>,
    val ItemOptionList: List<ItemOption>,
    val ItemSortIndex: String,
    val SortIndex: String
)
