/*
 * Immutable analysis form of a sub-question; only ChildSectionName can change, and it defaults to
 * an empty string.
 */
package com.zenreren.answer.model.bean

/**
 * Unlike in Child, SortIndexType is an Int here, and both lists are non-null.
 */
data class ChildAnalysis(
    val ChildAnalysis: String,
    val ChildAnswer: String,
    val ChildAnswerType: Int,
    val ChildAsk: String,
    val ChildDisplay: String,
    var ChildSectionName: String="",
    val IsIndentChildAnswer: Boolean,
    val IsIndentChildAsk: Boolean,
    val ChildAudio:ChildAudioAnalysis,
    val ChildOptionList: List<ChildOptionAnalysis>,
    val ItemList: List<ItemXAnalysis>,
    val SortIndexType: Int
)
