package com.zenreren.aikfc.beans

/**
 * 作答统计
 */
data class StuLearnAnalysis(
    val AvgScoreRate: Double,
    val PaperNum: Int,
    val PaperScoreRateRank: Int,
    val StuName: String,
    val PersonalExcellentRate: Double,//优秀率
    val PersonalStandardRate: Double,//及格率
    val PersonalPaperSubRate: Double//交卷率
)
