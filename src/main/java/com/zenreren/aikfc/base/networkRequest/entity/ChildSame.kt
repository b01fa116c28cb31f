/*
 * Holds one child question as Gson reads it, built from the Same-suffixed audio, option and item
 * types. ChildAnswer and IsOral have no @SerializedName, so their JSON keys must equal those field
 * names exactly.
 */
package com.zenreren.aikfc.base.networkRequest.entity

import com.google.gson.annotations.SerializedName

data class ChildSame(
    @SerializedName("ChildAnalysis") val childAnalysis: String,
    val ChildAnswer: String,
    @SerializedName("ChildAnswerType") val childAnswerType: Int,
    @SerializedName("ChildAsk") val childAsk: String,
    @SerializedName("ChildSectionName") val childSectionName: String,
    @SerializedName("ChildDisplay") val childDisplay: String,
    @SerializedName("ChildAudio") val childAudio: ChildAudioSame,
    @SerializedName("ChildOptionList") val childOptionList: List<ChildOptionSame>,
    val IsOral: Boolean,
    @SerializedName("ItemList") val itemList: List<ItemSame>,
    @SerializedName("SortIndexType") val sortIndexType: Int
)
