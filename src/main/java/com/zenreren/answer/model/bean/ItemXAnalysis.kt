/*
 * Immutable value holder whose generated equals, hashCode, copy and toString cover all eight
 * properties.
 */
package com.zenreren.answer.model.bean

data class ItemXAnalysis(
    val AnswerWordsNumber: Int,
    val IsRemark: Boolean,
    val ItemAnalysis: String,
    val ItemAnswer: String,
    val ItemAskList: List<Any>,
    val ItemOptionList: List<ItemOptionAnalysis>,
    val ItemSortIndex: String,
    val SortIndex: String
)
