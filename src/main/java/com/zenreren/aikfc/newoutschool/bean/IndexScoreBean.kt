package com.zenreren.aikfc.newoutschool.bean

/**
 * 认知指数分数范围
 */
data class IndexScoreBean(
    val CurrentIndex: Double,
    val TotalCognitiveIndex: Double,
    val LastPaperIndex: Double,
    val RangeList: List<String>,
    val ScoreRangeList: List<String>,
    val CurrEstimateScore: Double,
    val LastEstimateScore: Double,
    val TotalEstimateScore: Double
)
