package com.zenreren.aikfc.base.networkRequest.entity

/**
 * Duration is the only mutable field; ScoreRate and ScoreRateIndex are kept as strings.
 */
data class QuesAnswer(
    val ChildAnswerList: List<ChildAnswer>,
    var Duration: Int,
    val Index: Int,
    val QuesID: String,
    val ScoreRate: String,
    val ScoreRateIndex: String,
    val State: Int
)
