/*
 * Holds a recommended word list along with study and test counts for one word bag and word type.
 */
package com.zenreren.aikfc.tutor.info

data class RecommdationInfo(
    val BagID: String,
    val RecommendationIndex: Int,
    val StudiedCount: Int,
    val TodayTestedCount: Int,
    val TotalCount: Int,
    /**
     * 推荐的单词
     */
    val WordList: MutableList<String>,
    val WordType: String
)
