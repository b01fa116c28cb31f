package com.zenreren.aikfc.base.bean

import com.google.gson.annotations.SerializedName

/**
 * A page of the note list with the total count and the question types to filter by.
 */
data class MyNoteList(
    @SerializedName("TotalCount") val totalCount: Int,
    @SerializedName("QuesTypeList") val quesTypeList: List<QuesType>,
    @SerializedName("ModelNoteList") val modelNoteList: List<MyNoteItemBean>
)
