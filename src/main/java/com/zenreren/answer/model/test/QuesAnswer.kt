/*
 * Value class holding a QuesID's ChildAnswer list, Comment, Duration, Index and State.
 */
package com.zenreren.answer.model.test

data class QuesAnswer(
    val ChildAnswerList: List<ChildAnswer>,
    val Comment: String,
    val Duration: Int,
    val Index: Int,
    val QuesID: String,
    val State: Int
)
