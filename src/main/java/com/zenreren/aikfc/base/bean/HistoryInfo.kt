package com.zenreren.aikfc.base.bean

import com.google.gson.annotations.SerializedName

/**
 *
 * @property Date String
 * @property WordList List<HistoryWord>
 * @constructor
 */
data class HistoryInfo(
    @SerializedName("Date") val date: String,
    @SerializedName("WordList") val wordList: List<HistoryWord>
)
