package com.zenreren.aikfc.tutor.info

/**
 * Description    记忆词 - 朗读

 */
data class ReadWordInfo(
    val MasteredWordCount: Int,
    val RecommendationIndex: Int,
    val TotalCount: Int,
    val WordChangeCount: Int,
    val WordChangeList: List<WordChange>,
    val WordType: String
)
