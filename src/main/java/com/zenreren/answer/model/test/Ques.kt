/*
 * Value class holding an Index, QuesID and QuesIndexText together with its SortIndex list.
 */
package com.zenreren.answer.model.test

data class Ques(
    val Index: Int,
    val QuesID: String,
    val QuesIndexText: String,
    val SortIndexList: List<SortIndex>
)
