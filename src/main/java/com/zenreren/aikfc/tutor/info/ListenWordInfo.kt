package com.zenreren.aikfc.tutor.info

/**
 * Description    记忆词 - 听写

 */
data class ListenWordInfo(
    val MasteredWordCount: Int,
    val RecommendationIndex: Int,
    val TotalCount: Int,
    val WordChangeCount: Int,
    val WordChangeList: MutableList<WordChange>,
    val WordType: String
)
