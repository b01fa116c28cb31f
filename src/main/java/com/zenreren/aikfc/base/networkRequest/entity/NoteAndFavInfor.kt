package com.zenreren.aikfc.base.networkRequest.entity

/**
 * 笔记收藏对象
 */
data class NoteAndFavInfor(
    val IsFavourite: Boolean,
    val NoteID: String,
    val QuesID: String
)
