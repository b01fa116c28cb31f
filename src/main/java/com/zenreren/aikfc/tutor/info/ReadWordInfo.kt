package com.zenreren.aikfc.tutor.info

import com.google.gson.annotations.SerializedName

/**
 * Description    记忆词 - 朗读

 */
data class ReadWordInfo(
    @SerializedName("MasteredWordCount") val masteredWordCount: Int,
    @SerializedName("RecommendationIndex") val recommendationIndex: Int,
    @SerializedName("TotalCount") val totalCount: Int,
    @SerializedName("WordChangeCount") val wordChangeCount: Int,
    @SerializedName("WordChangeList") val wordChangeList: List<WordChange>,
    val WordType: String
)
