package com.zenreren.aikfc.base.bean

import com.google.gson.annotations.SerializedName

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
    @SerializedName("ChangeRankRatio") val changeRankRatio: Double,
    @SerializedName("FullScore") val fullScore: Int,
    @SerializedName("IndexChange") val indexChange: Int,
    @SerializedName("PersonIndex") val personIndex: Int,
    @SerializedName("PersonScore") val personScore: Int,
    @SerializedName("RankRatio") val rankRatio: String,
    @SerializedName("ScoreChange") val scoreChange: Int
)
