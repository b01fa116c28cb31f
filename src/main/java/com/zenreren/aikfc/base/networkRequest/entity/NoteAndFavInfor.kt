package com.zenreren.aikfc.base.networkRequest.entity

import com.google.gson.annotations.SerializedName

/**
 * 笔记收藏对象
 */
data class NoteAndFavInfor(
    @SerializedName("IsFavourite") val isFavourite: Boolean,
    @SerializedName("NoteID") val noteID: String,
    val QuesID: String
)
