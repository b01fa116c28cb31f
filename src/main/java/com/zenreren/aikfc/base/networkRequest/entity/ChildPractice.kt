package com.zenreren.aikfc.base.networkRequest.entity

/**
 * Not Parcelable, unlike ChildOptionW; nests audio, options and items as Practice variants.
 */
data class ChildPractice(
    val ChildAnalysis: String,
    val ChildAnswer: String,
    val ChildAnswerType: Int,
    val ChildAsk: String,
    val ChildAudio: ChildAudioPractice,
    val ChildOptionList: List<ChildOptionPractice>,
    val ChildDisplay: String,
    val ChildSectionName: String,
    val ItemList: List<ItemXPractice>,
    val SortIndexType: Int
)
