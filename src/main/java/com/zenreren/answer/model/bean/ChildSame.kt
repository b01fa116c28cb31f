/*
 * Carries one child entry deserialized by Gson, whose property names must match the JSON keys
 * exactly.
 */
package com.zenreren.answer.model.bean

import com.google.gson.annotations.SerializedName

/**
 * Only itemList is renamed, so its lowercase property still reads the ItemList key.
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
    @SerializedName("ItemList") val itemList: List<ItemSame>,
    val SortIndexType: Int
)
