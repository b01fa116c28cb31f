package com.zenreren.aikfc.base.bean

import com.google.gson.annotations.SerializedName

/**
 *
 * @property PaperList List<PaperA>
 * @property TotalCount Int
 * @constructor
 */
data class HistoryPaperItemBean(
    @SerializedName("PaperList") val paperList: MutableList<PaperA>,
    @SerializedName("TotalCount") val totalCount: Int
)
