/*
 * A Gson-mapped summary of a word bag: its ID, how many words were studied, tested today and in
 * total, and the words themselves. Properties without @SerializedName are matched by their exact
 * names, such as TodayTestedCount.
 */
package com.zenreren.aikfc.tutor.info

import com.google.gson.annotations.SerializedName

data class BriefWordInfo(
    @SerializedName("BagID") val bagID: String,
    @SerializedName("StudiedCount") val studiedCount: Int,
    val TodayTestedCount: Int,
    @SerializedName("TotalCount") val totalCount: Int,
    @SerializedName("WordList") val wordList: List<String>,
    val WordType: String,
    val SchoolId: String,
    val StuId: String
)
