/*
 * Immutable group of questions under one type, holding separate answer, detail and question lists
 * alongside its scoring, ordering and naming fields.
 */
package com.zenreren.answer.model.test

data class Type(
    val EvalScore: String,
    val EvalType: Int,
    val GenreID: String,
    val GenreName: String,
    val LevelType: Int,
    val QuesAnswerList: List<QuesAnswer>,
    val QuesDetailList: List<QuesDetail>,
    val QuesList: List<Ques>,
    val TotalScore: Int,
    val TypeIndex: Int,
    val TypeLeader: String,
    val TypeName: String,
    val TypeNo: String
)
