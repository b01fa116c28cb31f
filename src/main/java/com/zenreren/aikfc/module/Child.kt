/*
 * Describes one child part of a question, with its audio, options, items and answer text.
 */
package com.zenreren.aikfc.module

data class Child(
    val ChildAnalysis: String,
    val ChildAnswer: String,
    val ChildAnswerType: Int,
    val ChildAsk: String,
    val ChildAudio: ChildAudio,
    val ChildOptionList: List<ChildOption>,
    val ChildDisplay: String,
    val ChildSectionName: String,
    val ItemList: List<ItemX>,
    val SortIndexType: String
)
