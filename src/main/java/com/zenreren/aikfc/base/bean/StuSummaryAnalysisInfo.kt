package com.zenreren.aikfc.base.bean

/**
 * 练习报告接口
 */
data class StuSummaryAnalysisInfo(
    val ConsolidateQuesCount: Int,
    val PaperCount: Int,
    val TrainNewWords: Int,
    val UsingDays: Int,
    val ZsdCount: Int
)
