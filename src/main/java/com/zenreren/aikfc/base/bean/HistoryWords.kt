package com.zenreren.aikfc.base.bean

/**
 *
 * @property Count Int
 * @property List List<HistoryInfo>
 * @property PageIndex Int
 * @property PageSize Int
 * @constructor
 */
data class HistoryWords(
    val Count: Int,
    val List: List<HistoryInfo>,
    val PageIndex: Int,
    val PageSize: Int
)
