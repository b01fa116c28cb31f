/*
 * Immutable value holder for one question's answer list, scores, correct rate, duration and genre
 * fields; equality compares every field.
 */
package com.zenreren.aikfc.base.networkRequest.entity

data class ModelStuBigDataTrain(
    val AnswerList: List<AnswerTrainBigReviews>,
    val CorrectRate: Double,
    val Duration: Int,
    val EvalScore: Double,
    val FullScore: Double,
    val GenreID: Int,
    val GenreType: String,
    val QuesID: String,
    val TypeNo: String
)
