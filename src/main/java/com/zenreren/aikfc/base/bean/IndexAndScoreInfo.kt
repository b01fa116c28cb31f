package com.zenreren.aikfc.base.bean

/**
 *
 * @property ChangeRankRatio Double
 * @property FullScore Int
 * @property IndexChange Int
 * @property PersonIndex Int
 * @property PersonScore Int
 * @property RankRatio String
 * @property ScoreChange Int
 * @constructor
 */
data class IndexAndScoreInfo(
    val ChangeRankRatio: Double,
    val FullScore: Int,
    val IndexChange: Int,
    val PersonIndex: Int,
    val PersonScore: Int,
    val RankRatio: String,
    val ScoreChange: Int
)
