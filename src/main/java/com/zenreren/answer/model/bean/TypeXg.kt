/*
 * Mirrors TypeAnalysis, but adds EvalType, keeps GenreID as a string, and uses QuesAnswer,
 * QuesDetail and QuesXg lists.
 */
package com.zenreren.answer.model.bean

data class TypeXg(
    val EvalScore: String,
    val EvalType: Int,
    val GenreID: String,
    val GenreName: String,
    val LevelType: Int,
    val QuesAnswerList: List<QuesAnswer>,
    val QuesDetailList: List<QuesDetail>,
    val QuesList: List<QuesXg>,
    val TotalScore: String,
    val TypeIndex: Int,
    val TypeName: String,
    val TypeNo: String
)
