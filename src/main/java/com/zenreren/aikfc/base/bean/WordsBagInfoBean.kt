/*
 * Describes one sentence collection with its id, study counts and sentence list; only
 * recommendationIndex is a var, so it alone can be changed after Gson builds the object.
 */
package com.zenreren.aikfc.base.bean

import com.google.gson.annotations.SerializedName

data class WordsBagInfoBean(
    val BagID : String,//句子书卷id
    @SerializedName("RecommendationIndex") var recommendationIndex : Int,
    @SerializedName("StudiedCount") val studiedCount : Int,//句子已学习个数
    val TodayTestedCount : Int,//今日实测个数
    @SerializedName("TotalCount") val totalCount : Int,   //句子总数
    @SerializedName("WordList") val wordList : List<String>,//句子列表
    @SerializedName("WordType") val wordType : String,
)
