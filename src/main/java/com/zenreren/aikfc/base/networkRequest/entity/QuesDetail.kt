package com.zenreren.aikfc.base.networkRequest.entity

/**
 * Groups the answer list, duration and test detail under one QuesID.
 */
data class QuesDetail(
    val AnswerList: List<Answer>,
    val Duration: Int,
    val QuesID: String,
    val TestQuesDetail: TestQuesDetail
)
