/*
 * Gson model of one question: its answer list, mutable favourite flag and note ID.
 */
package com.zenreren.aikfc.base.networkRequest.entity

import com.google.gson.annotations.SerializedName

data class RecQues(
    val AnswerList: AnswerList,
    @SerializedName("IsFavourite") var isFavourite: Boolean,
    @SerializedName("NoteID") var noteID: String,
    @SerializedName("QuesID") val quesID: String
)
