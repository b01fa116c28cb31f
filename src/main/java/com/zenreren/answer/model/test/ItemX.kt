/*
 * Holds an item's analysis, answer, remark flag, two string sort indexes, and its ask and option
 * lists.
 */
package com.zenreren.answer.model.test

data class ItemX(
    val IsRemark: Boolean,
    val ItemAnalysis: String,
    val ItemAnswer: String,
    val ItemAskList: List<ItemAskX>,
    val ItemOptionList: List<ItemOption>,
    val ItemSortIndex: String,
    val SortIndex: String
)
