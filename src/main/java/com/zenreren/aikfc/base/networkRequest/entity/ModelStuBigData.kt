package com.zenreren.aikfc.base.networkRequest.entity

/**
 * Data class equality also compares AnswerList element by element.
 */
data class ModelStuBigData(
    val AnswerList: List<AnswerBigReviews>,
    val CorrectRate: Double,
    val Duration: Int,
    val EvalScore: Double,
    val FullScore: Double,
    val GenreID: Int,
    val GenreType: String,
    val QuesID: String,
    val TypeNo: String
)
