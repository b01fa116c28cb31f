/*
 * Unlike RecQues, IsFavourite and NoteID are var, so they can be updated in place.
 */
package com.zenreren.answer.model.bean

data class RecQuesA(
    val AnswerList: AnswerListA,
    var IsFavourite: Boolean,
    var NoteID: String,
    val QuesID: String
)
