package com.zenreren.aikfc.base.networkRequest.entity

/**
 * ItemAskList elements are untyped here, unlike ItemXPractice; callers must cast them.
 */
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
