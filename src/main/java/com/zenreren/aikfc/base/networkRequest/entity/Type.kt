package com.zenreren.aikfc.base.networkRequest.entity

/**
 * Groups one question type's answer, detail and question lists with its genre.
 */
data class Type(
    val TypeNo: String,
    val GenreID: Int,
    val GenreName: String,
    val QuesAnswerList: List<QuesAnswer>,
    val QuesDetailList: List<QuesDetailPractice>,
    val QuesList: List<Ques>,
    val TypeIndex: Int,
    val TypeName: String,
    val LevelType: Int
)
