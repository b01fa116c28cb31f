/*
 * Holds a question ID with its answer list, favourite flag and note ID, all read-only.
 */
package com.zenreren.answer.model.bean

data class RecQues(
    val AnswerList: AnswerList,
    val IsFavourite: Boolean,
    val NoteID: String,
    val QuesID: String
)
