package com.zenreren.aikfc.base.bean

import com.google.gson.annotations.SerializedName

/**
 * 练习报告接口
 */
data class StuSummaryAnalysisInfo(
    @SerializedName("ConsolidateQuesCount") val consolidateQuesCount: Int,
    @SerializedName("PaperCount") val paperCount: Int,
    @SerializedName("TrainNewWords") val trainNewWords: Int,
    @SerializedName("UsingDays") val usingDays: Int,
    @SerializedName("ZsdCount") val zsdCount: Int
)
