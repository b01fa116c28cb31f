package com.zenreren.aikfc.base.networkRequest.entity

/**
 * Mirrors ChildPractice with Same variants of audio, options and items, plus IsOral.
 */
data class ChildSame(
    val ChildAnalysis: String,
    val ChildAnswer: String,
    val ChildAnswerType: Int,
    val ChildAsk: String,
    val ChildSectionName: String,
    val ChildDisplay: String,
    val ChildAudio: ChildAudioSame,
    val ChildOptionList: List<ChildOptionSame>,
    val IsOral: Boolean,
    val ItemList: List<ItemSame>,
    val SortIndexType: Int
)
