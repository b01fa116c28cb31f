/*
 * Holds one child question of a practice item as Gson reads it: prompt, display text, answer,
 * analysis, audio, options and nested items. ChildAnswer has no @SerializedName, so Gson matches
 * its JSON key by the field name itself.
 */
package com.zenreren.aikfc.base.networkRequest.entity

import com.google.gson.annotations.SerializedName

data class ChildPractice(
    @SerializedName("ChildAnalysis") val childAnalysis: String,
    val ChildAnswer: String,
    @SerializedName("ChildAnswerType") val childAnswerType: Int,
    @SerializedName("ChildAsk") val childAsk: String,
    @SerializedName("ChildAudio") val childAudio: ChildAudioPractice,
    @SerializedName("ChildOptionList") val childOptionList: List<ChildOptionPractice>,
    @SerializedName("ChildDisplay") val childDisplay: String,
    @SerializedName("ChildSectionName") val childSectionName: String,
    @SerializedName("ItemList") val itemList: List<ItemXPractice>,
    @SerializedName("SortIndexType") val sortIndexType: Int
)
