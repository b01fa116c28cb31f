package com.zenreren.answer.model.bean

//题目解析数据
data class QuesAnalysis(
    val Index: Int,
    val QuesID: String,
    val SortIndexList: List<SortIndexAnalysis>
)
