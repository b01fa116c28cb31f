/*
 * Wraps a single student answer string under the key StuAnswer.
 */
package com.zenreren.answer.model.bean

data class StuAnswerA(
    val StuAnswer: String
)
