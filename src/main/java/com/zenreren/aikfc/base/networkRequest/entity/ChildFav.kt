/*
 * Holds one child question from a favourites response as Gson parses it, with audio, options and
 * items nested in Fav-specific types.
 */
package com.zenreren.aikfc.base.networkRequest.entity

import com.google.gson.annotations.SerializedName

/**
 * Each annotation maps a capitalised JSON key to a camelCase property, and Gson can fill fields
 * without running this constructor.
 */
data class ChildFav(
    @SerializedName("ChildAnalysis") val childAnalysis: String,
    @SerializedName("ChildAnswer") val childAnswer: String,
    @SerializedName("ChildAnswerType") val childAnswerType: Int,
    @SerializedName("ChildAsk") val childAsk: String,
    @SerializedName("ChildDisplay") val childDisplay: String,
    @SerializedName("ChildSectionName") val childSectionName: String,
    @SerializedName("ChildAudio") val childAudio: ChildAudioFav,
    @SerializedName("ChildOptionList") val childOptionList: List<ChildOptionFav>,
    @SerializedName("ItemList") val itemList: List<ItemFav>,
    @SerializedName("SortIndexType") val sortIndexType: Int
)
