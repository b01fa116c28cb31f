package com.zenreren.aikfc.base.networkRequest.entity

/**
 * The two flags and NoteID are var so they can change after construction; IsFavourite defaults to
 * false.
 */
data class QuesAnalysis(
    var IsGetInfor: Boolean?,
    var IsFavourite: Boolean? = false,
    var NoteID: String?,
    val Index: Int,
    val QuesID: String,
    val SortIndexList: List<SortIndexAnalysis>
)
