package com.zenreren.aikfc.beans

/**
 *  题型统计
 */
data class StuQuesTypeAnalysis(
    val MaxRateGenreName: List<String>,
    val MinRateGenreName: List<String>,
    val QTypeScoreRateList: List<QTypeScoreRate>
)
