package com.zenreren.aikfc.base.bean

/**
 * RecommendationIndex is the only mutable field, and it still feeds equals and hashCode, so
 * changing it breaks lookups in hashed collections.
 */
data class WordsBagInfoBean(
    val BagID : String,//句子书卷id
    var RecommendationIndex : Int,
    val StudiedCount : Int,//句子已学习个数
    val TodayTestedCount : Int,//今日实测个数
    val TotalCount : Int,   //句子总数
    val WordList : List<String>,//句子列表
    val WordType : String,
)
