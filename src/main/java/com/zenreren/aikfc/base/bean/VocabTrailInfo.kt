package com.zenreren.aikfc.base.bean

/**
 * TotalWord is a separate field, not computed from TimeList.
 */
data class VocabTrailInfo(
    //词轨时间
    val TimeList: List<Time>,
    //总单词量
    val TotalWord: Int
)
