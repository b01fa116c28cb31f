package com.zenreren.aikfc.base.bean

/**
 * Unlike StuRzzdOverviewInfo, this holder is not Parcelable, so it cannot go through a Parcel as
 * is.
 */
data class StuRzzdOverviewInfo_C(
    val DetailInfo: DetailInfo,
    val IndexAndScoreInfo: IndexAndScoreInfo,
    val StuSummaryAnalysisInfo: StuSummaryAnalysisInfo
)
