/*
 * Immutable value class for one indexed item, holding reference and student answers, scores,
 * comments, media paths and a nested detail comment; equality and copy are generated from the
 * fields.
 */
package com.zenreren.answer.model.bean

data class ItemR(
    val AudioPath: String,
    val Comment: String,
    val DetailCommentModel: DetailCommentModel,
    val EvalScore: String,
    val ImagePath: String,
    val ItemAnswer: String,
    val ItemAskList: List<Any>,
    val ItemIndex: Int,
    val ScoreRate: Double,
    val Selected: Boolean,
    val State: Int,
    val StuAnswer: String,
    val TotalScore: Double,
    val WrittingAnswerType: Int
)
