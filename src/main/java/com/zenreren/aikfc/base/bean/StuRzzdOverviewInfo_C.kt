/*
 * Groups three sections of a student overview, mapped from JSON keys by Gson. Unlike the other
 * beans, it has no parcel support.
 */
package com.zenreren.aikfc.base.bean

import com.google.gson.annotations.SerializedName

data class StuRzzdOverviewInfo_C(
    @SerializedName("DetailInfo") val detailInfo: DetailInfo,
    @SerializedName("IndexAndScoreInfo") val indexAndScoreInfo: IndexAndScoreInfo,
    @SerializedName("StuSummaryAnalysisInfo") val stuSummaryAnalysisInfo: StuSummaryAnalysisInfo
)
