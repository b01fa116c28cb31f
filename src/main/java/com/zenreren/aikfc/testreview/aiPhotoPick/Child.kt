/*
 * Groups one child entry's texts, type code, audio, option list and items, nesting ChildAudio and
 * ChildOption values.
 */
package com.zenreren.aikfc.testreview.aiPhotoPick

data class Child(
    val ChildAnalysis: String,
    val ChildAnswer: String,
    val ChildAnswerType: Int,
    val ChildAsk: String,
    val ChildAudio: ChildAudio,
    val ChildDisplay: String,
    val ChildOptionList: List<ChildOption>,
    val ChildSectionName: String,
    val ItemList: List<Item>,
    val SortIndexType: String
)
