package com.zenreren.aikfc.tutor.info

/**
 * Data class: equality and copy cover all eight non-null fields.
 */
data class BriefWordInfo(
    val BagID: String,
    val StudiedCount: Int,
    val TodayTestedCount: Int,
    val TotalCount: Int,
    val WordList: List<String>,
    val WordType: String,
    val SchoolId: String,
    val StuId: String
)
