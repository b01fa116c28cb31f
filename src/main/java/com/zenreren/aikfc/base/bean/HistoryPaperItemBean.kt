package com.zenreren.aikfc.base.bean

/**
 *
 * @property PaperList List<PaperA>
 * @property TotalCount Int
 * @constructor
 */
data class HistoryPaperItemBean(
    val PaperList: MutableList<PaperA>,
    val TotalCount: Int
)
