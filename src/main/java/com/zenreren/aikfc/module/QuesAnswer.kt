/*
 * Answer record whose fields are all read-only except Duration, which can be reassigned.
 */
package com.zenreren.aikfc.module

data class QuesAnswer(
    val ChildAnswerList: List<ChildAnswer>,
    var Duration: Int,
    val Index: Int,
    val QuesID: String,
    val ScoreRate: String,
    val ScoreRateIndex: String,
    val State: Int
)
