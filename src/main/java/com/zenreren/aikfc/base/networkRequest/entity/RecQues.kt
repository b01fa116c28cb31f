package com.zenreren.aikfc.base.networkRequest.entity

/**
 * IsFavourite and NoteID are var, so they can change after construction; AnswerList and QuesID
 * cannot.
 */
data class RecQues(
    val AnswerList: AnswerList,
    var IsFavourite: Boolean,
    var NoteID: String,
    val QuesID: String
)
