/*
 * Carries another child entry shape for Gson, adding ask text and indentation flags, with
 * SortIndexType as a String.
 */
package com.zenreren.answer.model.bean

data class ChildXg(
    val ChildAnalysis: String,
    val ChildAnswer: String,
    val ChildAnswerType: Int,
    val ChildAsk: String,
    val ChildAskText: String,
    val ChildAudio: ChildAudio,
    val ChildOptionList: List<ChildOptionXg>,
    val IsIndentChildAnswer: Boolean,
    val IsIndentChildAsk: Boolean,
    val ItemList: List<ItemX>,
    val SortIndexType: String
)
