/*
 * Immutable child record combining text fields, a ChildAudioSa, a ChildOptionSa list and an ItemSa
 * list; both lists are non-null but may be empty.
 */
package com.zenreren.answer.model.bean

data class ChildSa(
    val ChildAnalysis: String,
    val ChildAnswer: String,
    val ChildAnswerType: Int,
    val ChildAsk: String,
    val ChildAudio: ChildAudioSa,
    val ChildDisplay: String,
    val ChildOptionList: List<ChildOptionSa>,
    val ChildSectionName: String,
    val ItemList: List<ItemSa>,
    val SortIndexType: Int
)
