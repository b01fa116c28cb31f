/*
 * Holds one question type's analysis: scores, genre and level ids, and answer, detail and question
 * lists.
 */
package com.zenreren.answer.model.bean

data class TypeAnalysis(
    val EvalScore: String,
    val GenreID: Int,
    val GenreName: String,
    val LevelType: Int,
    val QuesAnswerList: List<QuesAnswerAnalysis>,
    val QuesDetailList: List<QuesDetailAnalysis>,
    val QuesList: List<QuesAnalysis>,
    val TotalScore: String,
    val TypeIndex: Int,
    val TypeName: String,
    val TypeNo: String
)
