/*
 * Groups an answer list with question-level scores, rate, duration, genre and type identifiers,
 * all non-null.
 */
package com.zenreren.answer.model.bean

data class ModelStuBigData(
    val AnswerList: List<Answer>,
    val CorrectRate: Double,
    val Duration: Int,
    val EvalScore: Double,
    val GenreID: Int,
    val GenreType: String,
    val QuesID: String,
    val TotalScore: Double,
    val TypeNo: String
)
