/*
 * Immutable record grouping a child's ask, answer and analysis text, its audio, options, items and
 * indent flags; unlike ChildAnswer, SortIndexType is a String.
 */
package com.zenreren.answer.model.test

data class Child(
    val ChildAnalysis: String,
    val ChildAnswer: String,
    val ChildAnswerType: Int,
    val ChildAsk: String,
    val ChildAudio: ChildAudio,
    val ChildOptionList: List<ChildOption>,
    val IsIndentChildAnswer: Boolean,
    val IsIndentChildAsk: Boolean,
    val ItemList: List<ItemX>,
    val SortIndexType: String
)
