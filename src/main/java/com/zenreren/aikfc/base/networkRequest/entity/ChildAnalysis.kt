package com.zenreren.aikfc.base.networkRequest.entity

import androidx.annotation.Keep

/**
 * 解析
 * @property ChildAnalysis String
 * @property ChildAnswer String
 * @property ChildAnswerType Int
 * @property ChildAsk String
 * @property ChildDisplay String
 * @property ChildSectionName String
 * @property IsIndentChildAnswer Boolean
 * @property IsIndentChildAsk Boolean
 * @property ChildAudio ChildAudioAnalysis
 * @property ChildOptionList List<ChildOptionAnalysis>
 * @property ItemList List<ItemXAnalysis>
 * @property SortIndexType Int
 */
@Keep
data class ChildAnalysis(
    val ChildAnalysis: String,
    val ChildAnswer: String,
    val ChildAnswerType: Int,
    val ChildAsk: String,
    val ChildDisplay: String,
    var ChildSectionName: String = "",
    val IsIndentChildAnswer: Boolean,
    val IsIndentChildAsk: Boolean,
    val ChildAudio: ChildAudioAnalysis,
    val ChildOptionList: List<ChildOptionAnalysis>,
    val ItemList: List<ItemXAnalysis>,
    val SortIndexType: Int
)
