/*
 * Immutable data holder for one child question's analysis, answer, prompt, audio clip, options and
 * nested items.
 */
package com.zenreren.znbkxx.module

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
