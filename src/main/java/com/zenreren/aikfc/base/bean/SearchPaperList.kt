package com.zenreren.aikfc.base.bean

/**
 *@Description ：  试卷搜索结果
 */
data class SearchPaperList(
    val Count: Int,
    val List: List<SearchPaper>,
    val PageIndex: Int,
    val PageSize: Int
)
