package com.zenreren.aikfc.base.networkRequest.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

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
    @SerializedName("ChildAnalysis") val childAnalysis: String,
    @SerializedName("ChildAnswer") val childAnswer: String,
    @SerializedName("ChildAnswerType") val childAnswerType: Int,
    @SerializedName("ChildAsk") val childAsk: String,
    @SerializedName("ChildDisplay") val childDisplay: String,
    @SerializedName("ChildSectionName") var childSectionName: String = "",
    val IsIndentChildAnswer: Boolean,
    val IsIndentChildAsk: Boolean,
    @SerializedName("ChildAudio") val childAudio: ChildAudioAnalysis,
    @SerializedName("ChildOptionList") val childOptionList: List<ChildOptionAnalysis>,
    @SerializedName("ItemList") val itemList: List<ItemXAnalysis>,
    @SerializedName("SortIndexType") val sortIndexType: Int
)
