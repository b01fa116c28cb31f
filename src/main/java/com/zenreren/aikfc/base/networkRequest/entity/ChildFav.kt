package com.zenreren.aikfc.base.networkRequest.entity

/**
 * Every property is non-nullable, so both lists and the audio must always be supplied.
 */
data class ChildFav(
    val ChildAnalysis: String,
    val ChildAnswer: String,
    val ChildAnswerType: Int,
    val ChildAsk: String,
    val ChildDisplay: String,
    val ChildSectionName: String,
    val ChildAudio: ChildAudioFav,
    val ChildOptionList: List<ChildOptionFav>,
    val ItemList: List<ItemFav>,
    val SortIndexType: Int
)
