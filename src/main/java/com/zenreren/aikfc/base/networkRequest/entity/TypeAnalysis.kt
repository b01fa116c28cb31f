package com.zenreren.aikfc.base.networkRequest.entity

/**
 * EvalScore and TotalScore are strings, so arithmetic on them needs parsing first.
 */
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
