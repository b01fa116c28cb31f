package com.zenreren.aikfc.tutor.info

import com.google.gson.annotations.SerializedName

/**
 * Description    记忆词 - 听写

 */
data class ListenWordInfo(
    @SerializedName("MasteredWordCount") val masteredWordCount: Int,
    @SerializedName("RecommendationIndex") val recommendationIndex: Int,
    @SerializedName("TotalCount") val totalCount: Int,
    @SerializedName("WordChangeCount") val wordChangeCount: Int,
    @SerializedName("WordChangeList") val wordChangeList: MutableList<WordChange>,
    val WordType: String
)
