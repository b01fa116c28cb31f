/*
 * Immutable record tying a QuesID and NoteID to an AnswerList and favourite flag.
 */
package com.zenreren.aikfc.testreview.aiPhotoPick

data class RecQues(
    val AnswerList: AnswerList,
    val IsFavourite: Boolean,
    val NoteID: String,
    val QuesID: String
)
