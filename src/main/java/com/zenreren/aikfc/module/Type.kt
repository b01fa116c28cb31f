/*
 * Groups genre and type identifiers with read-only question, detail and answer lists, plus a level
 * type.
 */
package com.zenreren.aikfc.module

data class Type(
    val GenreID: Int,
    val GenreName: String,
    val QuesAnswerList: List<QuesAnswer>,
    val QuesDetailList: List<QuesDetail>,
    val QuesList: List<Ques>,
    val TypeIndex: Int,
    val TypeName: String,
    val TypeNo: String,
    val LevelType: Int
)
